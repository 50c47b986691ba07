/*
 * Plays a roar and sonic boom, bursts sculk particles around the player, then expands a ring from
 * the activation point in 20 steps, one every 2 ticks. Each step draws a 40-point ring at radius
 * wave × 1.5 and hits every living entity but the player whose distance from the centre is within
 * one block of that radius, dealing 15 damage and pushing it outward.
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
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class WardenAbility {

    public static boolean execute(IxdeVia plugin, Player player) {
        Location center = player.getLocation();

        player.sendMessage(ChatColor.DARK_AQUA + "" + ChatColor.BOLD + "WARDEN TOKEN ACTIVATED!");
        player.sendMessage(ChatColor.AQUA + "Sonic Devastation unleashed!");

        // Sounds
        SoundUtils.playTokenActivateSound(center);

        World world = center.getWorld();

        // Dramatic charge effect
        world.playSound(center, Sound.ENTITY_WARDEN_SONIC_BOOM, 3.0f, 0.8f);
        world.playSound(center, Sound.ENTITY_WARDEN_ROAR, 2.0f, 1.0f);

        // Initial dark energy burst
        ParticleUtils.spawnSphere(center.clone().add(0, 1, 0), Particle.SCULK_CHARGE_POP, 3, 100);

        // Sonic boom wave expanding outward over 2 seconds
        new BukkitRunnable() {
            int wave = 0;

            @Override
            public void run() {
                if (wave >= 20) {
                    cancel();
                    return;
                }

                // Radius runs 0, 1.5, 3 ... 28.5; the last step, wave 19, lands 38 ticks after
                // activation.
                double radius = wave * 1.5;

                // Expanding ring of particles
                for (int i = 0; i < 40; i++) {
                    double angle = Math.PI * 2 * i / 40.0;
                    Location loc = center.clone().add(radius * Math.cos(angle), 1, radius * Math.sin(angle));
                    world.spawnParticle(Particle.SONIC_BOOM, loc, 1, 0, 0, 0, 0);
                    world.spawnParticle(Particle.SCULK_CHARGE_POP, loc, 3, 0.2, 0.2, 0.2, 0);
                }

                // Damage sweep
                for (Entity entity : world.getNearbyEntities(center, radius + 1, 10, radius + 1)) {
                    if (entity instanceof LivingEntity && entity != player) {
                        double dist = entity.getLocation().distance(center);
                        // The two-block band is wider than the 1.5-block step, so an entity
                        // standing still can be hit twice: at distance 2.0 it falls in both [0.5,
                        // 2.5] and [2, 4].
                        if (dist >= radius - 1 && dist <= radius + 1) {
                            LivingEntity living = (LivingEntity) entity;
                            living.damage(15, player);

                            // Knockback
                            Vector knockback = entity.getLocation().toVector().subtract(center.toVector())
                                .normalize().multiply(2).setY(1);
                            // Unit vector from the centre to the entity, doubled, with its
                            // vertical part replaced by 1.
                            entity.setVelocity(knockback);
                        }
                    }
                }

                // Wave sound
                if (wave % 3 == 0) {
                    // Plays on waves 0, 3 ... 18, seven times, with pitch rising from 1.0 to 1.9.
                    world.playSound(center, Sound.ENTITY_WARDEN_SONIC_BOOM, 1.0f, 1.0f + wave * 0.05f);
                }

                wave++;
            }
        }.runTaskTimer(plugin, 0L, 2L);

        return true;
    }
}
