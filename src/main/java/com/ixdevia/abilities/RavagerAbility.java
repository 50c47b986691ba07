/*
 * Summons one named ravager beside the player and runs it for up to 30 seconds under a one-tick
 * repeating task. Each run adds a smoke trail. Every 40 ticks the ravager strikes each untagged
 * living entity near it with knockback and 10 damage credited to the player, and every 10 ticks it
 * is retargeted through findNearestEnemy. The task ends after 600 ticks or as soon as the ravager
 * is no longer valid, for example after it dies, and it sends the departure message in either
 * case.
 */
package com.ixdevia.abilities;

import com.ixdevia.IxdeVia;
import com.ixdevia.utils.SoundUtils;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Ravager;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class RavagerAbility {

    public static boolean execute(IxdeVia plugin, Player player) {
        Location center = player.getLocation();
        
        // Visual and sound effects for activation
        player.sendMessage(ChatColor.DARK_RED + "" + ChatColor.BOLD + "RAVAGER TOKEN ACTIVATED!");
        player.sendMessage(ChatColor.RED + "Beast Charge summoned!");
        
        // Play token activation sound
        SoundUtils.playTokenActivateSound(center);
        SoundUtils.playSummonSound(center);
        
        World world = center.getWorld();
        
        // Summon roar sound
        world.playSound(center, Sound.ENTITY_RAVAGER_ROAR, 2.0f, 1.0f);
        
        // Spawn explosion effect
        world.spawnParticle(Particle.EXPLOSION_LARGE, center, 10, 1, 1, 1, 0);
        
        // Spawn Ravager (using actual Ravager mob)
        Ravager ravager = world.spawn(center.clone().add(0, 0, 2), Ravager.class, r -> {
            r.setCustomName(ChatColor.DARK_RED + player.getName() + "'s Ravager");
            r.setCustomNameVisible(true);
            r.setMetadata("owner", new FixedMetadataValue(plugin, player.getUniqueId().toString()));
            r.setMetadata("mob_token_summon", new FixedMetadataValue(plugin, true));
            // Not persistent, so the ravager is not saved with its chunk.
            r.setPersistent(false);
        });
        
        // Ravager has 30 seconds (600 ticks) of dominance
        new BukkitRunnable() {
            int ticks = 0;
            // 600 runs at one run per tick.
            final int maxDuration = 600; // 30 seconds
            
            @Override
            public void run() {
                // Because validity is checked here, a ravager that is killed or removed ends the
                // ability at once instead of the task running out the full 600 ticks.
                if (ticks >= maxDuration || !ravager.isValid()) {
                    // Despawn with explosion
                    if (ravager.isValid()) {
                        ravager.getWorld().spawnParticle(Particle.EXPLOSION_LARGE, 
                            ravager.getLocation(), 10, 1, 1, 1, 0);
                        ravager.remove();
                    }
                    player.sendMessage(ChatColor.DARK_RED + "Your Ravager has departed!");
                    cancel();
                    return;
                }
                
                // Add particles
                if (ravager.isValid()) {
                    ravager.getWorld().spawnParticle(Particle.SMOKE_NORMAL, 
                        ravager.getLocation().add(0, 1, 0), 5, 0.5, 0.5, 0.5, 0.02);
                    
                    // Attack nearby enemies every 2 seconds (every 40 ticks)
                    if (ticks % 40 == 0) {
                        // Strikes land at ticks 0, 40, ..., 560, fifteen in all. The box reaches 5
                        // blocks out horizontally and 3 vertically. Only the owner and tagged
                        // summons are skipped here, so armor stands can be hit, unlike in
                        // targeting.
                        for (Entity entity : ravager.getNearbyEntities(5, 3, 5)) {
                            if (entity instanceof LivingEntity && entity != player 
                                && !entity.hasMetadata("mob_token_summon")) {
                                LivingEntity livingEntity = (LivingEntity) entity;
                                
                                // Knockback effect
                                Vector knockback = entity.getLocation().toVector().subtract(ravager.getLocation().toVector())
                                    .normalize().multiply(2).setY(1);
                                // The direction away from the ravager, including any height
                                // difference, is scaled to length 2 and then its Y is overwritten
                                // with 1 to lift the victim. An entity 3 blocks east at the same
                                // height gets velocity (2, 1, 0).
                                entity.setVelocity(knockback);
                                
                                // Damage
                                livingEntity.damage(10.0, player);
                                
                                // Effect
                                ravager.getWorld().playSound(ravager.getLocation(), 
                                    Sound.ENTITY_RAVAGER_ATTACK, 1.0f, 1.0f);
                                // Sound and particles are repeated once for each entity hit.
                                ravager.getWorld().spawnParticle(Particle.EXPLOSION_LARGE, 
                                    entity.getLocation(), 3, 0.5, 0.5, 0.5, 0);
                            }
                        }
                    }
                    
                    // Retarget the nearest enemy every 10 ticks
                    if (ticks % 10 == 0) {
                        // If no enemy is found, the ravager keeps its current target.
                        LivingEntity target = findNearestEnemy(ravager, player, 25);
                        if (target != null) {
                            ravager.setTarget(target);
                        }
                    }
                }
                
                ticks++;
            }
        }.runTaskTimer(plugin, 0L, 1L);
        
        return true;
    }
    
    /**
     * Returns the closest living entity within range of the ravager, or null. It skips the owner,
     * armor stands and tagged summons, and uses the same strict comparison starting at range, so
     * corners of the query cube and entities exactly range away never win.
     */
    private static LivingEntity findNearestEnemy(Ravager ravager, Player owner, double range) {
        LivingEntity nearest = null;
        double nearestDist = range;
        
        for (Entity entity : ravager.getNearbyEntities(range, range, range)) {
            if (entity instanceof LivingEntity && entity != owner 
                && !(entity instanceof ArmorStand)
                && !entity.hasMetadata("mob_token_summon")) {
                double dist = entity.getLocation().distance(ravager.getLocation());
                if (dist < nearestDist) {
                    nearest = (LivingEntity) entity;
                    nearestDist = dist;
                }
            }
        }
        
        return nearest;
    }
}
