/*
 * Summons eight tamed wolves owned by the player, one every 3 ticks, around the activation spot. A
 * controller task starting 30 ticks later points each living wolf at the nearest eligible entity
 * every 10 ticks for 400 ticks, then removes the wolves still present. Spawn tasks add to the
 * shared pack list and the controller reads it; both are Bukkit synchronous tasks on the server
 * thread, so they never touch the list at the same time.
 */
package com.ixdevia.abilities;

import com.ixdevia.IxdeVia;
import com.ixdevia.utils.SoundUtils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Tameable;
import org.bukkit.entity.Wolf;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.scheduler.BukkitRunnable;

public class WolfAbility {
    
    public static boolean execute(IxdeVia plugin, Player player) {
        Location center = player.getLocation();
        
        player.sendMessage(ChatColor.GRAY.toString() + ChatColor.BOLD + "WOLF TOKEN ACTIVATED!");
        player.sendMessage(ChatColor.WHITE + "Pack Hunt begins!");
        SoundUtils.playTokenActivateSound(center);
        
        final World world = center.getWorld();
        final List<Wolf> pack = new ArrayList<>();
        
        // Summon 8 wolves that hunt together
        world.playSound(center, Sound.ENTITY_WOLF_HOWL, 2.0f, 1.0f);
        
        for (int i = 0; i < 8; i++) {
            // Copied into a final local so the delayed task sees this iteration's value.
            final int index = i;
            // A delay of i*3 ticks spreads the eight spawns over ticks 0 to 21.
            new BukkitRunnable() {
                @Override
                public void run() {
                    // Eight points 45° apart on a radius-4 circle around the location captured at
                    // activation, not around where the player stands when the wolf appears.
                    double angle = (2 * Math.PI * index) / 8;
                    Location spawnLoc = center.clone().add(4 * Math.cos(angle), 0, 4 * Math.sin(angle));
                    spawnLoc.setY(world.getHighestBlockYAt(spawnLoc) + 1);
                    
                    // Spawn effect
                    world.spawnParticle(Particle.SMOKE_NORMAL, spawnLoc, 20, 0.3, 0.3, 0.3, 0.02);
                    
                    // Tamed with the player as owner and set angry; the "mob_token_summon" tag
                    // lets findNearestEnemy skip pack members and other summons.
                    Wolf wolf = world.spawn(spawnLoc, Wolf.class, w -> {
                        w.setTamed(true);
                        w.setOwner(player);
                        w.setAngry(true); // Make them hunt
                        w.setCustomName(ChatColor.RED + player.getName() + "'s Wolf");
                        w.setMetadata("owner", new FixedMetadataValue(plugin, player.getUniqueId().toString()));
                        w.setMetadata("mob_token_summon", new FixedMetadataValue(plugin, true));
                        w.setPersistent(false);
                    });
                    
                    pack.add(wolf);
                    
                    world.playSound(spawnLoc, Sound.ENTITY_WOLF_GROWL, 1.0f, 1.0f);
                }
            }.runTaskLater(plugin, i * 3L);
        }
        
        // Run for 20 seconds
        new BukkitRunnable() {
            int ticks = 0;
            // The 30-tick start delay comes after the last spawn at tick 21, so the pack is
            // complete before targeting begins; cleanup runs 430 ticks after activation.
            final int maxDuration = 400;
            
            @Override
            public void run() {
                if (ticks >= maxDuration) {
                    // Remove all wolves
                    for (Wolf wolf : pack) {
                        if (wolf.isValid()) {
                            wolf.getWorld().spawnParticle(Particle.SMOKE_NORMAL, 
                                wolf.getLocation(), 20, 0.3, 0.3, 0.3, 0.02);
                            wolf.remove();
                        }
                    }
                    player.sendMessage(ChatColor.GRAY + "Your wolf pack has dispersed!");
                    this.cancel();
                    return;
                }
                
                // Make wolves hunt nearby mobs
                for (Wolf wolf : pack) {
                    // Dead or removed wolves stay in the list and are skipped here.
                    if (!wolf.isValid()) continue;
                    
                    // Check for nearby mobs to hunt
                    if (ticks % 10 == 0) {
                        // Every 10 ticks with a 25-block range; when null comes back, the wolf
                        // keeps its current target.
                        LivingEntity target = findNearestEnemy(wolf, player, 25.0);
                        if (target != null) {
                            wolf.setTarget(target);
                        }
                    }
                }
                
                ticks++;
            }
        }.runTaskTimer(plugin, 30L, 1L); // Start after 1.5 seconds
        
        return true;
    }
    
    /**
     * Returns the closest living entity strictly inside range, measured as straight-line distance
     * so the corners of the search cube are dropped, or null if none qualifies. It excludes the
     * owner, armor stands, tagged summons and any tameable creature whose owner is this player; a
     * pet belonging to someone else can still be picked. For example, with another player's dog at
     * 10 blocks and a zombie at 12, the dog is chosen.
     */
    private static LivingEntity findNearestEnemy(Wolf wolf, Player owner, double range) {
        LivingEntity nearest = null;
        double nearestDist = range;
        
        for (Entity entity : wolf.getNearbyEntities(range, range, range)) {
            if (entity instanceof LivingEntity && entity != owner 
                    && !(entity instanceof ArmorStand) // Don't attack armor stands
                    && !entity.hasMetadata("mob_token_summon") // Don't attack summons
                    && (!(entity instanceof Tameable) || ((Tameable) entity).getOwner() != owner)) { // Don't attack owner's tamed pets
                
                double dist = entity.getLocation().distance(wolf.getLocation());
                if (dist < nearestDist) {
                    nearest = (LivingEntity) entity;
                    nearestDist = dist;
                }
            }
        }
        
        return nearest;
    }
}
