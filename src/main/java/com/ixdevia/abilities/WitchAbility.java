/*
 * Gives the player three 200-tick buffs, then runs a 100-tick task that throws a volley of five
 * random splash potions every 10 ticks and draws witch particles around the player each tick.
 * Volleys fire on runs 0, 10 ... 90, so 50 potions in all, each launched from two blocks above the
 * player's current position.
 */
package com.ixdevia.abilities;

import com.ixdevia.IxdeVia;
import com.ixdevia.utils.SoundUtils;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class WitchAbility {

    public static boolean execute(IxdeVia plugin, Player player) {
        Location center = player.getLocation();

        player.sendMessage(ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + "WITCH TOKEN ACTIVATED!");
        player.sendMessage(ChatColor.LIGHT_PURPLE + "Potion Storm unleashed!");

        // Sounds
        SoundUtils.playTokenActivateSound(center);
        SoundUtils.playMagicSound(center);

        World world = center.getWorld();

        // Apply potion effects to player
        player.addPotionEffect(new PotionEffect(
            PotionEffectType.REGENERATION, 200, 2));
        // Like the regeneration above, these last 200 ticks, outlasting the 100-tick storm;
        // regeneration amplifier 2 is level III and speed amplifier 1 is level II.
        player.addPotionEffect(new PotionEffect(
            PotionEffectType.FIRE_RESISTANCE, 200, 0));
        player.addPotionEffect(new PotionEffect(
            PotionEffectType.SPEED, 200, 1));

        // Throw potions for 5 seconds
        new BukkitRunnable() {
            int ticks = 0;
            final int duration = 100;

            @Override
            public void run() {
                if (ticks >= duration) {
                    player.sendMessage(ChatColor.DARK_PURPLE + "Potion Storm has subsided!");
                    cancel();
                    return;
                }

                Location playerLoc = player.getLocation();

                // Throw potions every 10 ticks
                if (ticks % 10 == 0) {
                    for (int i = 0; i < 5; i++) {
                        double angle = Math.random() * Math.PI * 2;
                        // Only the direction to this point matters: its distance of 3 to 13 blocks
                        // is lost when the vector is normalised below.
                        double radius = 3 + Math.random() * 10;
                        Location potionLoc = playerLoc.clone().add(
                            radius * Math.cos(angle), 0, radius * Math.sin(angle)
                        );

                        // Throw potion
                        world.spawn(playerLoc.clone().add(0, 2, 0), ThrownPotion.class, p -> {
                            // This consumer runs before the potion enters the world, so its item
                            // and velocity are set when it appears.
                            ItemStack potionItem = new ItemStack(Material.SPLASH_POTION);
                            PotionMeta meta = (PotionMeta) potionItem.getItemMeta();

                            // Random potion effect
                            int type = (int)(Math.random() * 3);
                            // Math.random() is below 1, so type is 0, 1 or 2 with equal chance and
                            // every value has a case.
                            switch (type) {
                                case 0: // Harm
                                    // Instant harm amplifier 1 is level II; the poison and
                                    // slowness below last 100 ticks.
                                    meta.addCustomEffect(new PotionEffect(
                                        PotionEffectType.HARM, 1, 1), true);
                                    break;
                                case 1: // Poison
                                    meta.addCustomEffect(new PotionEffect(
                                        PotionEffectType.POISON, 100, 1), true);
                                    break;
                                case 2: // Slowness
                                    meta.addCustomEffect(new PotionEffect(
                                        PotionEffectType.SLOW, 100, 2), true);
                                    break;
                            }

                            potionItem.setItemMeta(meta);
                            p.setItem(potionItem);

                            // Velocity toward target location
                            Vector direction = potionLoc.toVector().subtract(playerLoc.toVector()).normalize().multiply(0.8);
                            // Horizontal speed is 0.8 toward the chosen direction; overwriting Y
                            // with 0.5 gives every potion the same upward arc.
                            direction.setY(0.5);
                            p.setVelocity(direction);
                        });
                    }

                    // One throw sound per volley, not per potion.
                    world.playSound(playerLoc, Sound.ENTITY_WITCH_THROW, 1.0f, 1.0f);
                }

                // Mystical aura
                world.spawnParticle(Particle.SPELL_WITCH, playerLoc.clone().add(0, 1, 0), 10, 1, 1, 1, 0.05);

                ticks++;
            }
        }.runTaskTimer(plugin, 0L, 1L);

        return true;
    }
}
