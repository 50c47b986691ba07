/*
 * Drops a timed strike on the block the player is looking at. It first draws a flame ray toward
 * the target, then runs a 50-tick animation of a flaming charge falling onto the spot. It then
 * calls createMegaExplosion, which plays sounds and particles, sets off a power-10 explosion that
 * burns and breaks blocks, starts a shockwave ring task and schedules four smaller explosions
 * around the center. It returns false only when no block is targeted.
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
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * CREEPER TOKEN - Summon Mega TNT on Target
 * Summons massive explosion where player looks
 */
public class CreeperAbility {
    
    public static boolean execute(IxdeVia plugin, Player player) {
        // Ray-traces up to 200 blocks and returns null when nothing solid is hit. In that case the
        // method bails out before any effect is scheduled.
        Block targetBlock = player.getTargetBlockExact(200);
        
        if (targetBlock == null) {
            player.sendMessage(ChatColor.RED + "No target block found! Aim at a block.");
            return false;
        }
        
        // Moves the point to the center of the block's top face.
        Location targetLoc = targetBlock.getLocation().add(0.5, 1, 0.5);
        Location playerLoc = player.getLocation();
        
        // Activation message
        player.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "CREEPER TOKEN ACTIVATED!");
        player.sendMessage(ChatColor.GOLD + "Mega TNT Strike incoming at your target!");
        
        // Play activation sound
        SoundUtils.playTokenActivateSound(playerLoc);
        
        // Create visual warning
        ParticleUtils.spawnRay(plugin, playerLoc.clone().add(0, 1, 0), targetLoc, Particle.FLAME, 50);
        
        // Delayed explosion - 2.5 seconds (50 ticks)
        new BukkitRunnable() {
            int ticks = 0;
            // The visual starts 50 blocks above the target and drops one block per tick, so the
            // last frame, at tick 49, is one block above it.
            double y = 50;
            
            @Override
            public void run() {
                // Cancelling before the explosion means the task never runs again after
                // detonation.
                if (ticks >= 50) {
                    cancel();
                    createMegaExplosion(plugin, targetLoc);
                    return;
                }
                
                // Falling TNT visual
                Location currentLoc = targetLoc.clone().add(0, y, 0);
                World world = currentLoc.getWorld();
                
                // TNT falling particles
                world.spawnParticle(Particle.FLAME, currentLoc, 30, 2, 0.5, 2, 0.1);
                world.spawnParticle(Particle.SMOKE_NORMAL, currentLoc, 20, 1.5, 0.5, 1.5, 0.05);
                world.spawnParticle(Particle.LAVA, currentLoc, 10, 1, 0.5, 1, 0);
                
                // Rotating ring around the falling charge
                for (int i = 0; i < 8; i++) {
                    double angle = 2 * Math.PI * i / 8 + (ticks * 0.2);
                    double x = 3 * Math.cos(angle);
                    double z = 3 * Math.sin(angle);
                    world.spawnParticle(Particle.FLAME, currentLoc.clone().add(x, 0, z), 5, 0.1, 0.1, 0.1, 0);
                }
                
                // Warning sound
                if (ticks % 5 == 0) {
                    world.playSound(currentLoc, Sound.ENTITY_FIREWORK_ROCKET_LAUNCH, 1.0f, 0.5f);
                }
                
                y -= 1;
                ticks++;
            }
        }.runTaskTimer(plugin, 0L, 1L);
        
        return true;
    }
    
    /**
     * Runs the one-shot effects immediately, then leaves the shockwave ring and the sub-explosions
     * to scheduled tasks.
     */
    private static void createMegaExplosion(IxdeVia plugin, Location center) {
        World world = center.getWorld();
        
        // Massive explosion sound
        SoundUtils.playExplosionSound(center);
        world.playSound(center, Sound.ENTITY_GENERIC_EXPLODE, 3.0f, 0.3f);
        world.playSound(center, Sound.ENTITY_LIGHTNING_BOLT_THUNDER, 2.0f, 0.5f);
        
        // Explosion particles across a disk
        double radius = 5;
        for (int x = -5; x <= 5; x++) {
            for (int z = -5; z <= 5; z++) {
                // Only the integer grid points inside radius 5 qualify, which gives 81 large
                // explosion particles.
                if (x * x + z * z <= radius * radius) {
                    Location loc = center.clone().add(x, 0, z);
                    world.spawnParticle(Particle.EXPLOSION_LARGE, loc, 1, 0, 0, 0, 0);
                }
            }
        }
        
        // Massive fire and smoke
        world.spawnParticle(Particle.FLAME, center, 500, 5, 5, 5, 0.3);
        world.spawnParticle(Particle.SMOKE_NORMAL, center, 300, 6, 6, 6, 0.1);
        world.spawnParticle(Particle.LAVA, center, 100, 4, 2, 4, 0);
        
        // Shockwave effect
        new BukkitRunnable() {
            int wave = 0;
            
            @Override
            public void run() {
                if (wave >= 10) {
                    cancel();
                    return;
                }
                
                // The ring grows 1.5 blocks per wave from 0 to 13.5. Waves come every 2 ticks, so
                // the sweep takes 20 ticks, and wave 0 stacks all 50 points on the center.
                double radius = wave * 1.5;
                for (int i = 0; i < 50; i++) {
                    double angle = 2 * Math.PI * i / 50;
                    double x = radius * Math.cos(angle);
                    double z = radius * Math.sin(angle);
                    Location loc = center.clone().add(x, 0.5, z);
                    world.spawnParticle(Particle.FLAME, loc, 3, 0.1, 0.1, 0.1, 0.02);
                    world.spawnParticle(Particle.SMOKE_NORMAL, loc, 2, 0.1, 0.1, 0.1, 0.01);
                }
                
                wave++;
            }
        }.runTaskTimer(plugin, 0L, 2L);
        
        // Actual explosion
        world.createExplosion(center, 10f, true, true);
        
        // Sub-explosions in a pattern
        for (int i = 0; i < 4; i++) {
            // The main power-10 blast above has already gone off in this tick. These four follow
            // at 5, 8, 11 and 14 ticks, each with its own copy of the index.
            final int index = i;
            new BukkitRunnable() {
                @Override
                public void run() {
                    // Angles of 0, π/2, π and 3π/2 place the sub-blasts 3 blocks along +x, +z, -x
                    // and -z from the center.
                    double angle = 2 * Math.PI * index / 4;
                    Location subLoc = center.clone().add(3 * Math.cos(angle), 0, 3 * Math.sin(angle));
                    // Power 6 with fire and block breaking enabled, so each sub-blast also damages
                    // terrain.
                    world.createExplosion(subLoc, 6f, true, true);
                    world.spawnParticle(Particle.EXPLOSION_LARGE, subLoc, 3, 1, 1, 1, 0);
                }
            }.runTaskLater(plugin, 5L + i * 3);
        }
    }
}
