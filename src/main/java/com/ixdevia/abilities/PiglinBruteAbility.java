/*
 * Summons four Piglin Brutes with golden axes around the player and runs a per-tick task for 600
 * ticks. The task trails lava particles behind each brute and aims them at nearby creatures every
 * 10 ticks. The brutes carry the owner UUID and "mob_token_summon" tags, so summons and the owner
 * are left out of targeting. On timeout any still-valid brute is removed and the player is
 * notified.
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
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.PiglinBrute;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.scheduler.BukkitRunnable;

public class PiglinBruteAbility {

    public static boolean execute(IxdeVia plugin, Player player) {
        Location center = player.getLocation();
        player.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "PIGLIN BRUTE TOKEN ACTIVATED!");
        player.sendMessage(ChatColor.RED + "Brute Force summoned!");
        
        SoundUtils.playTokenActivateSound(center);
        SoundUtils.playSummonSound(center);
        
        World world = center.getWorld();
        List<PiglinBrute> brutes = new ArrayList<>();
        
        // Spawn 4 Piglin Brutes (stronger)
        for (int i = 0; i < 4; i++) {
            // Four angles 90 degrees apart on a 3-block ring. For i = 2 the angle is π, so the
            // offset is (-3, 0, 0).
            double angle = (2 * Math.PI * i) / 4;
            Location spawnLoc = center.clone().add(3 * Math.cos(angle), 0, 3 * Math.sin(angle));
            
            // Spawn VFX
            world.spawnParticle(Particle.LAVA, spawnLoc, 30, 0.5, 1, 0.5, 0);
            
            PiglinBrute brute = world.spawn(spawnLoc, PiglinBrute.class, b -> {
                // Stops conversion to a zombified form outside the Nether.
                b.setImmuneToZombification(true);
                b.setMetadata("owner", new FixedMetadataValue(plugin, player.getUniqueId().toString()));
                b.setMetadata("mob_token_summon", new FixedMetadataValue(plugin, true));
                b.setPersistent(false);
                
                // Give them golden axes
                b.getEquipment().setItemInMainHand(new ItemStack(Material.GOLDEN_AXE));
            });
            brutes.add(brute);
            
            world.playSound(spawnLoc, Sound.ENTITY_PIGLIN_BRUTE_ANGRY, 1.0f, 1.0f);
        }
        
        // Aggressive hunting
        new BukkitRunnable() {
            int ticks = 0;
            
            @Override
            public void run() {
                // Passes on the 601st run. At 20 ticks per second that is the 30 seconds noted.
                if (ticks >= 600) { // 30 seconds
                    for (PiglinBrute brute : brutes) {
                        if (brute.isValid()) {
                            brute.remove();
                        }
                    }
                    player.sendMessage(ChatColor.GOLD + "Your Piglin Brutes have dispersed!");
                    cancel();
                    return;
                }
                
                for (PiglinBrute brute : brutes) {
                    // Removed or dead brutes stay in the list and are skipped each tick.
                    if (!brute.isValid()) continue;
                    
                    // Visual effect - lava particles
                    brute.getWorld().spawnParticle(Particle.LAVA, brute.getLocation(), 2, 0.3, 0.5, 0.3, 0);
                    
                    // Aggressive targeting
                    if (ticks % 10 == 0) {
                        // Takes the first qualifying entity in the returned list rather than the
                        // nearest, and other players count as targets. The break ensures only one
                        // setTarget per brute each refresh.
                        for (Entity entity : brute.getNearbyEntities(20, 10, 20)) {
                            if (entity instanceof LivingEntity && 
                                entity != player && 
                                !entity.hasMetadata("mob_token_summon")) {
                                
                                brute.setTarget((LivingEntity) entity);
                                break;
                            }
                        }
                    }
                }
                
                // Incremented after the loop, so tick 0 runs the targeting pass immediately.
                ticks++;
            }
        }.runTaskTimer(plugin, 0L, 1L);
        
        return true;
    }
}
