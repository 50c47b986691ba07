/*
 * Summons eight Magma Cubes on a tight ring and drives them for 400 ticks. Each cube trails
 * particles, burns and damages non-summon creatures touching it, and is steered toward the closest
 * such creature. One runnable drives all cubes from the shared list: burning runs every 5 ticks
 * and retargeting every 10, and both start on tick 0. Damage is credited to the owner. The owner
 * and anything tagged "mob_token_summon" are excluded from both burning and targeting. When time
 * runs out, surviving cubes are removed with a lava burst and the player is told.
 */
package com.ixdevia.abilities;

import com.ixdevia.IxdeVia;
import com.ixdevia.utils.SoundUtils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.MagmaCube;
import org.bukkit.entity.Player;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.scheduler.BukkitRunnable;

public class MagmaCubeAbility {

    public static boolean execute(IxdeVia plugin, Player player) {
        Location center = player.getLocation();
        player.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "MAGMA CUBE TOKEN ACTIVATED!");
        player.sendMessage(ChatColor.GOLD + "Lava Wave unleashed!");
        
        SoundUtils.playTokenActivateSound(center);
        SoundUtils.playFireSound(center);
        
        World world = center.getWorld();
        List<MagmaCube> cubes = new ArrayList<>();
        
        // Spawn 8 Magma Cubes in a circle
        for (int i = 0; i < 8; i++) {
            double angle = (2 * Math.PI * i) / 8;
            // Radius 2, with eight angles 45 degrees apart. For i = 2 the cube lands at an offset
            // of (0, 0, 2).
            Location spawnLoc = center.clone().add(2 * Math.cos(angle), 0, 2 * Math.sin(angle));
            
            // Spawn VFX
            world.spawnParticle(Particle.LAVA, spawnLoc, 30, 0.5, 0.5, 0.5, 0);
            world.spawnParticle(Particle.FLAME, spawnLoc, 20, 0.5, 0.5, 0.5, 0.05);
            
            MagmaCube cube = world.spawn(spawnLoc, MagmaCube.class, c -> {
                // Math.random is in [0, 1), so the cast yields 0, 1 or 2. For 0.7, 0.7 × 3 = 2.1
                // truncates to 2, giving size 5.
                c.setSize(3 + (int)(Math.random() * 3)); // Size 3-5
                c.setMetadata("owner", new FixedMetadataValue(plugin, player.getUniqueId().toString()));
                c.setMetadata("mob_token_summon", new FixedMetadataValue(plugin, true));
                c.setPersistent(false);
            });
            cubes.add(cube);
        }
        
        // Fire trail and auto-attack
        new BukkitRunnable() {
            int ticks = 0;
            final int maxDuration = 400; // 20 seconds
            
            @Override
            public void run() {
                // With a one-tick period the cleanup happens on the 401st run.
                if (ticks >= maxDuration) {
                    for (MagmaCube cube : cubes) {
                        if (cube.isValid()) {
                            // Despawn VFX
                            cube.getWorld().spawnParticle(Particle.LAVA, cube.getLocation(), 30, 0.5, 0.5, 0.5, 0);
                            cube.remove();
                        }
                    }
                    player.sendMessage(ChatColor.RED + "Magma Cubes have cooled down!");
                    cancel();
                    return;
                }
                
                for (MagmaCube cube : cubes) {
                    if (!cube.isValid()) continue;
                    
                    // The location is read once per tick and reused for both particle calls.
                    Location cubeLoc = cube.getLocation();
                    
                    // Fire trail particles around cube
                    world.spawnParticle(Particle.FLAME, cubeLoc, 5, 0.3, 0.3, 0.3, 0.02);
                    world.spawnParticle(Particle.LAVA, cubeLoc, 2, 0.2, 0.2, 0.2, 0);
                    
                    // Burn nearby entities
                    if (ticks % 5 == 0) {
                        // Each cube checks its own 2-block box, so a creature touching two cubes
                        // is hit by both in the same round.
                        for (Entity entity : cube.getNearbyEntities(2, 2, 2)) {
                            if (entity instanceof LivingEntity && 
                                entity != player && 
                                !entity.hasMetadata("mob_token_summon")) {
                                
                                LivingEntity living = (LivingEntity) entity;
                                // setFireTicks replaces the remaining burn time, so refreshing
                                // every 5 ticks keeps a creature in range continuously alight.
                                living.setFireTicks(60); // 3 seconds of fire
                                // Passing the player as the source attributes the 3 damage to
                                // them.
                                living.damage(3.0, player);
                            }
                        }
                    }
                    
                    // Auto-attack nearby enemies
                    if (ticks % 10 == 0) {
                        LivingEntity target = findNearestEnemy(cube, player, 15);
                        if (target != null) {
                            cube.setTarget(target);
                        }
                    }
                }
                
                ticks++;
            }
        }.runTaskTimer(plugin, 0L, 1L);
        
        return true;
    }
    
    /**
     * Returns the nearest entity that is living, not an armor stand, untagged and not the owner,
     * or null. Other players and passive mobs qualify.
     */
    private static LivingEntity findNearestEnemy(MagmaCube cube, Player owner, double range) {
        LivingEntity nearest = null;
        // Starting at the range keeps only entities strictly within range of the cube, which trims
        // the box corners. At range 15, a creature 18 blocks away diagonally is skipped.
        double nearestDist = range;
        
        for (Entity entity : cube.getNearbyEntities(range, range, range)) {
            if (entity instanceof LivingEntity && 
                entity != owner && 
                !(entity instanceof ArmorStand) &&
                !entity.hasMetadata("mob_token_summon")) {
                
                double dist = entity.getLocation().distance(cube.getLocation());
                if (dist < nearestDist) {
                    nearest = (LivingEntity) entity;
                    nearestDist = dist;
                }
            }
        }
        
        return nearest;
    }
}
