/*
 * Summons five owner-tagged snow golems in a ring around the player, then runs a one-tick
 * repeating task for 200 runs as a blizzard. The golem list built here is captured by that task,
 * and its final run is what removes the golems. The other runs draw snow, play a wind sound, and
 * slow and periodically damage nearby living entities, skipping the player and anything tagged as
 * a token summon. The method returns true as soon as the task is scheduled.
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
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowman;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class SnowGolemAbility {

    public static boolean execute(IxdeVia plugin, Player player) {
        Location center = player.getLocation();

        player.sendMessage(ChatColor.WHITE + "" + ChatColor.BOLD + "SNOW GOLEM TOKEN ACTIVATED!");
        player.sendMessage(ChatColor.AQUA + "Blizzard unleashed!");

        // Sounds
        SoundUtils.playTokenActivateSound(center);
        SoundUtils.playIceSound(center);

        World world = center.getWorld();


        // Summon 5 snow golems in circle
        List<Snowman> snowmen = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // Five angles 72 degrees apart; at radius 3 the first golem lands at (+3, 0, 0) from
            // the player and the second at about (+0.93, 0, +2.85).
            double angle = Math.PI * 2 * i / 5.0;
            Location spawnLoc = center.clone().add(3 * Math.cos(angle), 0, 3 * Math.sin(angle));

            world.spawnParticle(Particle.SNOW_SHOVEL, spawnLoc, 50, 0.5, 1, 0.5, 0.1);
            Snowman snowman = world.spawn(spawnLoc, Snowman.class, s -> {
                s.setCustomName(ChatColor.AQUA + player.getName() + "'s Snowman");
                s.setMetadata("owner", new FixedMetadataValue(plugin, player.getUniqueId().toString()));
                // The blizzard below and the other token abilities check this tag to spare
                // summons; non-persistent golems are not saved with the chunk.
                s.setMetadata("mob_token_summon", new FixedMetadataValue(plugin, true));
                s.setPersistent(false);
            });
            snowmen.add(snowman);
        }

        // Blizzard effect over 10 seconds
        new BukkitRunnable() {
            int ticks = 0;
            // At one run per tick, 200 runs is 10 seconds; ticks counts runs and also drives the
            // 5- and 10-run sub-schedules below.
            final int duration = 200;
            double angle = 0;

            @Override
            public void run() {
                // Cleanup happens once, on the final run; golems already killed fail the validity
                // check and are skipped.
                if (ticks >= duration) {
                    // Cleanup snowmen
                    for (Snowman snowman : snowmen) {
                        if (snowman.isValid()) {
                            snowman.getWorld().spawnParticle(Particle.SNOW_SHOVEL, snowman.getLocation(), 30, 0.5, 0.5, 0.5, 0.1);
                            snowman.remove();
                        }
                    }

                    player.sendMessage(ChatColor.WHITE + "The blizzard has subsided!");
                    cancel();
                    return;
                }

                // Blizzard particles
                Location playerLoc = player.getLocation();
                // Effects follow the player's current location, so the storm moves with them; 100
                // flakes per run are scattered up to 15 blocks out and 10 up.
                for (int i = 0; i < 100; i++) {
                    double randAngle = Math.random() * Math.PI * 2;
                    double radius = Math.random() * 15;
                    double height = Math.random() * 10;

                    Location particleLoc = playerLoc.clone().add(
                        radius * Math.cos(randAngle),
                        height,
                        radius * Math.sin(randAngle)
                    );

                    world.spawnParticle(Particle.SNOW_SHOVEL, particleLoc, 1, 0, 0, 0, 0.05);
                }

                // Swirling snow cyclone around player
                for (int i = 0; i < 20; i++) {
                    // 20 spokes, each drawn at radii 5, 10 and 15 (60 points); angle grows 0.1
                    // radian per run, so the pattern turns once about every 63 ticks.
                    double a = angle + (Math.PI * 2 * i / 20.0);
                    for (double r = 5; r <= 15; r += 5) {
                        Location loc = playerLoc.clone().add(r * Math.cos(a), 0.5, r * Math.sin(a));
                        world.spawnParticle(Particle.SNOW_SHOVEL, loc, 2, 0.2, 0.1, 0.2, 0);
                    }
                }

                // Wind sound
                if (ticks % 5 == 0) {
                    world.playSound(playerLoc, Sound.ENTITY_SNOW_GOLEM_SHOOT, 0.5f, 1.0f);
                }

                // Freeze nearby enemies (slow them and apply minor damage)
                for (Entity entity : world.getNearbyEntities(playerLoc, 15, 10, 15)) {
                    if (entity instanceof LivingEntity && entity != player && !entity.hasMetadata("mob_token_summon")) {
                        LivingEntity living = (LivingEntity) entity;
                        // Slowness amplifier 2 lasts 40 ticks and is reapplied each run, so it
                        // lingers up to 2 seconds after an entity leaves range.
                        living.addPotionEffect(new PotionEffect(
                            PotionEffectType.SLOW, 40, 2
                        ));

                        // Small damage every half second
                        if (ticks % 10 == 0) {
                            // Runs 0, 10 ... 190 each deal 2 damage credited to the player, 20
                            // hits for an entity that stays in range.
                            living.damage(2, player);
                        }
                    }
                }

                angle += 0.1;
                ticks++;
            }
        }.runTaskTimer(plugin, 0L, 1L);

        return true;
    }
}
