/*
 * Plays a curse sound and a bubble sphere at the player's position, then runs a 200-tick per-tick
 * task fixed on that spot. Every 40 ticks, each living entity in the area other than the player
 * gets mining fatigue and 5 damage credited to the player. Every 5 ticks the task draws rotating
 * bubble rings. execute returns true at once.
 */
package com.ixdevia.abilities;

import com.ixdevia.IxdeVia;
import com.ixdevia.utils.ParticleUtils;
import com.ixdevia.utils.SoundUtils;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class ElderGuardianAbility {
    
    public static boolean execute(IxdeVia plugin, Player player) {
        Location center = player.getLocation();
        
        player.sendMessage(ChatColor.AQUA + "" + ChatColor.BOLD + "ELDER GUARDIAN TOKEN ACTIVATED!");
        player.sendMessage(ChatColor.DARK_AQUA + "Ocean's Curse unleashed!");
        SoundUtils.playTokenActivateSound(center);
        
        World world = center.getWorld();
        world.playSound(center, Sound.ENTITY_ELDER_GUARDIAN_CURSE, 2.0f, 1.0f);
        
        // Spawn underwater dome
        ParticleUtils.spawnSphere(center.clone().add(0, 1, 0), Particle.BUBBLE_COLUMN_UP, 5, 200);
        
        // Slow mining fatigue and damage aura
        new BukkitRunnable() {
            int ticks = 0;
            // At one run per tick, 200 ticks is 10 seconds. Pulses fall on ticks 0, 40, 80, 120
            // and 160, five in total.
            final int duration = 200; // 10 seconds
            
            @Override
            public void run() {
                if (ticks >= duration) {
                    player.sendMessage(ChatColor.AQUA + "Ocean's Curse has faded!");
                    cancel();
                    return;
                }
                
                // Effect enemies in radius
                for (Entity entity : world.getNearbyEntities(center, 20, 15, 20)) {
                    if (entity instanceof LivingEntity && entity != player) {
                        LivingEntity living = (LivingEntity) entity;
                        
                        // Mining fatigue effect
                        if (ticks % 40 == 0) { // Every 2 seconds
                            // Amplifier 3 is level IV. The 200-tick length outlasts the 40-tick
                            // pulse spacing, so the effect is renewed while the aura runs.
                            living.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING, 200, 3));
                            
                            // Damage
                            living.damage(5.0, player);
                            
                            // Effect
                            world.spawnParticle(Particle.MOB_APPEARANCE, living.getLocation().add(0, 1, 0), 1, 0, 0, 0, 0);
                            world.playSound(living.getLocation(), Sound.ENTITY_ELDER_GUARDIAN_HURT, 0.5f, 1.0f);
                        }
                    }
                }
                
                // Create wave effects
                if (ticks % 5 == 0) {
                    // The rings turn 0.2 rad per tick, so each 5-tick frame is rotated 1 rad from
                    // the last. Each frame draws 30 spokes at radii 5, 10, 15 and 20, which is 120
                    // particles.
                    double angle = ticks * 0.2;
                    for (int i = 0; i < 30; i++) {
                        double a = angle + (2 * Math.PI * i / 30);
                        for (double r = 5; r <= 20; r += 5) {
                            Location loc = center.clone().add(
                                r * Math.cos(a),
                                0.5,
                                r * Math.sin(a)
                            );
                            world.spawnParticle(Particle.BUBBLE_COLUMN_UP, loc, 1, 0, 0, 0, 0);
                        }
                    }
                }
                
                ticks++;
            }
        }.runTaskTimer(plugin, 0L, 1L);
        
        return true;
    }
}
