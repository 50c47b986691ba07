/*
 * Summons ten owner-tagged vexes one at a time and drives them with a single repeating task for
 * 400 runs. Each delayed spawn task appends its vex to a shared list. The repeating task starts
 * after 40 ticks, later than the last spawn at tick 27, so all ten are in the list before it first
 * reads it. Each run draws trail particles and, every 10 runs, points each live vex at a nearby
 * untagged entity; the last run removes the survivors.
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
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Vex;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.scheduler.BukkitRunnable;

public class VexAbility {

    public static boolean execute(IxdeVia plugin, Player player) {
        Location center = player.getLocation();

        player.sendMessage(ChatColor.AQUA + "" + ChatColor.BOLD + "VEX TOKEN ACTIVATED!");
        player.sendMessage(ChatColor.WHITE + "Spirit Swarm summoned!");

        // Sounds
        SoundUtils.playTokenActivateSound(center);
        SoundUtils.playMagicSound(center);

        World world = center.getWorld();
        List<Vex> vexes = new ArrayList<>();

        // Summon 10 vexes with staggered spawn animation
        for (int i = 0; i < 10; i++) {
            // Delays of 0, 3, 6 ... 27 ticks stagger the ten spawns.
            new BukkitRunnable() {
                @Override
                public void run() {
                    // Each vex appears in a 6×6 horizontal square around the activation point, 2
                    // to 5 blocks above it.
                    Location spawnLoc = center.clone().add(
                        (Math.random() - 0.5) * 6,
                        2 + Math.random() * 3,
                        (Math.random() - 0.5) * 6
                    );

                    // Spirit emergence effect
                    world.spawnParticle(Particle.SPELL_WITCH, spawnLoc, 30, 0.3, 0.3, 0.3, 0.05);
                    world.spawnParticle(Particle.PORTAL, spawnLoc, 20, 0.3, 0.3, 0.3, 0.1);

                    Vex vex = world.spawn(spawnLoc, Vex.class, v -> {
                        v.setCustomName(ChatColor.AQUA + player.getName() + "'s Spirit");
                        v.setMetadata("owner", new FixedMetadataValue(plugin, player.getUniqueId().toString()));
                        v.setMetadata("mob_token_summon", new FixedMetadataValue(plugin, true));
                        v.setPersistent(false);
                    });
                    vexes.add(vex);

                    world.playSound(spawnLoc, Sound.ENTITY_VEX_AMBIENT, 1.0f, 1.2f);
                }
            }.runTaskLater(plugin, i * 3L);
        }

        // Ghost visual effect around each vex
        new BukkitRunnable() {
            int ticks = 0;
            // At one run per tick the swarm lasts 20 seconds, ending 440 ticks after activation
            // because of the 40-tick start delay.
            final int maxDuration = 400;

            @Override
            public void run() {
                if (ticks >= maxDuration) {
                    // Remove remaining vexes
                    for (Vex vex : vexes) {
                        if (vex.isValid()) {
                            vex.getWorld().spawnParticle(Particle.SPELL_WITCH, vex.getLocation(), 20, 0.3, 0.3, 0.3, 0.05);
                            vex.remove();
                        }
                    }
                    player.sendMessage(ChatColor.AQUA + "Your Spirit Swarm has dispersed!");
                    cancel();
                    return;
                }

                // Ghostly particle trails
                for (Vex vex : vexes) {
                    // Vexes killed earlier stay in the list and are skipped here and at cleanup.
                    if (!vex.isValid()) continue;

                    vex.getWorld().spawnParticle(Particle.SPELL_WITCH, vex.getLocation(), 2, 0.1, 0.1, 0.1, 0);

                    // Periodic hunt for targets
                    if (ticks % 10 == 0) {
                        // Takes the first qualifying entity in a box of half-extents 20, 15, 20,
                        // not the nearest.
                        for (Entity entity : vex.getNearbyEntities(20, 15, 20)) {
                            if (entity instanceof LivingEntity && entity != player && !entity.hasMetadata("mob_token_summon")) {
                                vex.setTarget((LivingEntity) entity);
                                break;
                            }
                        }
                    }
                }

                ticks++;
            }
        }.runTaskTimer(plugin, 40L, 1L);

        // Returns before any vex exists; all spawning happens in the scheduled tasks.
        return true;
    }
}
