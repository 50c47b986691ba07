/*
 * Drops a size-10 slime five blocks above the player and slams it up and down for about 10
 * seconds. Its AI is off, so it moves only by velocities set here. A 40-tick repeating task pushes
 * it down hard, then schedules a one-shot task 10 ticks later. That task plays impact effects,
 * knocks back and damages entities around the slime, and throws it upward with a random sideways
 * push. The repeating task counts five slams and removes the slime on the sixth run, or ends early
 * once the slime is no longer valid.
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
import org.bukkit.entity.Slime;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class SlimeAbility {

    public static boolean execute(IxdeVia plugin, Player player) {
        Location center = player.getLocation();
        
        // Visual and sound effects for activation
        player.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "SLIME TOKEN ACTIVATED!");
        player.sendMessage(ChatColor.DARK_GREEN + "Slime Bounce unleashed!");
        
        // Play token activation sound
        SoundUtils.playTokenActivateSound(center);
        
        World world = center.getWorld();
        
        // Spawn giant bouncing slime
        Slime slime = world.spawn(center.clone().add(0, 5, 0), Slime.class, s -> {
            s.setSize(10); // Giant slime
            s.setCustomName(ChatColor.GREEN + "Giant Bouncy Slime");
            s.setCustomNameVisible(true);
            s.setMetadata("owner", new FixedMetadataValue(plugin, player.getUniqueId().toString()));
            s.setMetadata("mob_token_summon", new FixedMetadataValue(plugin, true));
            s.setPersistent(false);
            // With AI disabled the slime neither wanders nor attacks on its own; all of its
            // movement comes from the setVelocity calls in the tasks.
            s.setAI(false); // We'll control movement
        });
        
        // Spawn effect
        world.spawnParticle(Particle.SLIME, center, 100, 2, 2, 2, 0.1);
        world.playSound(center, Sound.ENTITY_SLIME_SQUISH, 2.0f, 0.5f);
        
        // Bounce around, dealing damage to nearby mobs
        new BukkitRunnable() {
            int bounces = 0;
            // Slams happen at ticks 0, 40, 80, 120 and 160. The run at 200 sees 5 and removes the
            // slime, about 10 seconds after activation.
            final int maxBounces = 5; // 5 bounces over 10 seconds
            
            @Override
            public void run() {
                if (bounces >= maxBounces || !slime.isValid()) {
                    if (slime.isValid()) {
                        slime.getWorld().spawnParticle(Particle.SLIME, 
                            slime.getLocation(), 200, 3, 3, 3, 0.2);
                        slime.remove();
                    }
                    player.sendMessage(ChatColor.GREEN + "Giant Slime has bounced away!");
                    cancel();
                    return;
                }
                
                // Slam down
                slime.setVelocity(new Vector(0, -2, 0));
                
                // Bounce effect
                new BukkitRunnable() {
                    @Override
                    public void run() {
                        // The impact is read 10 ticks after the downward push, by which time the
                        // slime has been driven toward the ground.
                        Location newLoc = slime.getLocation();
                        
                        // Bounce particles and sound
                        world.spawnParticle(Particle.SLIME, newLoc, 80, 4, 1, 4, 0.1);
                        world.playSound(newLoc, Sound.ENTITY_SLIME_SQUISH, 2.0f, 0.3f);
                        world.playSound(newLoc, Sound.ENTITY_GENERIC_EXPLODE, 0.5f, 1.5f);
                        
                        // Damage nearby mobs
                        for (Entity entity : world.getNearbyEntities(newLoc, 8, 5, 8)) {
                            // Only the owner and the slime itself are skipped, so tagged summons
                            // and armor stands in the 8 by 5 by 8 box are also knocked back and
                            // take 6 damage credited to the player.
                            if (entity instanceof LivingEntity && entity != player && entity != slime) {
                                LivingEntity living = (LivingEntity) entity;
                                
                                // Knockback
                                Vector knockback = entity.getLocation().toVector()
                                    .subtract(newLoc.toVector()).normalize().multiply(3).setY(2);
                                // The direction away from the impact point is scaled to 3, with Y
                                // forced to 2. An entity 4 blocks north at the same height gets
                                // velocity (0, 2, -3). After the loop, the slime gets a random
                                // sideways push of under 1 on each horizontal axis and an upward
                                // speed of 1.5.
                                entity.setVelocity(knockback);
                                
                                // Damage
                                living.damage(6.0, player);
                            }
                        }
                        
                        // Move to new random location
                        slime.setVelocity(new Vector(
                            (Math.random() - 0.5) * 2,
                            1.5,
                            (Math.random() - 0.5) * 2
                        ));
                    }
                }.runTaskLater(plugin, 10L);
                
                // The count rises when a slam is scheduled, not when its delayed impact runs.
                bounces++;
            }
        }.runTaskTimer(plugin, 0L, 40L); // Every 2 seconds
        
        return true;
    }
}
