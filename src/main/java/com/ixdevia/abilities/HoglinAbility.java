/*
 * Summons four non-persistent Hoglins around the player, then runs a per-tick task that steers
 * them at nearby living entities and flings anything that comes within two blocks of one of them.
 * Each Hoglin is tagged with the owner's UUID and the shared "mob_token_summon" marker. Every
 * targeting and knockback check here uses that marker to spare summons, and the owner is skipped
 * by direct comparison. The task is the only holder of the spawned list: after 500 runs it removes
 * any Hoglin still valid, tells the player and cancels itself.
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
import org.bukkit.entity.Entity;
import org.bukkit.entity.Hoglin;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class HoglinAbility {

    public static boolean execute(IxdeVia plugin, Player player) {
        Location center = player.getLocation();
        player.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "HOGLIN TOKEN ACTIVATED!");
        player.sendMessage(ChatColor.DARK_RED + "Savage Charge unleashed!");
        
        SoundUtils.playTokenActivateSound(center);
        
        World world = center.getWorld();
        List<Hoglin> hoglins = new ArrayList<>();
        
        // Spawn 4 Hoglins
        for (int i = 0; i < 4; i++) {
            // Gives four evenly spaced angles: 0, π/2, π and 3π/2. For i = 1 the offset is (3·cos
            // π/2, 0, 3·sin π/2), about (0, 0, 3), which is three blocks along +Z.
            double angle = (2 * Math.PI * i) / 4;
            Location spawnLoc = center.clone().add(3 * Math.cos(angle), 0, 3 * Math.sin(angle));
            
            // The consumer runs before the entity is added to the world, so the tags and settings
            // are in place before anything can react to it.
            Hoglin hoglin = world.spawn(spawnLoc, Hoglin.class, h -> {
                h.setImmuneToZombification(true);
                h.setMetadata("owner", new FixedMetadataValue(plugin, player.getUniqueId().toString()));
                h.setMetadata("mob_token_summon", new FixedMetadataValue(plugin, true));
                // Non-persistent, so the summon is not saved if its chunk unloads.
                h.setPersistent(false);
            });
            hoglins.add(hoglin);
            
            world.playSound(spawnLoc, Sound.ENTITY_HOGLIN_ANGRY, 1.0f, 1.0f);
        }
        
        // Charge attack and knockback
        new BukkitRunnable() {
            int ticks = 0;
            
            @Override
            public void run() {
                // With a one-tick period this check passes on the 501st run. The countdown runs
                // out even if every Hoglin has already died.
                if (ticks >= 500) { // 25 seconds
                    for (Hoglin hoglin : hoglins) {
                        if (hoglin.isValid()) {
                            hoglin.remove();
                        }
                    }
                    player.sendMessage(ChatColor.RED + "Your Hoglins have dispersed!");
                    cancel();
                    return;
                }
                
                for (Hoglin hoglin : hoglins) {
                    // Dead or removed Hoglins stay in the list and are skipped, not pruned.
                    if (!hoglin.isValid()) continue;
                    
                    // Find targets within 15 blocks
                    if (ticks % 10 == 0) {
                        // Takes the first qualifying entity in the returned list rather than the
                        // nearest, so this can pick other players or passive mobs. The break means
                        // each Hoglin gets at most one target per refresh.
                        for (Entity entity : hoglin.getNearbyEntities(15, 10, 15)) {
                            if (entity instanceof LivingEntity && 
                                entity != player && 
                                !entity.hasMetadata("mob_token_summon")) {
                                
                                hoglin.setTarget((LivingEntity) entity);
                                break;
                            }
                        }
                    }
                    
                    // Knockback nearby entities
                    for (Entity entity : hoglin.getNearbyEntities(2, 2, 2)) {
                        if (entity instanceof LivingEntity && 
                            entity != player && 
                            !entity.hasMetadata("mob_token_summon")) {
                            
                            // Pushes the entity straight away from the Hoglin horizontally. An
                            // entity one block east gives (1, 0, 0), scaled to (1.5, 0, 0), then Y
                            // is forced to 1 for (1.5, 1, 0). This is applied every tick while the
                            // entity stays inside the 2-block box.
                            Vector knockback = entity.getLocation().toVector()
                                    .subtract(hoglin.getLocation().toVector())
                                    .normalize()
                                    .multiply(1.5)
                                    .setY(1);
                            entity.setVelocity(knockback);
                        }
                    }
                }
                
                ticks++;
            }
        }.runTaskTimer(plugin, 0L, 1L);
        
        return true;
    }
}
