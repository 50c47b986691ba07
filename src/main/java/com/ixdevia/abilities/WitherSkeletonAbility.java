/*
 * Summons six named wither skeletons in a ring around the player, then drives them from a per-tick
 * task for 500 ticks. Each warrior still alive withers non-summoned living entities close to it
 * and is pointed every 10 ticks at the nearest enemy found by findNearestEnemy. When the time is
 * up, the task removes the warriors still present and messages the player. The warriors list is
 * filled before the task is scheduled and is only read afterwards.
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
import org.bukkit.World;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.WitherSkeleton;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class WitherSkeletonAbility {
    
    public static boolean execute(IxdeVia plugin, Player player) {
        Location center = player.getLocation();
        
        player.sendMessage(ChatColor.DARK_GRAY.toString() + ChatColor.BOLD + "WITHER SKELETON TOKEN ACTIVATED!");
        player.sendMessage(ChatColor.GRAY + "Wither Strike unleashed!");
        SoundUtils.playTokenActivateSound(center);
        SoundUtils.playWitherSound(center);
        final World world = center.getWorld();
        final List<WitherSkeleton> warriors = new ArrayList<>();
        
        // Summon 6 Wither Skeletons in a circle
        for (int i = 0; i < 6; i++) {
            // Six points 60° apart on a radius-3 circle; for i = 1 the angle is π/3, giving an
            // offset of (1.5, 0, ≈2.6).
            double angle = (2 * Math.PI * i) / 6;
            Location spawnLoc = center.clone().add(3 * Math.cos(angle), 0, 3 * Math.sin(angle));
            // The Y is replaced with one above the highest block in that column, so a warrior
            // stands on the top surface there, which can be above the player if something
            // overhangs.
            spawnLoc.setY(world.getHighestBlockYAt(spawnLoc) + 1);
            
            // Spawn effect
            world.spawnParticle(Particle.SOUL, spawnLoc, 40, 0.3, 0.5, 0.3, 0.05);
            world.spawnParticle(Particle.SMOKE_NORMAL, spawnLoc, 30, 0.3, 0.5, 0.3, 0.02);
            
            // The callback names and tags the skeleton before it enters the world; the
            // "mob_token_summon" tag is what the filters below test so warriors never wither or
            // target each other or other summons.
            WitherSkeleton skeleton = world.spawn(spawnLoc, WitherSkeleton.class, s -> {
                s.setCustomName(ChatColor.DARK_GRAY + player.getName() + "'s Wither Warrior");
                s.setMetadata("owner", new FixedMetadataValue(plugin, player.getUniqueId().toString()));
                s.setMetadata("mob_token_summon", new FixedMetadataValue(plugin, true));
                s.setPersistent(false);
                
                // Give them stone swords
                s.getEquipment().setItemInMainHand(new ItemStack(Material.STONE_SWORD));
            });
            
            warriors.add(skeleton);
        }
        
        // Run for 25 seconds
        new BukkitRunnable() {
            int ticks = 0;
            final int maxDuration = 500;
            
            @Override
            public void run() {
                // 500 ticks is 25 seconds at the standard 20 ticks per second; warriors that died
                // earlier fail isValid and are skipped, because the list is never pruned.
                if (ticks >= maxDuration) {
                    // Remove all warriors
                    for (WitherSkeleton skeleton : warriors) {
                        if (skeleton.isValid()) {
                            skeleton.getWorld().spawnParticle(Particle.SOUL, 
                                skeleton.getLocation(), 30, 0.3, 0.5, 0.3, 0.05);
                            skeleton.remove();
                        }
                    }
                    player.sendMessage(ChatColor.DARK_GRAY + "Your Wither Warriors have dispersed!");
                    this.cancel();
                    return;
                }
                
                // Make warriors attack nearby enemies
                for (WitherSkeleton skeleton : warriors) {
                    if (!skeleton.isValid()) continue;
                    
                    // Keep spawn particles going
                    skeleton.getWorld().spawnParticle(Particle.SMOKE_NORMAL, 
                        skeleton.getLocation().add(0, 1, 0), 3, 0.2, 0.3, 0.2, 0.01);
                    
                    // Check for nearby enemies
                    for (Entity entity : skeleton.getNearbyEntities(3, 3, 3)) {
                        if (entity instanceof LivingEntity && entity != player 
                                && !entity.hasMetadata("mob_token_summon")) {
                            
                            LivingEntity living = (LivingEntity) entity;
                            
                            // Apply wither effect
                            if (ticks % 20 == 0) {
                                living.addPotionEffect(new PotionEffect(
                                    PotionEffectType.WITHER, 100, 1));
                            }
                        }
                    }
                    
                    // Periodically target the nearest enemy
                    if (ticks % 10 == 0) {
                        // Targets are re-chosen every 10 ticks within 20 blocks; when nothing
                        // qualifies, the skeleton keeps whatever target it already had.
                        LivingEntity target = findNearestEnemy(skeleton, player, 20.0);
                        if (target != null) {
                            skeleton.setTarget(target);
                        }
                    }
                }
                
                ticks++;
            }
        }.runTaskTimer(plugin, 0L, 1L);
        
        return true;
    }
    
    /**
     * Returns the closest living entity around the skeleton, skipping the owner, armor stands and
     * tagged summons, or null if none qualifies. Starting nearestDist at range trims the cube from
     * getNearbyEntities to a sphere: an entity at offset (15, 0, 15) is about 21.2 away and is
     * rejected at range 20. The strict < keeps the first of several equally distant entities.
     */
    private static LivingEntity findNearestEnemy(WitherSkeleton skeleton, Player owner, double range) {
        LivingEntity nearest = null;
        double nearestDist = range;
        
        for (Entity entity : skeleton.getNearbyEntities(range, range, range)) {
            if (entity instanceof LivingEntity && entity != owner 
                    && !(entity instanceof ArmorStand)
                    && !entity.hasMetadata("mob_token_summon")) {
                
                double dist = entity.getLocation().distance(skeleton.getLocation());
                if (dist < nearestDist) {
                    nearest = (LivingEntity) entity;
                    nearestDist = dist;
                }
            }
        }
        
        return nearest;
    }
}
