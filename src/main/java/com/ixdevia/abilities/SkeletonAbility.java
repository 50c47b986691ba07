/*
 * Surrounds the player with ten bow skeletons that fire arrow volleys at nearby enemies for 20
 * seconds. execute places each archer on the surface, tags it and stores it in a list. It then
 * starts a one-tick repeating task, after a one-second delay, that shares that list. Every 30
 * ticks each live archer is pointed at the enemy from findNearestEnemy and fires three
 * hand-spawned arrows through shootArrowBarrage. After 400 ticks the task removes the surviving
 * archers and stops.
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
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class SkeletonAbility {

    public static boolean execute(IxdeVia plugin, Player player) {
        Location center = player.getLocation();
        
        // Visual and sound effects for activation
        player.sendMessage(ChatColor.WHITE + "" + ChatColor.BOLD + "SKELETON TOKEN ACTIVATED!");
        player.sendMessage(ChatColor.GRAY + "Arrow Storm unleashed!");
        
        // Play token activation sound
        SoundUtils.playTokenActivateSound(center);
        SoundUtils.playSkeletonSound(center);
        
        World world = center.getWorld();
        
        List<Skeleton> archers = new ArrayList<>();
        
        // Spawn skeleton archers around player
        for (int i = 0; i < 10; i++) {
            // Ten 36-degree steps on a radius of 5: i = 0 sits 5 blocks along +X, and i = 5 sits 5
            // blocks along -X.
            double angle = (Math.PI * 2 * i) / 10;
            Location spawnLoc = center.clone().add(
                5 * Math.cos(angle),
                0,
                5 * Math.sin(angle)
            );
            // Each spot moves to one block above the highest block in its column, so archers stand
            // on the top surface rather than at the player's height. A player underground can
            // therefore get archers on the surface above.
            spawnLoc.setY(world.getHighestBlockYAt(spawnLoc) + 1);
            
            // Spawn effect
            world.spawnParticle(Particle.SMOKE_NORMAL, spawnLoc, 30, 0.3, 0.5, 0.3, 0.05);
            world.spawnParticle(Particle.SOUL, spawnLoc, 15, 0.3, 0.5, 0.3, 0.02);
            
            Skeleton skeleton = world.spawn(spawnLoc, Skeleton.class, s -> {
                s.setCustomName(ChatColor.WHITE + player.getName() + "'s Archer");
                s.setCustomNameVisible(false);
                s.setMetadata("owner", new FixedMetadataValue(plugin, player.getUniqueId().toString()));
                s.setMetadata("mob_token_summon", new FixedMetadataValue(plugin, true));
                // Not persistent, so the archer is not saved with its chunk.
                s.setPersistent(false);
                s.getEquipment().setItemInMainHand(new ItemStack(Material.BOW));
            });
            
            // This list is the timer's only handle on the archers; the cleanup branch removes only
            // what is in it.
            archers.add(skeleton);
        }
        
        // Rain arrows for 20 seconds
        new BukkitRunnable() {
            int ticks = 0;
            // 400 runs at one per tick. Because the task starts 20 ticks late, cleanup comes about
            // 21 seconds after activation.
            final int maxDuration = 400; // 20 seconds
            
            @Override
            public void run() {
                // Archers that already died fail isValid and get no particles or removal.
                if (ticks >= maxDuration) {
                    for (Skeleton skeleton : archers) {
                        if (skeleton.isValid()) {
                            skeleton.getWorld().spawnParticle(Particle.SOUL, 
                                skeleton.getLocation(), 20, 0.3, 0.5, 0.3, 0.02);
                            skeleton.remove();
                        }
                    }
                    player.sendMessage(ChatColor.WHITE + "Your Skeleton Archers have dispersed!");
                    cancel();
                    return;
                }
                
                // Every 1.5 seconds, archers shoot
                if (ticks % 30 == 0) {
                    // Volleys fire at ticks 0, 30, ..., 390, fourteen in all. Each live archer
                    // with a target fires three arrows per volley.
                    for (Skeleton skeleton : archers) {
                        if (!skeleton.isValid()) continue;
                        
                        LivingEntity target = findNearestEnemy(skeleton, player, 30);
                        if (target != null) {
                            // setTarget also points the skeleton's own AI at the same entity,
                            // alongside the arrows spawned by hand.
                            skeleton.setTarget(target);
                            shootArrowBarrage(skeleton, target);
                        }
                    }
                }
                
                ticks++;
            }
        }.runTaskTimer(plugin, 20L, 1L);
        
        return true;
    }
    
    /**
     * Fires three arrows from the skeleton's eye toward a point one block above the target's feet.
     * Each arrow's unit direction gets a random nudge of under 0.05 on each axis, is normalised
     * again and is scaled to speed 2.5. Each arrow starts half a block ahead of the eye along the
     * un-nudged direction. The skeleton is set as shooter, and each arrow's base damage is 4.
     */
    private static void shootArrowBarrage(Skeleton skeleton, LivingEntity target) {
        Location skeletonLoc = skeleton.getEyeLocation();
        Location targetLoc = target.getLocation().add(0, 1, 0);
        
        // Calculate direction
        Vector direction = targetLoc.toVector().subtract(skeletonLoc.toVector()).normalize();
        
        // Fire 3 arrows with slight variation
        for (int i = 0; i < 3; i++) {
            Vector spread = direction.clone().add(new Vector(
                (Math.random() - 0.5) * 0.1,
                (Math.random() - 0.5) * 0.1,
                (Math.random() - 0.5) * 0.1
            )).normalize();
            
            skeleton.getWorld().spawn(
                skeletonLoc.clone().add(direction.clone().multiply(0.5)), 
                Arrow.class, 
                a -> {
                    // multiply changes spread in place, but spread is a fresh clone for each
                    // arrow, so direction is untouched.
                    a.setVelocity(spread.multiply(2.5));
                    a.setShooter(skeleton);
                    a.setDamage(4.0);
                }
            );
        }
        
        // Shooting sound
        skeleton.getWorld().playSound(skeletonLoc, Sound.ENTITY_SKELETON_SHOOT, 1.0f, 1.0f);
    }
    
    /**
     * Returns the closest living entity within range of the archer, or null. It skips the owner,
     * armor stands and tagged summons. Because the search starts at range with a strict
     * comparison, entities in the corners of the query cube or exactly range away are never
     * chosen.
     */
    private static LivingEntity findNearestEnemy(Skeleton skeleton, Player owner, double range) {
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
