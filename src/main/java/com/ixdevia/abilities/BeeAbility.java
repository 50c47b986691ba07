/*
 * Spawns fifteen angry bees around the player and runs them from a repeating task every tick. Each
 * bee gets the owner's UUID and the shared "mob_token_summon" marker. Every ten ticks, each living
 * bee targets the first qualifying living entity nearby and poisons it when within two blocks.
 * After 400 ticks the task removes the remaining bees and stops, and the method always returns
 * true.
 */
package com.ixdevia.abilities;

import com.ixdevia.IxdeVia;
import com.ixdevia.utils.SoundUtils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Bee;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * BEE TOKEN - Summon Bee Swarm
 * Spawns swarm of aggressive bees that chase enemies
 */
public class BeeAbility {
    
    public static boolean execute(IxdeVia plugin, Player player) {
        Location center = player.getLocation();
        
        player.sendMessage(ChatColor.YELLOW + "" + ChatColor.BOLD + "BEE TOKEN ACTIVATED!");
        player.sendMessage(ChatColor.GOLD + "Bee Swarm unleashed!");
        
        SoundUtils.playTokenActivateSound(center);
        
        World world = center.getWorld();
        
        List<Bee> bees = new ArrayList<>();
        // Each bee lands at a random offset of -2 to 2 blocks on x and z and 1 to 3 blocks above
        // the player's feet.
        for (int i = 0; i < 15; i++) {
            Location spawnLoc = center.clone().add(
                (Math.random() - 0.5) * 4,
                1 + Math.random() * 2,
                (Math.random() - 0.5) * 4
            );
            
            Bee bee = world.spawn(spawnLoc, Bee.class, b -> {
                // Anger is counted in ticks, so 600 keeps each bee hostile for about 30 seconds,
                // longer than the swarm lives.
                b.setAnger(600);
                b.setMetadata("owner", new FixedMetadataValue(plugin, player.getUniqueId().toString()));
                b.setMetadata("mob_token_summon", new FixedMetadataValue(plugin, true));
                // Non-persistent bees are not saved when their chunk unloads, so they cannot
                // outlive the server session.
                b.setPersistent(false);
            });
            
            bees.add(bee);
        }
        
        world.playSound(center, Sound.ENTITY_BEE_LOOP_AGGRESSIVE, 2.0f, 1.0f);
        
        new BukkitRunnable() {
            int ticks = 0;
            
            @Override
            public void run() {
                // At 20 ticks per second, 400 ticks ends the swarm after about 20 seconds.
                if (ticks >= 400) {
                    for (Bee bee : bees) {
                        if (bee.isValid()) {
                            bee.remove();
                        }
                    }
                    player.sendMessage(ChatColor.YELLOW + "Your Bee Swarm has dispersed!");
                    cancel();
                    return;
                }
                
                for (Bee bee : bees) {
                    if (!bee.isValid()) continue;
                    
                    if (ticks % 10 == 0) {
                        // The loop stops at the first match in the order getNearbyEntities
                        // returns, so the target is not necessarily the nearest. The owner and any
                        // tagged summon, including other players' summons, are skipped.
                        for (Entity entity : bee.getNearbyEntities(15, 10, 15)) {
                            if (entity instanceof LivingEntity && 
                                entity != player && 
                                !entity.hasMetadata("mob_token_summon")) {
                                
                                LivingEntity living = (LivingEntity) entity;
                                bee.setTarget(living);
                                
                                if (bee.getLocation().distance(entity.getLocation()) < 2) {
                                    // Amplifier 1 means Poison II, lasting 100 ticks (5 seconds).
                                    // It can only be reapplied on the ten-tick scan boundaries.
                                    living.addPotionEffect(new PotionEffect(
                                        PotionEffectType.POISON, 100, 1));
                                }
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
