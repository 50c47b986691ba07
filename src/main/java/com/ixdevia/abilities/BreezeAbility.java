/*
 * Builds a five-second tornado fixed at the spot where the player activated it. A repeating task
 * redraws it every tick as a rotating cone of cloud particles, and every ten ticks it adds
 * scattered ash. Each tick it pushes every living entity within 10 blocks, other than the
 * activator, toward the center, upward and sideways. It damages entities within 5 blocks every
 * fifth tick. The method always returns true.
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
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

/**
 * BREEZE TOKEN - Tornado Fury
 * Creates spinning tornado at the activation point that pulls entities
 */
public class BreezeAbility {
    
    public static boolean execute(IxdeVia plugin, Player player) {
        // Captured once and never updated, so the tornado stays put even if the player walks away.
        Location center = player.getLocation();
        
        // Activation message
        player.sendMessage(ChatColor.AQUA + "" + ChatColor.BOLD + "BREEZE TOKEN ACTIVATED!");
        player.sendMessage(ChatColor.WHITE + "Tornado Fury unleashed!");
        
        // Play activation sound
        SoundUtils.playTokenActivateSound(center);
        SoundUtils.playWindSound(center);
        
        // Create tornado effect - 5 seconds duration (100 ticks)
        new BukkitRunnable() {
            int ticks = 0;
            final int duration = 100;
            double angle = 0;
            
            @Override
            public void run() {
                if (ticks >= duration) {
                    cancel();
                    return;
                }
                
                World world = center.getWorld();
                
                // TORNADO CLOUD PARTICLES - multiple spiraling levels
                for (int height = 0; height < 20; height++) {
                    // The cone widens from radius 2 at the ground to 11.5 at the top layer, 9.5
                    // blocks up. Each layer is twisted 0.3 radians further. The point count
                    // truncates radius * 6 to 12 + 3 * height, so the 20 layers total 810 cloud
                    // particles per tick.
                    double radius = 2 + (height * 0.5);
                    double currentAngle = angle + (height * 0.3);
                    
                    // Create spiral cloud particles
                    int points = (int)(radius * 6);
                    for (int i = 0; i < points; i++) {
                        double a = currentAngle + (2 * Math.PI * i / points);
                        double x = radius * Math.cos(a);
                        double z = radius * Math.sin(a);
                        
                        Location particleLoc = center.clone().add(x, height * 0.5, z);
                        
                        // Cloud particles for tornado structure
                        world.spawnParticle(Particle.CLOUD, particleLoc, 1, 0.1, 0.1, 0.1, 0);
                        
                        // Every third point on a layer also gets a sweep particle.
                        if (i % 3 == 0) {
                            world.spawnParticle(Particle.SWEEP_ATTACK, particleLoc, 1, 0, 0, 0, 0);
                        }
                    }
                }
                
                // DEBRIS PARTICLES in tornado core
                if (ticks % 10 == 0) {
                    // Radius and height are drawn uniformly up to 10, so the ash clusters toward
                    // the core rather than spreading evenly over the disk.
                    for (int i = 0; i < 30; i++) {
                        double randAngle = Math.random() * Math.PI * 2;
                        double randRadius = Math.random() * 10;
                        double x = randRadius * Math.cos(randAngle);
                        double z = randRadius * Math.sin(randAngle);
                        double y = Math.random() * 10;
                        
                        Location debrisLoc = center.clone().add(x, y, z);
                        world.spawnParticle(Particle.ASH, debrisLoc, 3, 0.5, 0.5, 0.5, 0.1);
                    }
                }
                
                // ENTITY PULL - pull nearby entities into tornado
                for (Entity entity : world.getNearbyEntities(center, 10, 15, 10)) {
                    // Other players and other summons are pulled too; only the activating player
                    // is excluded.
                    if (entity instanceof LivingEntity && entity != player) {
                        LivingEntity living = (LivingEntity) entity;
                        Location entityLoc = entity.getLocation();
                        
                        // Calculate pull vector
                        Vector toCenter = center.toVector()
                            .subtract(entityLoc.toVector());
                        // Measured from the entity's feet to the center in 3D, so height above the
                        // ground counts toward the distance.
                        double distance = toCenter.length();
                        
                        // The search box reaches 15 blocks vertically, but this check keeps only
                        // entities within a 10-block sphere.
                        if (distance < 10) {
                            // Spinning force to match tornado rotation
                            Vector tangent = new Vector(
                                -toCenter.getZ(), 0, toCenter.getX()
                            ).normalize();
                            
                            // Pull entity toward center
                            Vector pull = toCenter.normalize().multiply(0.3);
                            
                            // Add upward force
                            Vector up = new Vector(0, 0.5, 0);
                            
                            // The tangent is toCenter turned 90 degrees in the horizontal plane.
                            // It is built before toCenter.normalize() changes toCenter in place.
                            Vector spin = tangent.multiply(0.5);
                            
                            // The forces are added to the existing velocity each tick, so they
                            // build up. Every tick adds 0.3 toward the center, 0.5 upward and 0.5
                            // sideways.
                            entity.setVelocity(entity.getVelocity().add(pull).add(up).add(spin));
                            
                            // Damage entities close to center
                            if (distance < 5 && ticks % 5 == 0) {
                                // Fires on ticks 0, 5, ..., 95. An entity that stays within 5
                                // blocks takes 20 hits of 2.0, or 40 damage in total, credited to
                                // the player.
                                living.damage(2.0, player);
                            }
                        }
                    }
                }
                
                // Sound effects
                if (ticks % 5 == 0) {
                    world.playSound(center, Sound.ENTITY_PHANTOM_FLAP, 0.5f, 1.0f + (float)(Math.random() * 0.5));
                }
                
                // Advancing the base angle 0.3 radians per tick is what makes the spiral rotate.
                angle += 0.3;
                ticks++;
            }
        }.runTaskTimer(plugin, 0L, 1L);
        
        return true;
    }
}
