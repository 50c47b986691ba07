/*
 * Picks a target point and flies a particle dragon in an arc from the player's starting position
 * to it over 100 ticks. The target is the top of the block the player looks at within 100 blocks,
 * or 20 blocks along their view if there is none. When the flight ends, createDragonExplosion hits
 * nearby living entities once with damage, fire and knockback. It also leaves a shrinking
 * dragon-breath cloud and draws an expanding ring. Both endpoints are captured at activation, so
 * moving afterwards does not redirect the flight.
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
import org.bukkit.entity.AreaEffectCloud;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class EnderDragonAbility {
    
    public static boolean execute(IxdeVia plugin, Player player) {
        Location playerLoc = player.getLocation();
        Block targetBlock = player.getTargetBlockExact(100);
        // Adding 0.5, 1, 0.5 centres the point on top of the hit block. The fallback is 20 blocks
        // from the feet position along the look direction, so it may be in the air or inside
        // terrain.
        Location targetLoc = targetBlock != null ? 
            targetBlock.getLocation().add(0.5, 1, 0.5) : 
            playerLoc.clone().add(playerLoc.getDirection().multiply(20));
        
        player.sendMessage(ChatColor.LIGHT_PURPLE + "" + ChatColor.BOLD + "ENDER DRAGON TOKEN ACTIVATED!");
        player.sendMessage(ChatColor.DARK_PURPLE + "Dragon's Wrath unleashed!");
        SoundUtils.playTokenActivateSound(playerLoc);
        SoundUtils.playDragonSound(playerLoc);
        
        World world = playerLoc.getWorld();
        world.playSound(playerLoc, Sound.ENTITY_ENDER_DRAGON_GROWL, 3.0f, 0.8f);
        
        // Summon dragon from sky effect
        ParticleUtils.spawnHelix(plugin, playerLoc, Particle.DRAGON_BREATH, 2.0, 15, 40);
        
        new BukkitRunnable() {
            int ticks = 0;
            final int duration = 100;
            
            @Override
            public void run() {
                if (ticks >= duration) {
                    // Explode at the target
                    cancel();
                    createDragonExplosion(plugin, targetLoc, player);
                    return;
                }
                
                // Dragon flying towards target
                double progress = (double) ticks / duration;
                Location currentLoc = playerLoc.clone().add(
                    targetLoc.toVector().subtract(playerLoc.toVector()).multiply(progress)
                );
                
                // Add vertical arc
                double arc = Math.sin(Math.PI * progress) * 10;
                currentLoc.add(0, arc, 0);
                
                // Dragon body
                world.spawnParticle(Particle.DRAGON_BREATH, currentLoc, 30, 1, 1, 1, 0.05);
                world.spawnParticle(Particle.END_ROD, currentLoc, 10, 0.5, 0.5, 0.5, 0.02);
                
                // Dragon wings
                world.spawnParticle(Particle.PORTAL, currentLoc, 20, 1, 1, 1, 0.5);
                
                if (ticks % 10 == 0) {
                    world.playSound(currentLoc, Sound.ENTITY_ENDER_DRAGON_FLAP, 1.0f, 1.0f);
                }
                
                // Breathing fire
                for (int i = 0; i < 3; i++) {
                    // Three streams set 120 degrees apart circle 3 blocks from the body, advancing
                    // 0.3 rad per tick.
                    double angle = ticks * 0.3 + (i * 2 * Math.PI / 3);
                    double x = 3 * Math.cos(angle);
                    double z = 3 * Math.sin(angle);
                    world.spawnParticle(Particle.DRAGON_BREATH, currentLoc.clone().add(x, 0, z), 5, 0.1, 0.1, 0.1, 0);
                }
                
                ticks++;
            }
        }.runTaskTimer(plugin, 0L, 1L);
        
        return true;
    }
    
    /**
     * Runs once when the flight ends. The direct hit covers a 24x16x24 box around center
     * (half-extents 12, 8, 12) and excludes only the player.
     */
    private static void createDragonExplosion(IxdeVia plugin, Location center, Player player) {
        World world = center.getWorld();
        
        // MASSIVE EFFECTS
        world.playSound(center, Sound.ENTITY_ENDER_DRAGON_GROWL, 3.0f, 0.5f);
        world.playSound(center, Sound.ENTITY_GENERIC_EXPLODE, 2.0f, 0.5f);
        
        // Extreme particle effects
        world.spawnParticle(Particle.DRAGON_BREATH, center, 500, 8, 3, 8, 0.1);
        world.spawnParticle(Particle.END_ROD, center, 200, 5, 5, 5, 0.1);
        world.spawnParticle(Particle.PORTAL, center, 300, 6, 3, 6, 0.5);
        world.spawnParticle(Particle.EXPLOSION_LARGE, center, 20, 5, 2, 5, 0);
        
        // Create dragon's breath cloud
        world.spawn(center, AreaEffectCloud.class, aec -> {
            aec.setRadius(10f);
            // Starting at radius 10 and losing 0.02 per tick, the cloud shrinks to 6 by the end of
            // its 200 ticks.
            aec.setDuration(200);
            aec.setRadiusPerTick(-0.02f);
            aec.setParticle(Particle.DRAGON_BREATH);
            aec.setSource(player);
        });
        
        // EXTREME DAMAGE AND KNOCKBACK
        for (Entity entity : world.getNearbyEntities(center, 12, 8, 12)) {
            if (entity instanceof LivingEntity living && entity != player) {
                // Massive damage
                living.damage(20.0, player); // 10 hearts
                
                // Fire effect
                living.setFireTicks(100);
                
                // Knockback
                Vector knockback = entity.getLocation().toVector()
                    .subtract(center.toVector())
                    .normalize()
                    .multiply(3)
                    .setY(1.5);
                entity.setVelocity(knockback);
            }
        }
        
        // Expanding shockwave
        new BukkitRunnable() {
            int wave = 0;
            
            @Override
            public void run() {
                if (wave >= 15) {
                    cancel();
                    return;
                }
                
                // The radius grows 1.5 per step, from 0 to 21 over 15 steps, one step every 2
                // ticks. Step 0 has radius 0 and puts all 60 particles on the centre.
                double radius = wave * 1.5;
                for (int i = 0; i < 60; i++) {
                    double angle = 2 * Math.PI * i / 60;
                    double x = radius * Math.cos(angle);
                    double z = radius * Math.sin(angle);
                    
                    Location loc = center.clone().add(x, 0.5, z);
                    world.spawnParticle(Particle.DRAGON_BREATH, loc, 3, 0.1, 0.1, 0.1, 0);
                }
                
                wave++;
            }
        }.runTaskTimer(plugin, 0L, 2L);
    }
}
