/*
 * Summons six guardians in a ring around the player for a fixed 400-tick window and drives them
 * from one repeating task. Each guardian is tagged with the player's UUID and the
 * "mob_token_summon" key, which keeps tagged summons out of targeting and the area effect. Every
 * tick the task adds particles, and every 10 ticks each guardian picks the nearest eligible living
 * entity via findNearestEnemy. Every 20 ticks it also fires shootLaser, and every 40 ticks it
 * applies mining fatigue around the activation point. When the window ends the task removes the
 * surviving guardians and cancels itself.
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
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Guardian;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class GuardianAbility {

    public static boolean execute(IxdeVia plugin, Player player) {
        Location center = player.getLocation();

        player.sendMessage(ChatColor.DARK_AQUA + "" + ChatColor.BOLD + "GUARDIAN TOKEN ACTIVATED!");
        player.sendMessage(ChatColor.AQUA + "Laser Barrage initiated!");

        SoundUtils.playTokenActivateSound(center);

        World world = center.getWorld();

        // Create 6 guardians around the player
        List<Guardian> guardians = new ArrayList<>();

        // The ring has radius 5, sits two blocks above the feet and places guardians 60 degrees
        // apart. For i = 0 the guardian sits at center + (5, 2, 0).
        for (int i = 0; i < 6; i++) {
            double angle = (2 * Math.PI * i) / 6;
            Location spawnLoc = center.clone().add(
                    5 * Math.cos(angle),
                    2,
                    5 * Math.sin(angle)
            );

            // Spawn underwater effect
            world.spawnParticle(Particle.BUBBLE_COLUMN_UP, spawnLoc, 30, 0.5, 0.5, 0.5, 0);

            Guardian guardian = world.spawn(spawnLoc, Guardian.class, g -> {
                g.setCustomName(ChatColor.AQUA + player.getName() + "'s Guardian");
                g.setMetadata("owner", new FixedMetadataValue(plugin, player.getUniqueId().toString()));
                g.setMetadata("mob_token_summon", new FixedMetadataValue(plugin, true));
                // Non-persistent, so a guardian still present when its chunk unloads is not saved
                // with it.
                g.setPersistent(false);
            });

            // This list is the only handle the timer keeps. Guardians that die or are removed
            // early are skipped by the isValid checks.
            guardians.add(guardian);
        }

        // Laser targeting system
        new BukkitRunnable() {
            int ticks = 0;
            final int maxDuration = 400; // 20 seconds

            @Override
            public void run() {
                // Runs with ticks 0 through 399 do the work. The run that sees 400 only cleans up,
                // removing guardians that are still valid and telling the player.
                if (ticks >= maxDuration) {
                    // Remove all guardians after duration
                    for (Guardian guardian : guardians) {
                        if (guardian.isValid()) {
                            guardian.getWorld().spawnParticle(Particle.BUBBLE_COLUMN_UP,
                                    guardian.getLocation(), 30, 0.5, 0.5, 0.5, 0);
                            guardian.remove();
                        }
                    }
                    player.sendMessage(ChatColor.DARK_AQUA + "Your Guardians have returned to the ocean!");
                    cancel();
                    return;
                }

                // Each guardian targets nearest enemy
                for (Guardian guardian : guardians) {
                    if (!guardian.isValid()) continue;

                    // Water drip particles
                    guardian.getWorld().spawnParticle(Particle.WATER_DROP,
                            guardian.getLocation(), 3, 0.3, 0.3, 0.3, 0);

                    // Find nearest enemy
                    if (ticks % 10 == 0) { // Check every 0.5 seconds
                        // The target search runs only on multiples of 10, and the nested laser
                        // check only on multiples of 20. A guardian with a target therefore shoots
                        // at most once per second.
                        LivingEntity target = findNearestEnemy(guardian, player, 20);
                        if (target != null) {
                            // Draw laser beam
                            guardian.setTarget(target);

                            // Shoot laser every 20 ticks
                            if (ticks % 20 == 0) {
                                shootLaser(guardian, target);
                            }
                        }
                    }
                }

                // Guardian field effects - mining fatigue to nearby enemies
                for (Entity entity : world.getNearbyEntities(center, 15, 10, 15)) {
                    // The box spans 30 by 20 by 30 around the activation point, not the player's
                    // current position. The owner and tagged summons are skipped, but other
                    // players are not. Mining Fatigue III lasts 200 ticks and is reapplied every
                    // 40, so it holds on entities that stay in range.
                    if (entity instanceof LivingEntity && entity != player && !entity.hasMetadata("mob_token_summon")) {
                        LivingEntity living = (LivingEntity) entity;
                        if (ticks % 40 == 0) {
                            living.addPotionEffect(new PotionEffect(
                                    PotionEffectType.SLOW_DIGGING, 200, 2));
                        }
                    }
                }

                // The counter advances after the work, so the first run sees 0 and the 10, 20 and
                // 40 tick schedules all fire immediately.
                ticks++;
            }
        }.runTaskTimer(plugin, 0L, 1L);

        return true;
    }

    /**
     * Draws the beam as END_ROD particles every 0.5 blocks from the guardian's eye to one block
     * above the target's feet, then deals 4 damage with no source entity. Example: a 6.2 block gap
     * gives points at 0, 0.5, ..., 6.0, thirteen particles.
     */
    private static void shootLaser(Guardian guardian, LivingEntity target) {
        Location start = guardian.getEyeLocation();
        Location end = target.getLocation().add(0, 1, 0);
        Vector direction = end.toVector().subtract(start.toVector()).normalize();

        // Create laser beam particles
        double distance = start.distance(end);
        for (double i = 0; i < distance; i += 0.5) {
            Location point = start.clone().add(direction.clone().multiply(i));
            guardian.getWorld().spawnParticle(Particle.END_ROD, point, 1, 0, 0, 0, 0);
        }

        // Sound effect
        guardian.getWorld().playSound(guardian.getLocation(), Sound.ENTITY_GUARDIAN_ATTACK, 1.0f, 1.0f);

        // Damage on impact
        target.damage(4.0);
    }

    /**
     * nearestDist starts at range and only strictly closer hits replace it, so entities in the
     * corners of the cubic search box farther than range in straight-line distance are ignored.
     * Returns null when nothing qualifies. Other players count as enemies, while the owner, armor
     * stands and tagged summons do not.
     */
    private static LivingEntity findNearestEnemy(Guardian guardian, Player owner, double range) {
        LivingEntity nearest = null;
        double nearestDist = range;

        for (Entity entity : guardian.getNearbyEntities(range, range, range)) {
            if (entity instanceof LivingEntity && entity != owner &&
                    !(entity instanceof ArmorStand) && !entity.hasMetadata("mob_token_summon")) {
                double dist = entity.getLocation().distance(guardian.getLocation());
                if (dist < nearestDist) {
                    nearest = (LivingEntity) entity;
                    nearestDist = dist;
                }
            }
        }

        return nearest;
    }
}
