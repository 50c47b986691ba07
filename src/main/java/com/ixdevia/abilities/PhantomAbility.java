/*
 * Summons six enlarged, named Phantoms on a ring fifteen blocks above the player and drives them
 * for 400 ticks with a repeating task. Each tick every living Phantom emits portal particles.
 * Every 10 ticks each one retargets to the closest qualifying creature within 30 blocks, and every
 * 40 ticks each plays a bite sound. The owner and anything tagged "mob_token_summon" are never
 * chosen as targets. Cleanup removes surviving Phantoms with a portal burst and messages the
 * player.
 */
package com.ixdevia.abilities;

import com.ixdevia.IxdeVia;
import com.ixdevia.utils.SoundUtils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Phantom;
import org.bukkit.entity.Player;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.scheduler.BukkitRunnable;

public class PhantomAbility {

    public static boolean execute(IxdeVia plugin, Player player) {
        Location center = player.getLocation();
        player.sendMessage(ChatColor.BLUE + "" + ChatColor.BOLD + "PHANTOM TOKEN ACTIVATED!");
        player.sendMessage(ChatColor.DARK_BLUE + "Phantom Dive initiated!");
        
        SoundUtils.playTokenActivateSound(center);
        
        World world = center.getWorld();
        List<Phantom> phantoms = new ArrayList<>();
        
        // Spawn 6 Phantoms in the sky
        for (int i = 0; i < 6; i++) {
            double angle = (2 * Math.PI * i) / 6;
            // Radius 5, fifteen blocks up. For i = 1 the angle is π/3, an offset of about (2.5,
            // 15, 4.3).
            Location spawnLoc = center.clone().add(5 * Math.cos(angle), 15, 5 * Math.sin(angle));
            
            // Spawn VFX
            world.spawnParticle(Particle.PORTAL, spawnLoc, 30, 0.5, 0.5, 0.5, 0.1);
            
            Phantom phantom = world.spawn(spawnLoc, Phantom.class, p -> {
                p.setSize(3); // Larger phantoms
                // The name is set but, unlike the golems, not forced visible.
                p.setCustomName(ChatColor.BLUE + player.getName() + "'s Phantom");
                p.setMetadata("owner", new FixedMetadataValue(plugin, player.getUniqueId().toString()));
                p.setMetadata("mob_token_summon", new FixedMetadataValue(plugin, true));
                p.setPersistent(false);
            });
            phantoms.add(phantom);
            
            world.playSound(spawnLoc, Sound.ENTITY_PHANTOM_AMBIENT, 1.0f, 1.0f);
        }
        
        // Dive attacks and vanishing
        new BukkitRunnable() {
            int ticks = 0;
            final int maxDuration = 400; // 20 seconds
            
            @Override
            public void run() {
                // Ends on the 401st run. The 20-second figure assumes 20 ticks per second.
                if (ticks >= maxDuration) {
                    for (Phantom phantom : phantoms) {
                        if (phantom.isValid()) {
                            // Despawn VFX
                            phantom.getWorld().spawnParticle(Particle.PORTAL, phantom.getLocation(), 30, 0.5, 0.5, 0.5, 0.1);
                            phantom.remove();
                        }
                    }
                    player.sendMessage(ChatColor.BLUE + "Your Phantoms have vanished!");
                    cancel();
                    return;
                }
                
                for (Phantom phantom : phantoms) {
                    if (!phantom.isValid()) continue;
                    
                    // Visual effect - particles following phantom
                    phantom.getWorld().spawnParticle(Particle.PORTAL, phantom.getLocation(), 5, 0.3, 0.3, 0.3, 0);
                    
                    // Auto-target the nearest enemy within 30 blocks
                    if (ticks % 10 == 0) {
                        LivingEntity target = findNearestEnemy(phantom, player, 30);
                        // A null result leaves the previous target in place.
                        if (target != null) {
                            phantom.setTarget(target);
                        }
                    }
                    
                    // Periodic dive attack sound
                    if (ticks % 40 == 0) {
                        // Since ticks starts at 0, this fires on runs 0, 40, 80 and so on up to
                        // 360. That is ten times per Phantom over its lifetime.
                        phantom.getWorld().playSound(phantom.getLocation(), Sound.ENTITY_PHANTOM_BITE, 1.0f, 1.0f);
                    }
                }
                
                ticks++;
            }
        }.runTaskTimer(plugin, 0L, 1L);
        
        return true;
    }
    
    /**
     * Returns the nearest entity within range that is living, not an armor stand, untagged and not
     * the owner, or null.
     */
    private static LivingEntity findNearestEnemy(Phantom phantom, Player owner, double range) {
        LivingEntity nearest = null;
        // Uses a strict distance cutoff. A target exactly 30 blocks away, or in a box corner
        // beyond 30, is not chosen.
        double nearestDist = range;
        
        for (Entity entity : phantom.getNearbyEntities(range, range, range)) {
            if (entity instanceof LivingEntity && 
                entity != owner && 
                !(entity instanceof ArmorStand) &&
                !entity.hasMetadata("mob_token_summon")) {
                
                double dist = entity.getLocation().distance(phantom.getLocation());
                // Strict comparison keeps the earlier of two equally distant candidates.
                if (dist < nearestDist) {
                    nearest = (LivingEntity) entity;
                    nearestDist = dist;
                }
            }
        }
        
        return nearest;
    }
}
