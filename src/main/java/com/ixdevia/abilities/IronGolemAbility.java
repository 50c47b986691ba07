/*
 * Summons three named Iron Golems around the player and keeps them fighting hostile monsters for
 * 600 ticks, then removes them with an iron-block burst. Spawning and the timed task share only
 * the golem list. Every 10 ticks each living golem is pointed at the closest untagged Monster
 * within 20 blocks, found by findNearestEnemy. Golems carry the owner UUID and the
 * "mob_token_summon" tag, so other summons are never chosen as their targets.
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
import org.bukkit.entity.IronGolem;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.scheduler.BukkitRunnable;

public class IronGolemAbility {

    public static boolean execute(IxdeVia plugin, Player player) {
        Location center = player.getLocation();
        player.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "IRON GOLEM TOKEN ACTIVATED!");
        player.sendMessage(ChatColor.WHITE + "Guardian's Call answered!");
        
        SoundUtils.playTokenActivateSound(center);
        SoundUtils.playSummonSound(center);
        
        World world = center.getWorld();
        List<IronGolem> golems = new ArrayList<>();
        
        // Spawn 3 Iron Golems
        for (int i = 0; i < 3; i++) {
            // Three angles 120 degrees apart on a 3-block circle. For i = 1 the angle is 2π/3, an
            // offset of about (-1.5, 0, 2.6).
            double angle = (2 * Math.PI * i) / 3;
            Location spawnLoc = center.clone().add(3 * Math.cos(angle), 0, 3 * Math.sin(angle));
            
            // Spawn VFX
            world.spawnParticle(Particle.BLOCK_CRACK, spawnLoc, 50, 0.5, 1, 0.5, 0, 
                              Material.IRON_BLOCK.createBlockData());
            world.playSound(spawnLoc, Sound.ENTITY_IRON_GOLEM_REPAIR, 1.0f, 0.8f);
            
            IronGolem golem = world.spawn(spawnLoc, IronGolem.class, g -> {
                g.setCustomName(ChatColor.GRAY + player.getName() + "'s Guardian");
                g.setCustomNameVisible(true);
                g.setMetadata("owner", new FixedMetadataValue(plugin, player.getUniqueId().toString()));
                g.setMetadata("mob_token_summon", new FixedMetadataValue(plugin, true));
                g.setPersistent(false);
                // Flags the golem as player-built, the same state vanilla gives golems that
                // players assemble.
                g.setPlayerCreated(true);
            });
            golems.add(golem);
        }
        
        // Defend area
        new BukkitRunnable() {
            int ticks = 0;
            final int maxDuration = 600; // 30 seconds
            
            @Override
            public void run() {
                // Reached on the 601st run with a one-tick period. The golems are removed even if
                // their targets remain.
                if (ticks >= maxDuration) {
                    for (IronGolem golem : golems) {
                        if (golem.isValid()) {
                            // Despawn VFX
                            golem.getWorld().spawnParticle(Particle.BLOCK_CRACK, golem.getLocation(), 80, 0.5, 1, 0.5, 0, 
                                                         Material.IRON_BLOCK.createBlockData());
                            golem.remove();
                        }
                    }
                    player.sendMessage(ChatColor.GRAY + "Your Iron Guardians have dispersed!");
                    cancel();
                    return;
                }
                
                for (IronGolem golem : golems) {
                    if (!golem.isValid()) continue;
                    
                    // Auto-target hostile mobs within 20 blocks
                    if (ticks % 10 == 0) {
                        // Retargets only when a monster is found. Otherwise the golem keeps
                        // whatever target it already had, including one chosen by its own AI.
                        LivingEntity target = findNearestEnemy(golem, player, 20);
                        if (target != null) {
                            golem.setTarget(target);
                        }
                    }
                }
                
                ticks++;
            }
        }.runTaskTimer(plugin, 0L, 1L);
        
        return true;
    }
    
    /**
     * Returns the untagged Monster closest to the golem, or null. Only Monster instances qualify,
     * so players, animals and the owner are never picked here.
     */
    private static LivingEntity findNearestEnemy(IronGolem golem, Player owner, double range) {
        LivingEntity nearest = null;
        // Starting at the range makes the search strict. With range 20, a monster exactly 20 away,
        // or one in a box corner about 25 away, is ignored, because the box reaches past the
        // sphere.
        double nearestDist = range;
        
        for (Entity entity : golem.getNearbyEntities(range, range, range)) {
            if (entity instanceof Monster && !entity.hasMetadata("mob_token_summon")) {
                double dist = entity.getLocation().distance(golem.getLocation());
                // Strict less-than keeps the first of several equally distant candidates.
                if (dist < nearestDist) {
                    nearest = (LivingEntity) entity;
                    nearestDist = dist;
                }
            }
        }
        
        return nearest;
    }
}
