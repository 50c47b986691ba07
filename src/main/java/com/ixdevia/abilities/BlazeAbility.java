/*
 * Summons eight named blazes in a ring around the player, tagged with the owner's UUID and the
 * "mob_token_summon" marker. They appear one at a time from delayed tasks that add them to a
 * shared list. A second repeating task starts after all spawns have run. Each tick it gives every
 * living blaze a flame aura and points it at the nearest valid enemy within 20 blocks, and once
 * per second it fires a small incendiary fireball at targets closer than 15. After 600 ticks the
 * manager removes the blazes and stops.
 */
package com.ixdevia.abilities;

import com.ixdevia.IxdeVia;
import com.ixdevia.utils.ParticleUtils;
import com.ixdevia.utils.SoundUtils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.SmallFireball;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

/**
 * BLAZE TOKEN - Summon Blaze Army
 * Spawns military of blazes that fight for player
 * Blazes shoot fireballs at nearby enemies
 */
public class BlazeAbility {
    
    /**
     * Always returns true. The army lives on only through the scheduled tasks, which share the
     * blazeArmy list and the captured player.
     */
    public static boolean execute(IxdeVia plugin, Player player) {
        Location center = player.getLocation();
        
        // Activation message
        player.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "BLAZE TOKEN ACTIVATED!");
        player.sendMessage(ChatColor.RED + "Blaze Army summoned to fight for you!");
        
        // Play activation sound
        SoundUtils.playTokenActivateSound(center);
        SoundUtils.playSummonSound(center);
        
        World world = center.getWorld();
        
        // Spawn 8 blazes in a circle
        List<Blaze> blazeArmy = new ArrayList<>();
        
        // Create summon portals
        ParticleUtils.spawnHelix(plugin, center, Particle.FLAME, 3.0, 10, 40);
        
        // Blaze i spawns i * 5 ticks later, so the eighth arrives 35 ticks after activation. The
        // index is copied to a final local because the anonymous task captures it.
        for (int i = 0; i < 8; i++) {
            final int index = i;
            
            // Delayed spawn for animation
            new BukkitRunnable() {
                @Override
                public void run() {
                    // Spaces the blazes evenly on a circle of radius 4, two blocks up. For
                    // example, index 2 gives angle π/2, so x is about 0 and z is 4.
                    double angle = 2 * Math.PI * index / 8;
                    double x = 4 * Math.cos(angle);
                    double z = 4 * Math.sin(angle);
                    Location spawnLoc = center.clone().add(x, 2, z);
                    
                    // Summon particles
                    world.spawnParticle(Particle.FLAME, spawnLoc, 50, 0.5, 1, 0.5, 0.1);
                    world.spawnParticle(Particle.SMOKE_NORMAL, spawnLoc, 30, 0.5, 1, 0.5, 0.05);
                    world.playSound(spawnLoc, Sound.ENTITY_BLAZE_AMBIENT, 1.0f, 1.0f);
                    
                    // Spawn blaze
                    Blaze blaze = world.spawn(spawnLoc, Blaze.class, b -> {
                        b.setCustomName(ChatColor.GOLD + player.getName() + "'s Blaze");
                        b.setCustomNameVisible(true);
                        b.setMetadata("owner", new FixedMetadataValue(plugin, player.getUniqueId().toString()));
                        b.setMetadata("mob_token_summon", new FixedMetadataValue(plugin, true));
                        b.setPersistent(false);
                    });
                    
                    // The list is only filled as each delayed task runs, so the manager sees a
                    // blaze only after its spawn tick.
                    blazeArmy.add(blaze);
                }
            }.runTaskLater(plugin, i * 5L);
        }
        
        // Manage blaze army behavior (30 seconds duration)
        new BukkitRunnable() {
            int ticks = 0;
            final int maxDuration = 600; // 30 seconds
            
            @Override
            public void run() {
                // Counting starts at the 50-tick delay, so the army disperses about 650 ticks
                // (32.5 seconds) after activation.
                if (ticks >= maxDuration) {
                    // End of duration - despawn all blazes
                    for (Blaze blaze : blazeArmy) {
                        if (blaze.isValid()) {
                            blaze.getWorld().spawnParticle(Particle.FLAME, blaze.getLocation(), 30, 0.5, 0.5, 0.5, 0.1);
                            blaze.remove();
                        }
                    }
                    player.sendMessage(ChatColor.GOLD + "Your Blaze Army has dispersed!");
                    cancel();
                    return;
                }
                
                for (Blaze blaze : blazeArmy) {
                    if (!blaze.isValid()) continue;
                    
                    // Flame aura around each blaze
                    blaze.getWorld().spawnParticle(Particle.FLAME, blaze.getLocation(), 5, 0.3, 0.3, 0.3, 0.02);
                    
                    // Find and target enemies
                    LivingEntity target = findNearestEnemy(blaze, player, 20);
                    // findNearestEnemy runs for every living blaze on every tick, so each blaze
                    // may switch targets as enemies move.
                    if (target != null) {
                        blaze.setTarget(target);
                        
                        // Shoot fireballs every 20 ticks (1 second)
                        if (ticks % 20 == 0) {
                            // Volleys fall on ticks 0, 20, 40 and so on of the manager's own
                            // counter, and only for targets inside 15 of the 20-block search
                            // range.
                            if (blaze.getLocation().distance(target.getLocation()) < 15) {
                                shootFireball(plugin, blaze, target);
                            }
                        }
                    }
                }
                
                ticks++;
            }
        }.runTaskTimer(plugin, 50L, 1L);
        
        return true;
    }
    
    /**
     * Starting nearestDist at range means only entities strictly closer than range count. Because
     * getNearbyEntities searches a box, a corner entity at offset (15, 15, 0) is about 21.2 blocks
     * away and is rejected. The owner, armor stands and tagged blazes are excluded, but other
     * summon types such as bees can be chosen. Returns null when nothing qualifies.
     */
    private static LivingEntity findNearestEnemy(Blaze blaze, Player owner, double range) {
        LivingEntity nearest = null;
        double nearestDist = range;
        
        for (Entity entity : blaze.getNearbyEntities(range, range, range)) {
            if (entity instanceof LivingEntity && 
                entity != owner && 
                !(entity instanceof ArmorStand) &&
                !(entity instanceof Blaze && entity.hasMetadata("mob_token_summon"))) {
                
                double dist = entity.getLocation().distance(blaze.getLocation());
                if (dist < nearestDist) {
                    nearest = (LivingEntity) entity;
                    nearestDist = dist;
                }
            }
        }
        
        return nearest;
    }
    
    /**
     * Aims from one block above the blaze's feet to one block above the target's. The fireball is
     * spawned one block along the aim direction, and because Location.add changes blazeLoc in
     * place, the sound and particles below also play at that spawn point.
     */
    private static void shootFireball(IxdeVia plugin, Blaze blaze, LivingEntity target) {
        Location blazeLoc = blaze.getLocation().add(0, 1, 0);
        Location targetLoc = target.getLocation().add(0, 1, 0);
        
        // Calculate direction
        Vector direction = targetLoc.toVector()
            .subtract(blazeLoc.toVector())
            .normalize();
        
        // Launch fireball
        blaze.getWorld().spawn(
            blazeLoc.add(direction),
            SmallFireball.class,
            fb -> {
                fb.setDirection(direction);
                // Making the blaze the shooter attributes the fireball's hits to it rather than to
                // the player.
                fb.setShooter(blaze);
                fb.setYield(0f); // No explosion, just damage
                // Incendiary sets targets or blocks alight, even though the zero yield removes the
                // blast.
                fb.setIsIncendiary(true);
            }
        );
        
        // Sound effect
        blaze.getWorld().playSound(blazeLoc, Sound.ENTITY_BLAZE_SHOOT, 1.0f, 1.0f);
        blaze.getWorld().spawnParticle(Particle.FLAME, blazeLoc, 10, 0.2, 0.2, 0.2, 0.05);
    }
}
