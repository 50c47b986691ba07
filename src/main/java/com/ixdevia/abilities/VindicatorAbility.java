/*
 * Summons six owner-tagged vindicators holding iron axes in a ring around the player and runs one
 * per-tick task for 500 runs. Every 20 runs each live vindicator shows sweep particles, and every
 * 10 runs it is pointed at the nearest untagged enemy from findNearestEnemy; when none is found
 * its current target is kept. The final run removes survivors with a smoke puff and tells the
 * player.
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
import org.bukkit.entity.Vindicator;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.scheduler.BukkitRunnable;

public class VindicatorAbility {

    public static boolean execute(IxdeVia plugin, Player player) {
        Location center = player.getLocation();

        player.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "VINDICATOR TOKEN ACTIVATED!");
        player.sendMessage(ChatColor.RED + "Axe Fury unleashed!");

        // Sounds
        SoundUtils.playTokenActivateSound(center);
        SoundUtils.playSummonSound(center);

        World world = center.getWorld();
        List<Vindicator> vindicators = new ArrayList<>();

        // Summon 6 vindicators with iron axes in a circle
        for (int i = 0; i < 6; i++) {
            // Six angles 60 degrees apart at radius 3; i=1 gives about (+1.5, 0, +2.6) from the
            // player.
            double angle = Math.PI * 2 * i / 6.0;
            Location spawnLoc = center.clone().add(3 * Math.cos(angle), 0, 3 * Math.sin(angle));

            world.spawnParticle(Particle.VILLAGER_ANGRY, spawnLoc, 20, 0.5, 1, 0.5, 0);
            // The consumer runs before the entity enters the world, so name, tags and axe are set
            // when it appears.
            Vindicator vindicator = world.spawn(spawnLoc, Vindicator.class, v -> {
                v.setCustomName(ChatColor.RED + "Johnny");
                v.setCustomNameVisible(true);
                v.setMetadata("owner", new FixedMetadataValue(plugin, player.getUniqueId().toString()));
                v.setMetadata("mob_token_summon", new FixedMetadataValue(plugin, true));
                v.setPersistent(false);
                v.getEquipment().setItemInMainHand(new ItemStack(Material.IRON_AXE));
            });
            vindicators.add(vindicator);

            world.playSound(spawnLoc, Sound.ENTITY_VINDICATOR_AMBIENT, 1.0f, 1.0f);
        }

        // Aggressive combat behavior for 25 seconds
        new BukkitRunnable() {
            int ticks = 0;
            final int maxDuration = 500; // 25 seconds at 20 TPS

            @Override
            public void run() {
                if (ticks >= maxDuration) {
                    // Clean up remaining vindicators with poof
                    for (Vindicator vindicator : vindicators) {
                        if (vindicator.isValid()) {
                            vindicator.getWorld().spawnParticle(Particle.SMOKE_NORMAL, vindicator.getLocation(),
                                30, 0.5, 0.5, 0.5, 0.05);
                            vindicator.remove();
                        }
                    }

                    player.sendMessage(ChatColor.GRAY + "Your Vindicators have dispersed!");
                    cancel();
                    return;
                }

                // Spin attack effect and aggressive targeting
                for (Vindicator vindicator : vindicators) {
                    // Dead or removed vindicators stay in the list and are skipped.
                    if (!vindicator.isValid()) continue;

                    // Spinning attack particles
                    if (ticks % 20 == 0) {
                        vindicator.getWorld().spawnParticle(Particle.SWEEP_ATTACK,
                            vindicator.getLocation().add(0, 1, 0), 3, 0.5, 0.5, 0.5, 0);
                    }

                    // Aggressive targeting: find and attack nearest enemy
                    if (ticks % 10 == 0) {
                        LivingEntity target = findNearestEnemy(vindicator, player, 20);
                        if (target != null) {
                            vindicator.setTarget(target);
                        }
                    }
                }

                ticks++;
            }
        }.runTaskTimer(plugin, 0L, 1L);

        return true;
    }

    /**
     * Scans a cube of half-size range around the vindicator, then keeps the closest entity by
     * straight-line distance; armour stands, the owner and tagged summons never qualify.
     */
    private static LivingEntity findNearestEnemy(Vindicator vindicator, Player owner, double range) {
        LivingEntity nearest = null;
        // Starting at range drops the cube's corners and any entity exactly at range: an offset of
        // (15, 0, 15) is inside a 20-block box but about 21.2 blocks away, so it is ignored.
        double nearestDist = range;

        for (Entity entity : vindicator.getNearbyEntities(range, range, range)) {
            if (entity instanceof LivingEntity && entity != owner && !(entity instanceof ArmorStand) &&
                !entity.hasMetadata("mob_token_summon")) {
                double dist = entity.getLocation().distance(vindicator.getLocation());
                if (dist < nearestDist) {
                    nearest = (LivingEntity) entity;
                    nearestDist = dist;
                }
            }
        }

        // Null when nothing qualifies; on equal distances the earlier entity in the query result
        // wins.
        return nearest;
    }
}
