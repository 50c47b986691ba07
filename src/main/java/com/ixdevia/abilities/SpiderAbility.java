/*
 * Places cobwebs in a five-block disc around the activation point and spawns ten owner-tagged
 * spiders, each with its own targeting task, plus one shared web task. Both kinds of task run
 * every 10 ticks and count runs, not server ticks: a spider task ends after 400 runs (4000 ticks)
 * or once its spider is gone, and the web task clears the webs after 200 runs (2000 ticks). Until
 * then the web task slows and damages untagged living entities near the activation point.
 */
package com.ixdevia.abilities;

import com.ixdevia.IxdeVia;
import com.ixdevia.utils.SoundUtils;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Spider;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class SpiderAbility {

    public static boolean execute(IxdeVia plugin, Player player) {
        Location center = player.getLocation();

        player.sendMessage(ChatColor.DARK_RED + "" + ChatColor.BOLD + "SPIDER TOKEN ACTIVATED!");
        player.sendMessage(ChatColor.RED + "Web Trap deployed!");

        // Sounds
        SoundUtils.playTokenActivateSound(center);
        SoundUtils.playSpiderSound(center);

        World world = center.getWorld();

        // Place webs in 5 block radius
        for (int x = -5; x <= 5; x++) {
            for (int z = -5; z <= 5; z++) {
                // The disc test keeps 81 of the 121 columns in the 11×11 square; for example x=3
                // allows z from -4 to 4, since 9+16=25.
                if (x * x + z * z <= 25) {
                    Location webLoc = center.clone().add(x, 0, z);
                    // Each web goes one block above the column's highest block and only into air,
                    // so existing blocks are not replaced.
                    webLoc.setY(world.getHighestBlockYAt(webLoc) + 1);

                    if (webLoc.getBlock().getType() == Material.AIR) {
                        webLoc.getBlock().setType(Material.COBWEB);
                    }
                }
            }
        }

        // Spawn 10 spiders
        for (int i = 0; i < 10; i++) {
            double angle = Math.random() * Math.PI * 2;
            double radius = Math.random() * 5;
            // Random angle and radius put each spider anywhere within 5 blocks horizontally, one
            // block above the player's feet.
            Location spawnLoc = center.clone().add(radius * Math.cos(angle), 1, radius * Math.sin(angle));

            Spider spider = world.spawn(spawnLoc, Spider.class, s -> {
                s.setCustomName(ChatColor.DARK_RED + player.getName() + "'s Spider");
                s.setMetadata("owner", new FixedMetadataValue(plugin, player.getUniqueId().toString()));
                s.setMetadata("mob_token_summon", new FixedMetadataValue(plugin, true));
                s.setPersistent(false);
            });

            // Spider hunting behavior
            new BukkitRunnable() {
                int ticks = 0;

                @Override
                public void run() {
                    // Also ends as soon as the spider has died or been removed, so no task keeps
                    // running for a missing spider.
                    if (ticks >= 400 || !spider.isValid()) {
                        if (spider.isValid()) {
                            spider.remove();
                        }
                        cancel();
                        return;
                    }

                    // Find and track target
                    for (Entity entity : spider.getNearbyEntities(15, 10, 15)) {
                        // Picks the first qualifying entity the query returns, not the nearest;
                        // skipping the owner and tagged summons keeps spiders off the player and
                        // each other.
                        if (entity instanceof LivingEntity && entity != player && !entity.hasMetadata("mob_token_summon")) {
                            spider.setTarget((LivingEntity) entity);
                            break;
                        }
                    }

                    ticks++;
                }
            }.runTaskTimer(plugin, 0L, 10L);
        }

        // Slow and damage enemies near the webs every 0.5 seconds
        new BukkitRunnable() {
            int ticks = 0;

            @Override
            public void run() {
                if (ticks >= 200) {
                    // Remove webs after duration
                    for (int x = -5; x <= 5; x++) {
                        for (int z = -5; z <= 5; z++) {
                            if (x * x + z * z <= 25) {
                                Location webLoc = center.clone().add(x, 0, z);
                                // Finds the column top the same way placement did and clears only
                                // a cobweb there, leaving any other block alone.
                                webLoc.setY(world.getHighestBlockYAt(webLoc) + 1);
                                if (webLoc.getBlock().getType() == Material.COBWEB) {
                                    webLoc.getBlock().setType(Material.AIR);
                                }
                            }
                        }
                    }
                    cancel();
                    return;
                }

                // Slow and damage nearby enemies
                for (Entity entity : world.getNearbyEntities(center, 5, 3, 5)) {
                    // The box is centred on the activation point, not the player; each hit is 1
                    // damage credited to the player, and the 40-tick slowness outlasts the 10-tick
                    // gap.
                    if (entity instanceof LivingEntity && entity != player && !entity.hasMetadata("mob_token_summon")) {
                        LivingEntity living = (LivingEntity) entity;
                        living.addPotionEffect(new PotionEffect(
                            PotionEffectType.SLOW, 40, 2
                        ));
                        living.damage(1, player);
                    }
                }

                ticks++;
            }
        }.runTaskTimer(plugin, 0L, 10L);

        return true;
    }
}
