/*
 * Raises twenty zombies at random spots around the activation point, one every 2 ticks, each with
 * dirt particles and a gravel sound. From tick 50 a controller task points each living zombie at
 * the nearest eligible entity every 10 ticks, and after 600 ticks it removes the zombies still
 * present. The spawn tasks add to the shared horde list and the controller reads it, all on the
 * server thread. The "mob_token_summon" tag set at spawn is what keeps findNearestEnemy from
 * turning zombies on each other.
 */
package com.ixdevia.abilities;

import com.ixdevia.IxdeVia;
import com.ixdevia.utils.SoundUtils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.scheduler.BukkitRunnable;

public class ZombieAbility {
    
    public static boolean execute(IxdeVia plugin, Player player) {
        Location center = player.getLocation();
        
        player.sendMessage(ChatColor.DARK_GREEN.toString() + ChatColor.BOLD + "ZOMBIE TOKEN ACTIVATED!");
        player.sendMessage(ChatColor.GREEN + "Zombie Horde rises from the ground!");
        SoundUtils.playTokenActivateSound(center);
        SoundUtils.playZombieSound(center);
        final World world = center.getWorld();
        final List<Zombie> horde = new ArrayList<>();
        
        // Summon 20 zombies from the ground
        for (int i = 0; i < 20; i++) {
            // Each zombie gets its own one-shot task delayed by i*2 ticks, so the spawns cover
            // ticks 0 to 38.
            new BukkitRunnable() {
                @Override
                public void run() {
                    // Random position around player
                    double angle = Math.random() * Math.PI * 2;
                    // The radius lies in [2, 7) and the angle is uniform, so zombies appear in a
                    // ring that leaves a 2-block gap around the activation point; angle π with
                    // radius 4 places one 4 blocks along -x.
                    double radius = 2 + Math.random() * 5;
                    Location spawnLoc = center.clone().add(
                        radius * Math.cos(angle), 
                        0, 
                        radius * Math.sin(angle)
                    );
                    // The Y is set one above the highest block in the column, so the zombie stands
                    // on the top surface there.
                    spawnLoc.setY(world.getHighestBlockYAt(spawnLoc) + 1);
                    
                    // Ground breaking effect
                    for (int y = 0; y < 3; y++) {
                        // Three dirt-crack bursts are stacked at heights 0, 0.3 and 0.6 above the
                        // spawn point.
                        world.spawnParticle(Particle.BLOCK_CRACK, 
                            spawnLoc.clone().add(0, y * 0.3, 0), 
                            10, 0.3, 0.1, 0.3, 0, 
                            Material.DIRT.createBlockData());
                    }
                    
                    world.playSound(spawnLoc, Sound.BLOCK_GRAVEL_BREAK, 1.0f, 0.8f);
                    
                    // The callback sets the name hidden and adds the owner and summon tags; about
                    // one in five spawns is a baby.
                    Zombie zombie = world.spawn(spawnLoc, Zombie.class, z -> {
                        z.setCustomName(ChatColor.DARK_GREEN + player.getName() + "'s Zombie");
                        z.setCustomNameVisible(false);
                        z.setMetadata("owner", new FixedMetadataValue(plugin, player.getUniqueId().toString()));
                        z.setMetadata("mob_token_summon", new FixedMetadataValue(plugin, true));
                        z.setPersistent(false);
                        
                        // Make some zombies baby zombies
                        z.setBaby(Math.random() < 0.2);
                    });
                    
                    horde.add(zombie);
                }
            }.runTaskLater(plugin, i * 2L); // Stagger spawns
        }
        
        // Run for 30 seconds
        new BukkitRunnable() {
            int ticks = 0;
            // The controller starts at tick 50, after the last spawn at tick 38, and cancels when
            // its counter reaches 600, so cleanup comes 650 ticks after activation.
            final int maxDuration = 600;
            
            @Override
            public void run() {
                if (ticks >= maxDuration) {
                    // Remove all zombies
                    for (Zombie zombie : horde) {
                        if (zombie.isValid()) {
                            zombie.getWorld().spawnParticle(Particle.SMOKE_NORMAL, 
                                zombie.getLocation(), 20, 0.3, 0.5, 0.3, 0.05);
                            zombie.remove();
                        }
                    }
                    player.sendMessage(ChatColor.DARK_GREEN + "Your Zombie Horde has dispersed!");
                    this.cancel();
                    return;
                }
                
                // Make zombies target nearby mobs
                for (Zombie zombie : horde) {
                    // Zombies that died are never removed from the list; they are skipped here.
                    if (!zombie.isValid()) continue;
                    
                    if (ticks % 10 == 0) {
                        // The target is re-chosen every 10 ticks within 25 blocks; when null comes
                        // back, the zombie keeps its current target.
                        LivingEntity target = findNearestEnemy(zombie, player, 25.0);
                        if (target != null) {
                            zombie.setTarget(target);
                        }
                    }
                }
                
                ticks++;
            }
        }.runTaskTimer(plugin, 50L, 1L);
        
        return true;
    }
    
    /**
     * Returns the nearest living entity strictly within range by straight-line distance, skipping
     * the owner, armor stands and tagged summons, or null if none. Because nearestDist starts at
     * range, an entity in a corner of the search cube, such as one at offset (20, 0, 20) about
     * 28.3 away, is rejected at range 25. The strict < keeps the first of equally distant
     * entities.
     */
    private static LivingEntity findNearestEnemy(Zombie zombie, Player owner, double range) {
        LivingEntity nearest = null;
        double nearestDist = range;
        
        for (Entity entity : zombie.getNearbyEntities(range, range, range)) {
            if (entity instanceof LivingEntity && entity != owner 
                    && !(entity instanceof ArmorStand)
                    && !entity.hasMetadata("mob_token_summon")) {
                
                double dist = entity.getLocation().distance(zombie.getLocation());
                if (dist < nearestDist) {
                    nearest = (LivingEntity) entity;
                    nearestDist = dist;
                }
            }
        }
        
        return nearest;
    }
}
