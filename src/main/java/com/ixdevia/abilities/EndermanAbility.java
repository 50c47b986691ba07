/*
 * Teleports the activating player to another player chosen from a menu. execute only plays effects
 * and opens the selection menu through TokenMenuGUI. executeTeleport takes the chosen target and
 * runs a five-second countdown that stops if the player quits or dies. performTeleport then moves
 * the player, half a second later, to where the target stood when the countdown ended. Living
 * entities that were within 2.5 blocks of the player are brought along.
 */
package com.ixdevia.abilities;

import com.ixdevia.IxdeVia;
import com.ixdevia.gui.TokenMenuGUI;
import com.ixdevia.utils.ParticleUtils;
import com.ixdevia.utils.SoundUtils;

import java.util.Collection;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class EndermanAbility {
    
    /**
     * Returns true as soon as the menu opens; no teleport happens unless executeTeleport is later
     * called with a target.
     */
    public static boolean execute(IxdeVia plugin, Player player) {
        player.sendMessage(ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + "ENDERMAN TOKEN ACTIVATED!");
        player.sendMessage(ChatColor.LIGHT_PURPLE + "Select a player to teleport to...");
        SoundUtils.playTokenActivateSound(player.getLocation());
        ParticleUtils.spawnPortal(plugin, player.getLocation(), 2.0, 40);
        
        // Open player selection GUI
        TokenMenuGUI.openPlayerSelectGUI(plugin, player);
        
        return true;
    }
    
    public static void executeTeleport(IxdeVia plugin, Player player, Player target) {
        player.sendMessage(ChatColor.DARK_PURPLE + "Teleporting to " + ChatColor.GOLD + target.getName() + 
                          ChatColor.DARK_PURPLE + " in 5 seconds...");
        
        Location playerLoc = player.getLocation();
        SoundUtils.playTeleportSound(playerLoc);
        
        // Runs every 20 ticks starting now. The first five runs show 5, 4, 3, 2, 1, and the sixth
        // run, about 5 seconds in, teleports. The pitch rises 0.2 per step, from 1.0 at 5 to 1.8
        // at 1.
        new BukkitRunnable() {
            int countdown = 5;
            
            @Override
            public void run() {
                // Checked before the countdown step, so a player who quits or dies mid-countdown
                // is never moved. The target's state is checked only in performTeleport.
                if (!player.isOnline() || player.isDead()) {
                    cancel();
                    return;
                }
                if (countdown <= 0) {
                    cancel();
                    performTeleport(plugin, player, target);
                    return;
                }
                
                // Countdown effects
                player.sendMessage(ChatColor.LIGHT_PURPLE + "" + countdown + "...");
                player.getWorld().spawnParticle(Particle.PORTAL, player.getLocation().add(0, 1, 0), 50, 1, 1, 1, 0.5);
                player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 1.0f, 1.0f + (0.2f * (5 - countdown)));
                
                countdown--;
            }
        }.runTaskTimer(plugin, 0L, 20L);
    }
    
    private static void performTeleport(IxdeVia plugin, Player player, Player target) {
        if (!target.isOnline()) {
            player.sendMessage(ChatColor.RED + "Target player is no longer online!");
            return;
        }
        
        Location originLoc = player.getLocation();
        // Both locations are snapshots taken now, so the player lands where the target stood at
        // this moment, not where they are 10 ticks later.
        Location targetLoc = target.getLocation();
        
        // Teleportation effects at origin
        ParticleUtils.spawnPortal(plugin, originLoc, 5.0, 60);
        SoundUtils.playTeleportSound(originLoc);
        originLoc.getWorld().playSound(originLoc, Sound.ENTITY_ENDERMAN_TELEPORT, 2.0f, 0.8f);
        originLoc.getWorld().playSound(originLoc, Sound.BLOCK_END_PORTAL_SPAWN, 0.5f, 1.5f);
        
        // Store entities near player for teleportation
        Collection<Entity> nearbyEntities = originLoc.getWorld().getNearbyEntities(originLoc, 2.5, 2.5, 2.5);
        
        // Teleport after a short delay
        new BukkitRunnable() {
            @Override
            public void run() {
                player.teleport(targetLoc);
                
                // End effect at destination
                ParticleUtils.spawnPortal(plugin, targetLoc, 5.0, 60);
                SoundUtils.playTeleportSound(targetLoc);
                targetLoc.getWorld().playSound(targetLoc, Sound.ENTITY_ENDERMAN_TELEPORT, 2.0f, 1.2f);
                
                // Teleport nearby entities
                for (Entity entity : nearbyEntities) {
                    if (entity instanceof LivingEntity && entity != player) {
                        // Each passenger lands up to 1.5 blocks off the destination in X and Z, at
                        // the same height.
                        Location randomOffset = targetLoc.clone().add(
                            (Math.random() - 0.5) * 3,
                            0,
                            (Math.random() - 0.5) * 3
                        );
                        entity.teleport(randomOffset);
                        
                        if (entity instanceof Player p) {
                            p.sendMessage(ChatColor.DARK_PURPLE + "You were pulled through the void by " + 
                                        ChatColor.GOLD + player.getName() + ChatColor.DARK_PURPLE + "!");
                        }
                    }
                }
                
                player.sendMessage(ChatColor.GREEN + "Teleported to " + ChatColor.GOLD + target.getName() + 
                                 ChatColor.GREEN + "!");
                target.sendMessage(ChatColor.DARK_PURPLE + player.getName() + ChatColor.LIGHT_PURPLE + 
                                 " appeared from the void!");
            }
        }.runTaskLater(plugin, 10L);
    }
}
