/*
 * Summons a ring of eight crossbow pillagers around the player and drives them for a fixed time.
 * execute spawns and tags each pillager and collects them in a list. It then starts a one-tick
 * repeating task that shares that list: every tenth tick it points each live pillager at the
 * closest enemy from findNearestEnemy, and after 500 ticks it removes the survivors and stops
 * itself. The "mob_token_summon" tag set at spawn is what findNearestEnemy uses to keep summons
 * from choosing each other as targets.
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
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Pillager;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.scheduler.BukkitRunnable;

public class PillagerAbility {

    public static boolean execute(IxdeVia plugin, Player player) {
        Location center = player.getLocation();
        
        // Visual and sound effects for activation
        player.sendMessage(ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "PILLAGER TOKEN ACTIVATED!");
        player.sendMessage(ChatColor.GRAY + "Raid Call answered!");
        
        // Play token activation sound
        SoundUtils.playTokenActivateSound(center);
        SoundUtils.playSummonSound(center);
        
        World world = center.getWorld();
        
        List<Pillager> pillagers = new ArrayList<>();
        
        // Summon raid horn effect
        world.playSound(center, Sound.EVENT_RAID_HORN, 2.0f, 1.0f);
        
        // Spawn pillager squad around player
        for (int i = 0; i < 8; i++) {
            // The circle is split into eight steps of 45 degrees. With the radius of 4 below, i =
            // 1 lands about (2.83, 0, 2.83) from the player.
            double angle = (Math.PI * 2 * i) / 8;
            Location spawnLoc = center.clone().add(
                4 * Math.cos(angle),
                0,
                4 * Math.sin(angle)
            );
            
            // Spawn effect at each location
            world.spawnParticle(Particle.SMOKE_NORMAL, spawnLoc, 30, 0.5, 1, 0.5, 0.05);
            
            // The consumer runs before the entity is added to the world, so the name, tags and
            // crossbow are already in place when it first appears.
            Pillager pillager = world.spawn(spawnLoc, Pillager.class, p -> {
                p.setCustomName(ChatColor.GRAY + player.getName() + "'s Pillager");
                p.setMetadata("owner", new FixedMetadataValue(plugin, player.getUniqueId().toString()));
                p.setMetadata("mob_token_summon", new FixedMetadataValue(plugin, true));
                // Not persistent, so the pillager is not saved with its chunk.
                p.setPersistent(false);
                p.getEquipment().setItemInMainHand(new ItemStack(Material.CROSSBOW));
            });
            
            // This list is the timer's only handle on the squad; a pillager not added here would
            // never be retargeted or removed at the end.
            pillagers.add(pillager);
        }
        
        // Attack enemies for 25 seconds
        new BukkitRunnable() {
            // Counts runs of the task; with a one-tick period this equals ticks since activation.
            int ticks = 0;
            final int maxDuration = 500; // 25 seconds
            
            @Override
            public void run() {
                // Ticks 0 to 499 drive the squad, and the run that sees 500 cleans up, about 25
                // seconds in total. Pillagers that already died fail isValid and are simply
                // skipped.
                if (ticks >= maxDuration) {
                    // Retreat effect
                    for (Pillager pillager : pillagers) {
                        if (pillager.isValid()) {
                            pillager.getWorld().spawnParticle(Particle.SMOKE_NORMAL, 
                                pillager.getLocation(), 30, 0.5, 0.5, 0.5, 0.05);
                            pillager.remove();
                        }
                    }
                    player.sendMessage(ChatColor.GRAY + "Your Pillager squad has retreated!");
                    cancel();
                    return;
                }
                
                // Find targets for pillagers
                for (Pillager pillager : pillagers) {
                    // Dead or removed pillagers stay in the list but are ignored from here on.
                    if (!pillager.isValid()) continue;
                    
                    // Update target every 10 ticks
                    if (ticks % 10 == 0) {
                        // Find nearest living entity that is not the owner or another summon
                        LivingEntity target = findNearestEnemy(pillager, player, 25);
                        // When nothing qualifies, the pillager keeps whatever target it already
                        // had instead of having it cleared.
                        if (target != null) {
                            pillager.setTarget(target);
                        }
                    }
                }
                
                ticks++;
            }
        }.runTaskTimer(plugin, 0L, 1L);
        
        return true;
    }
    
    /**
     * Returns the living entity closest to the pillager within range blocks, or null. The box
     * query is a cube of half-size range, so the distance test also drops its corners: with range
     * 25, an entity offset (20, 0, 20) is inside the box but 28.3 blocks away, so it is ignored.
     * The owner, armor stands and anything tagged "mob_token_summon" never qualify.
     */
    private static LivingEntity findNearestEnemy(Pillager pillager, Player owner, double range) {
        LivingEntity nearest = null;
        // Starting from range and comparing with a strict less-than means an entity exactly range
        // away is never chosen.
        double nearestDist = range;
        
        for (Entity entity : pillager.getNearbyEntities(range, range, range)) {
            if (entity instanceof LivingEntity && entity != owner 
                && !(entity instanceof ArmorStand)
                && !entity.hasMetadata("mob_token_summon")) {
                double dist = entity.getLocation().distance(pillager.getLocation());
                if (dist < nearestDist) {
                    nearest = (LivingEntity) entity;
                    nearestDist = dist;
                }
            }
        }
        
        return nearest;
    }
}
