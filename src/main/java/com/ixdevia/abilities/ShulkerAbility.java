/*
 * Fires homing shulker bullets from the player, then punishes levitation. Two repeating tasks
 * start together and work from the fixed activation point. The first runs every 5 ticks for 20
 * runs, each time spawning at most one bullet aimed at the first qualifying entity in a box around
 * that point, plus a per-bullet task that draws an end-rod trail. The second runs every 20 ticks
 * for 10 runs and deals 2 damage, credited to the player, to every levitating living entity near
 * the point other than the player.
 */
package com.ixdevia.abilities;

import com.ixdevia.IxdeVia;
import com.ixdevia.utils.SoundUtils;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.ShulkerBullet;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class ShulkerAbility {

    public static boolean execute(IxdeVia plugin, Player player) {
        Location center = player.getLocation();
        
        // Visual and sound effects for activation
        player.sendMessage(ChatColor.LIGHT_PURPLE + "" + ChatColor.BOLD + "SHULKER TOKEN ACTIVATED!");
        player.sendMessage(ChatColor.WHITE + "Levitation Assault initiated!");
        
        // Play token activation sound
        SoundUtils.playTokenActivateSound(center);
        
        World world = center.getWorld();
        
        // Shulker open sound
        world.playSound(center, Sound.ENTITY_SHULKER_OPEN, 2.0f, 1.0f);
        
        // Shoot a Shulker bullet at one nearby enemy every 5 ticks
        new BukkitRunnable() {
            int bullets = 0;
            // 20 runs at 5-tick spacing cover 100 ticks, about 5 seconds. The count rises on every
            // run even when no target is found, so empty runs still use up volleys.
            final int maxBullets = 20; // 20 volleys (about 5 seconds)
            
            @Override
            public void run() {
                if (bullets >= maxBullets) {
                    cancel();
                    return;
                }
                
                // Shoot at nearby enemies
                for (Entity entity : world.getNearbyEntities(center, 20, 15, 20)) {
                    if (entity instanceof LivingEntity && entity != player 
                        && !entity.hasMetadata("mob_token_summon")) {
                        LivingEntity target = (LivingEntity) entity;
                        
                        // Spawn shulker bullet as projectile
                        ShulkerBullet bullet = 
                            world.spawn(player.getLocation().add(0, 1, 0), ShulkerBullet.class, b -> {
                                // The target is set inside the spawn consumer, so the bullet homes
                                // on it from the moment it enters the world.
                                b.setTarget(target);
                            });
                        
                        // Play shoot sound
                        world.playSound(player.getLocation(), Sound.ENTITY_SHULKER_SHOOT, 1.0f, 1.0f);
                        
                        // Launch particles
                        world.spawnParticle(Particle.END_ROD, player.getLocation().add(0, 1, 0), 10, 0.3, 0.3, 0.3, 0.05);
                        
                        // Particle trail while the bullet is alive
                        new BukkitRunnable() {
                            @Override
                            public void run() {
                                // The trail stops once the bullet has hit, expired or been
                                // removed, so each trail task ends with its own bullet.
                                if (!bullet.isValid()) {
                                    cancel();
                                    return;
                                }
                                bullet.getWorld().spawnParticle(Particle.END_ROD, bullet.getLocation(), 3, 0.1, 0.1, 0.1, 0);
                            }
                        }.runTaskTimer(plugin, 0L, 2L);
                        
                        // Which entity is picked depends on the order in which the nearby-entity
                        // collection is returned.
                        break; // Only shoot at one enemy per run
                    }
                }
                bullets++;
            }
        }.runTaskTimer(plugin, 0L, 5L);
        
        // For 10 seconds, damage levitating entities once per second
        new BukkitRunnable() {
            int ticks = 0;
            
            @Override
            public void run() {
                // ticks grows by 20 per run to match the 20-tick period. Runs at 0, 20, ..., 180
                // deal damage and the run at 200 stops, so an entity takes at most ten hits, 20
                // damage in total.
                if (ticks >= 200) {
                    cancel();
                    return;
                }
                
                for (Entity entity : world.getNearbyEntities(center, 15, 20, 15)) {
                    // This test does not skip tagged summons, so a levitating summon in the box is
                    // damaged too.
                    if (entity instanceof LivingEntity && entity != player) {
                        LivingEntity living = (LivingEntity) entity;
                        if (living.hasPotionEffect(PotionEffectType.LEVITATION)) {
                            living.damage(2.0, player);
                        }
                    }
                }
                
                ticks += 20;
            }
        }.runTaskTimer(plugin, 0L, 20L);
        
        return true;
    }
}
