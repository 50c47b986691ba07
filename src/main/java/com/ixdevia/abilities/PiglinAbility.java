/*
 * Sends a lava burst at the player's feet, then summons eight Piglins, each randomly armed, on a
 * four-block ring. A repeating task then points them at nearby creatures for 500 ticks. The list
 * built while spawning is the task's only state. The task skips dead Piglins and, when time is up,
 * removes the rest and messages the player. The owner and anything tagged "mob_token_summon" are
 * never targeted.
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
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Piglin;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.scheduler.BukkitRunnable;

public class PiglinAbility {

    public static boolean execute(IxdeVia plugin, Player player) {
        Location center = player.getLocation();
        player.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "PIGLIN TOKEN ACTIVATED!");
        player.sendMessage(ChatColor.YELLOW + "Golden Army summoned!");
        
        SoundUtils.playTokenActivateSound(center);
        
        World world = center.getWorld();
        List<Piglin> piglins = new ArrayList<>();
        
        // Spawn 8 Piglins in a circle
        world.spawnParticle(Particle.LAVA, center, 50, 2, 1, 2, 0);
        for (int i = 0; i < 8; i++) {
            double angle = (2 * Math.PI * i) / 8;
            // Ring of radius 4. For i = 4 the angle is π, an offset of (-4, 0, 0).
            Location spawnLoc = center.clone().add(4 * Math.cos(angle), 0, 4 * Math.sin(angle));
            
            Piglin piglin = world.spawn(spawnLoc, Piglin.class, p -> {
                // Stops the Piglin from converting to a zombified piglin, as it otherwise would
                // outside the Nether.
                p.setImmuneToZombification(true);
                p.setMetadata("owner", new FixedMetadataValue(plugin, player.getUniqueId().toString()));
                p.setMetadata("mob_token_summon", new FixedMetadataValue(plugin, true));
                p.setPersistent(false);
                
                // Randomly equip a crossbow or a golden sword
                if (Math.random() < 0.5) {
                    p.getEquipment().setItemInMainHand(new ItemStack(Material.CROSSBOW));
                } else {
                    p.getEquipment().setItemInMainHand(new ItemStack(Material.GOLDEN_SWORD));
                }
            });
            piglins.add(piglin);
        }
        
        // Attack waves
        new BukkitRunnable() {
            int ticks = 0;
            
            @Override
            public void run() {
                // Passes on the 501st run. Living Piglins are removed whether or not they are
                // fighting.
                if (ticks >= 500) { // 25 seconds
                    for (Piglin piglin : piglins) {
                        if (piglin.isValid()) {
                            piglin.remove();
                        }
                    }
                    player.sendMessage(ChatColor.GOLD + "Your Golden Army has dispersed!");
                    cancel();
                    return;
                }
                
                for (Piglin piglin : piglins) {
                    if (!piglin.isValid()) continue;
                    
                    // Periodically target nearby enemies
                    if (ticks % 10 == 0) {
                        // The box is 40 blocks wide and 20 tall. The first qualifying entity in
                        // the returned list is taken, not the nearest, and it may be another
                        // player or a passive mob.
                        for (Entity entity : piglin.getNearbyEntities(20, 10, 20)) {
                            if (entity instanceof LivingEntity && 
                                entity != player && 
                                !entity.hasMetadata("mob_token_summon")) {
                                
                                piglin.setTarget((LivingEntity) entity);
                                break;
                            }
                        }
                    }
                }
                
                ticks++;
            }
        }.runTaskTimer(plugin, 0L, 1L);
        
        return true;
    }
}
