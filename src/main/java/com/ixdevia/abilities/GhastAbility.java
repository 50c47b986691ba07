/*
 * Drops ten explosive, fire-starting fireballs from the sky around the block the player is looking
 * at. execute resolves one target point, then schedules ten delayed tasks five ticks apart. Each
 * task picks a random spawn point above the target and a random impact point at target height, and
 * launches a fireball between them. Each fireball also gets its own per-tick trail task, which
 * ends itself when the fireball is no longer valid.
 */
package com.ixdevia.abilities;

import com.ixdevia.IxdeVia;
import com.ixdevia.utils.SoundUtils;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class GhastAbility {

    public static boolean execute(IxdeVia plugin, Player player) {
        Location playerLoc = player.getLocation();
        // The ray reaches up to 100 blocks and returns null when no block is hit. In that case the
        // point 30 blocks along the look direction is used instead.
        Block targetBlock = player.getTargetBlockExact(100);

        player.sendMessage(ChatColor.WHITE + "" + ChatColor.BOLD + "GHAST TOKEN ACTIVATED!");
        player.sendMessage(ChatColor.GRAY + "Fireball Barrage incoming!");

        SoundUtils.playTokenActivateSound(playerLoc);
        SoundUtils.playGhastSound(playerLoc);

        World world = playerLoc.getWorld();
        Location targetLoc = targetBlock != null ? targetBlock.getLocation() :
                playerLoc.clone().add(player.getLocation().getDirection().multiply(30));

        // Spawn 10 fireballs with delays
        for (int i = 0; i < 10; i++) {
            // Delays are i times 5 ticks, so launches happen at ticks 0, 5, ..., 45, about 2.25
            // seconds in all. Every launch shares the same targetLoc.
            new BukkitRunnable() {
                @Override
                public void run() {
                    // Calculate fireball spawn position (above target with offset)
                    Location spawnLoc = targetLoc.clone().add(
                            (Math.random() - 0.5) * 10,
                            20 + Math.random() * 10,
                            (Math.random() - 0.5) * 10
                    );

                    // Calculate impact position
                    Location impactLoc = targetLoc.clone().add(
                            (Math.random() - 0.5) * 8,
                            0,
                            (Math.random() - 0.5) * 8
                    );

                    // Calculate direction
                    Vector direction = impactLoc.toVector().subtract(spawnLoc.toVector()).normalize();

                    // Create fireball effect
                    world.spawnParticle(Particle.FLAME, spawnLoc, 30, 0.5, 0.5, 0.5, 0.1);
                    world.playSound(spawnLoc, Sound.ENTITY_GHAST_SHOOT, 2.0f, 1.0f);

                    // Spawn actual fireball
                    Fireball fireball = world.spawn(spawnLoc, Fireball.class, fb -> {
                        // direction points from a spawn point 20 to 30 blocks up and within ±5 of
                        // the target on x and z, toward an impact point within ±4 at target
                        // height. multiply scales this local vector in place to length 0.5 before
                        // setDirection receives it.
                        fb.setDirection(direction.multiply(0.5));
                        fb.setYield(3.0f);
                        fb.setIsIncendiary(true);
                    });

                    // Trail effect
                    new BukkitRunnable() {
                        @Override
                        public void run() {
                            // Runs every tick from launch and cancels itself once the fireball has
                            // exploded or been removed, so no trail task outlives its fireball.
                            if (fireball.isValid()) {
                                fireball.getWorld().spawnParticle(Particle.FLAME,
                                        fireball.getLocation(), 10, 0.2, 0.2, 0.2, 0.02);
                                fireball.getWorld().spawnParticle(Particle.SMOKE_NORMAL,
                                        fireball.getLocation(), 5, 0.2, 0.2, 0.2, 0.01);
                            } else {
                                cancel();
                            }
                        }
                    }.runTaskTimer(plugin, 0L, 1L);
                }
            }.runTaskLater(plugin, i * 5L); // 5 tick delay between fireballs
        }

        return true;
    }
}
