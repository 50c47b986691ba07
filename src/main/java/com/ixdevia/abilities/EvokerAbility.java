/*
 * Runs three timed parts around the player's activation position. Fifteen rings of evoker fangs
 * spread outward, five Vexes spawn half a second apart, and a per-tick controller retargets the
 * Vexes and removes them after 400 ticks. The Vex list is filled by the spawn tasks and read by
 * the controller. All of these are scheduler tasks on the main server thread, so they never touch
 * the list at the same time. execute returns true once everything is scheduled.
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
import org.bukkit.entity.Entity;
import org.bukkit.entity.EvokerFangs;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Vex;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.scheduler.BukkitRunnable;

public class EvokerAbility {
    
    public static boolean execute(IxdeVia plugin, Player player) {
        Location center = player.getLocation();
        
        player.sendMessage(ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "EVOKER TOKEN ACTIVATED!");
        player.sendMessage(ChatColor.GREEN + "Fang Assault initiated!");
        SoundUtils.playTokenActivateSound(center);
        SoundUtils.playMagicSound(center);
        
        World world = center.getWorld();
        world.playSound(center, Sound.ENTITY_EVOKER_PREPARE_ATTACK, 2.0f, 1.0f);
        
        // Fang circle attack
        new BukkitRunnable() {
            int wave = 0;
            final int maxWaves = 15;
            // The radius grows 1.5 per wave: 2, 3.5, 5 and so on, up to 23 on the fifteenth wave
            // (2 + 14 x 1.5).
            double radius = 2;
            
            @Override
            public void run() {
                if (wave >= maxWaves) {
                    cancel();
                    return;
                }
                
                // Spawn fangs in a circle
                for (int i = 0; i < 12; i++) {
                    // Twelve fangs per ring, 30 degrees apart, with a wave every 5 ticks: 180
                    // fangs over about 75 ticks.
                    double angle = 2 * Math.PI * i / 12;
                    double x = radius * Math.cos(angle);
                    double z = radius * Math.sin(angle);
                    Location fangLoc = center.clone().add(x, 0, z);
                    
                    // Create evoker fangs
                    world.spawn(fangLoc, EvokerFangs.class, f -> {
                        // Making the player the owner attributes the fangs to them.
                        f.setOwner(player);
                    });
                }
                
                world.playSound(center, Sound.ENTITY_EVOKER_FANGS_ATTACK, 1.0f, 1.0f);
                
                radius += 1.5;
                wave++;
            }
        }.runTaskTimer(plugin, 0L, 5L);
        
        // Summon Vexes
        List<Vex> vexes = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // Spawn i runs after i*10 ticks (0, 10, 20, 30, 40), so all five Vexes exist before
            // the controller starts at tick 50.
            new BukkitRunnable() {
                @Override
                public void run() {
                    // Each Vex appears within 2 blocks of the centre in X and Z, and 2 to 4 blocks
                    // above it.
                    Location spawnLoc = center.clone().add(
                        (Math.random() - 0.5) * 4,
                        2 + Math.random() * 2,
                        (Math.random() - 0.5) * 4
                    );
                    
                    // Spawn effect
                    world.spawnParticle(Particle.SPELL_WITCH, spawnLoc, 20, 0.3, 0.3, 0.3, 0.05);
                    
                    Vex vex = world.spawn(spawnLoc, Vex.class, v -> {
                        v.setCustomName(ChatColor.DARK_GREEN + player.getName() + "'s Vex");
                        v.setMetadata("owner", new FixedMetadataValue(plugin, player.getUniqueId().toString()));
                        v.setMetadata("mob_token_summon", new FixedMetadataValue(plugin, true));
                        v.setPersistent(false);
                    });
                    
                    vexes.add(vex);
                    world.playSound(spawnLoc, Sound.ENTITY_VEX_AMBIENT, 1.0f, 1.0f);
                }
            }.runTaskLater(plugin, i * 10L);
        }
        
        // Vex AI
        new BukkitRunnable() {
            // The controller starts 50 ticks after activation. Reaching 400 ticks ends it about
            // 22.5 seconds after activation.
            int ticks = 0;
            
            @Override
            public void run() {
                if (ticks >= 400) { // 20 seconds
                    // Only Vexes still valid are removed; ones already killed are skipped.
                    for (Vex vex : vexes) {
                        if (vex.isValid()) {
                            vex.getWorld().spawnParticle(Particle.SPELL_WITCH, vex.getLocation(), 20, 0.3, 0.3, 0.3, 0.05);
                            vex.remove();
                        }
                    }
                    player.sendMessage(ChatColor.DARK_GREEN + "Your Vexes have vanished!");
                    cancel();
                    return;
                }
                
                for (Vex vex : vexes) {
                    if (!vex.isValid()) continue;
                    
                    // Every tenth tick, each Vex takes the first qualifying entity the query
                    // returns in a 30x20x30 box, not necessarily the closest one, unlike
                    // findNearestEnemy in the Drowned ability.
                    if (ticks % 10 == 0) {
                        // Find target
                        for (Entity entity : vex.getNearbyEntities(15, 10, 15)) {
                            if (entity instanceof LivingEntity living && 
                                entity != player && !entity.hasMetadata("mob_token_summon")) {
                                vex.setTarget(living);
                                break;
                            }
                        }
                    }
                }
                
                ticks++;
            }
        }.runTaskTimer(plugin, 50L, 1L);
        
        return true;
    }
}
