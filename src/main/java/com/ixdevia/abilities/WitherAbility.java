/*
 * Runs a five-second area attack around the activating player. It sends chat messages, then plays
 * sounds and a soul-particle sphere at the activation spot. After that it schedules a per-tick
 * task that follows the player, launching wither skulls, damaging nearby living entities and
 * drawing a rotating flame ring. The task keeps its own counters and cancels itself after its
 * duration, while the method returns true as soon as the task is scheduled.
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
import org.bukkit.entity.WitherSkull;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class WitherAbility {
    
    public static boolean execute(IxdeVia plugin, Player player) {
        Location center = player.getLocation();
        
        player.sendMessage(ChatColor.BLACK.toString() + ChatColor.BOLD + "WITHER TOKEN ACTIVATED!");
        player.sendMessage(ChatColor.DARK_GRAY + "Soul Storm unleashed!");
        SoundUtils.playTokenActivateSound(center);
        SoundUtils.playWitherSound(center);
        // The world is read once here and reused by the task, so every later effect lands in this
        // world even though positions come from the player's current location.
        final World world = center.getWorld();
        
        // Wither spawn roar
        world.playSound(center, Sound.ENTITY_WITHER_SPAWN, 2.0f, 1.0f);
        
        // Create soul particle sphere
        ParticleUtils.spawnSphere(center.clone().add(0, 1, 0), Particle.SOUL, 5.0, 200);
        
        new BukkitRunnable() {
            int ticks = 0;
            final int duration = 100; // 5 seconds
            int skullsLaunched = 0;
            
            @Override
            public void run() {
                // Runs with ticks 0 to 99 do the work; the run that sees 100 cancels, so the
                // effect lasts 100 ticks.
                if (ticks >= duration) {
                    this.cancel();
                    return;
                }
                
                // Re-read every tick so the effects follow the player, two blocks above the feet.
                Location playerLoc = player.getLocation().add(0, 2, 0);
                
                // Particle effects around player
                world.spawnParticle(Particle.SOUL, 
                    playerLoc, 
                    20, 2, 2, 2, 0.05);
                world.spawnParticle(Particle.SMOKE_NORMAL, 
                    playerLoc, 
                    15, 1.5, 1.5, 1.5, 0.02);
                
                // Launch skulls in random directions
                if (ticks % 5 == 0 && skullsLaunched < 30) {
                    // Random direction
                    double angle = Math.random() * Math.PI * 2;
                    // The pitch lies in [-π/2, π/2), and its vertical part is halved before
                    // normalizing, which tilts shots toward horizontal; for example, pitch π/6
                    // gives y 0.25 against a horizontal length of about 0.87 before normalizing.
                    double pitch = (Math.random() - 0.5) * Math.PI;
                    
                    Vector direction = new Vector(
                        Math.cos(angle) * Math.cos(pitch),
                        Math.sin(pitch) * 0.5,
                        Math.sin(angle) * Math.cos(pitch)
                    ).normalize();
                    
                    // The skull starts one block out along its direction, and the callback aims it
                    // and sets the charged flag before it joins the world.
                    world.spawn(
                        playerLoc.clone().add(direction), 
                        WitherSkull.class, 
                        s -> {
                            s.setDirection(direction);
                            s.setCharged(Math.random() < 0.3); // 30% chance for charged skulls
                        }
                    );
                    
                    world.playSound(playerLoc, Sound.ENTITY_WITHER_SHOOT, 1.0f, 
                        1.0f + (float)(Math.random() * 0.4));
                    
                    // Launches happen on ticks 0, 5, …, 95, so a full run sends out 20 skulls.
                    skullsLaunched++;
                }
                
                // Wither effect on nearby entities
                if (ticks % 10 == 0) {
                    // This pulse fires on ticks 0, 10, …, 90, ten in all, and hits every living
                    // entity in a 10-block box around the raised point with Wither at amplifier 2
                    // for 100 ticks and 5 damage credited to the player.
                    for (Entity entity : world.getNearbyEntities(playerLoc, 10, 10, 10)) {
                        // The reference comparison leaves out only the activating player; other
                        // players inside the box are hit.
                        if (entity instanceof LivingEntity && entity != player) {
                            LivingEntity living = (LivingEntity) entity;
                            
                            // Apply wither effect
                            living.addPotionEffect(new PotionEffect(
                                PotionEffectType.WITHER, 100, 2));
                            
                            // Direct damage
                            living.damage(5.0, player);
                        }
                    }
                }
                
                // Soul particles swirling
                double spiralAngle = ticks * 0.3;
                for (int i = 0; i < 3; i++) {
                    double a = spiralAngle + (i * Math.PI * 2 / 3);
                    // The radius swings between 1 and 5 blocks (3 ± 2) over about 63 ticks, while
                    // the spiral angle advances 0.3 rad per tick and the three flames stay 120°
                    // apart; at tick 0 they sit 3 blocks out at 0°, 120° and 240°.
                    double radius = 3.0 + Math.sin(ticks * 0.1) * 2.0;
                    double x = radius * Math.cos(a);
                    double z = radius * Math.sin(a);
                    
                    world.spawnParticle(Particle.SOUL_FIRE_FLAME, 
                        playerLoc.clone().add(x, 0, z), 
                        5, 0.1, 0.1, 0.1, 0.0);
                }
                
                // The counter is incremented last, so the first run already fires a skull and a
                // damage pulse.
                ticks++;
            }
        }.runTaskTimer(plugin, 0L, 1L);
        
        return true;
    }
}
