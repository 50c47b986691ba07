/*
 * Spawns eight trident-armed Drowned in a ring around the player, starts a ten-strike lightning
 * storm nearby, and runs a per-tick controller that points the Drowned at the closest valid enemy.
 * The Drowned list is shared between the spawn loop and the controller. The controller removes any
 * survivors after 400 ticks. Both timers use the location captured at activation, so the ring and
 * the storm stay where the ability fired even if the player moves.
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
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Drowned;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.scheduler.BukkitRunnable;

public class DrownedAbility {
    
    public static boolean execute(IxdeVia plugin, Player player) {
        Location center = player.getLocation();
        
        player.sendMessage(ChatColor.DARK_AQUA + "" + ChatColor.BOLD + "DROWNED TOKEN ACTIVATED!");
        player.sendMessage(ChatColor.AQUA + "Trident Storm unleashed!");
        SoundUtils.playTokenActivateSound(center);
        SoundUtils.playLightningSound(center);
        
        World world = center.getWorld();
        List<Drowned> drowned = new ArrayList<>();
        
        // Spawn 8 Drowned with Tridents
        for (int i = 0; i < 8; i++) {
            // Eight steps of a quarter-pi each on a radius of 4: for example i=2 gives angle pi/2,
            // so x=0 and z=4.
            double angle = 2 * Math.PI * i / 8;
            double x = 4 * Math.cos(angle);
            double z = 4 * Math.sin(angle);
            Location spawnLoc = center.clone().add(x, 0, z);
            
            world.spawnParticle(Particle.BUBBLE_COLUMN_UP, spawnLoc, 30, 0.5, 1, 0.5, 0);
            world.spawnParticle(Particle.WATER_DROP, spawnLoc, 20, 0.5, 1, 0.5, 0);
            
            // Everything set inside the spawn consumer is applied before the entity enters the
            // world. The "mob_token_summon" tag is what findNearestEnemy and the Evoker vex
            // targeting skip, so summons do not target each other.
            Drowned d = world.spawn(spawnLoc, Drowned.class, dr -> {
                dr.setCustomName(ChatColor.AQUA + player.getName() + "'s Drowned");
                dr.setMetadata("owner", new FixedMetadataValue(plugin, player.getUniqueId().toString()));
                dr.setMetadata("mob_token_summon", new FixedMetadataValue(plugin, true));
                dr.setPersistent(false);
                dr.getEquipment().setItemInMainHand(new ItemStack(Material.TRIDENT));
            });
            
            drowned.add(d);
        }
        
        // Lightning strikes around
        new BukkitRunnable() {
            // The first strike comes 20 ticks after activation and the strikes repeat every 20
            // ticks; the eleventh run cancels the task, so there are exactly ten strikes.
            int strikes = 0;
            
            @Override
            public void run() {
                if (strikes >= 10) {
                    cancel();
                    return;
                }
                
                // Random position around player
                double angle = Math.random() * Math.PI * 2;
                // The radius is drawn uniformly from 0 to 15, so strikes cluster toward the centre
                // rather than spreading evenly over the disc.
                double radius = Math.random() * 15;
                Location strikeLoc = center.clone().add(
                    radius * Math.cos(angle),
                    0,
                    radius * Math.sin(angle)
                );
                
                world.strikeLightning(strikeLoc);
                strikes++;
            }
        }.runTaskTimer(plugin, 20L, 20L);
        
        // AI for Drowned
        new BukkitRunnable() {
            // At one run per tick, 400 ticks is about 20 seconds.
            int ticks = 0;
            final int maxDuration = 400;
            
            @Override
            public void run() {
                if (ticks >= maxDuration) {
                    for (Drowned d : drowned) {
                        if (d.isValid()) {
                            d.getWorld().spawnParticle(Particle.BUBBLE_COLUMN_UP, d.getLocation(), 30, 0.5, 0.5, 0.5, 0);
                            d.remove();
                        }
                    }
                    player.sendMessage(ChatColor.DARK_AQUA + "Your Drowned army has returned to the depths!");
                    cancel();
                    return;
                }
                
                for (Drowned d : drowned) {
                    // Dead or removed Drowned stay in the list but are skipped here and at
                    // cleanup.
                    if (!d.isValid()) continue;
                    
                    // Effects
                    d.getWorld().spawnParticle(Particle.WATER_DROP, d.getLocation(), 3, 0.3, 0.5, 0.3, 0);
                    
                    // Target finding
                    if (ticks % 10 == 0) {
                        // Runs on ticks 0, 10, 20 and so on; when nothing qualifies, the Drowned
                        // keeps its previous target.
                        LivingEntity target = findNearestEnemy(d, player, 20);
                        if (target != null) {
                            d.setTarget(target);
                        }
                    }
                }
                
                ticks++;
            }
        }.runTaskTimer(plugin, 0L, 1L);
        
        return true;
    }
    
    /**
     * Returns the living entity closest to the Drowned, or null if there is none. The owner, armor
     * stands and tagged summons are excluded. nearestDist starts at range, so only entities
     * strictly nearer than range count. This also filters out the corners of the cubic query box.
     * Example: with range 20 and candidates at 5 and 12 blocks, the one at 5 is returned.
     */
    private static LivingEntity findNearestEnemy(Drowned drowned, Player owner, double range) {
        LivingEntity nearest = null;
        double nearestDist = range;
        
        for (Entity entity : drowned.getNearbyEntities(range, range, range)) {
            if (entity instanceof LivingEntity living && entity != owner &&
                !(entity instanceof ArmorStand) &&
                !entity.hasMetadata("mob_token_summon")) {
                
                double dist = entity.getLocation().distance(drowned.getLocation());
                if (dist < nearestDist) {
                    nearest = living;
                    nearestDist = dist;
                }
            }
        }
        
        return nearest;
    }
}
