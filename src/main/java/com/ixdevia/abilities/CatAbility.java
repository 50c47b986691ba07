/*
 * Gives the player ten seconds of invisibility, Speed III and night vision, with a particle burst
 * and cat sounds at activation. A one-tick repeating task trails witch particles at the player and
 * plays a stray-cat sound once a second. After 200 ticks it announces the end and stops. The
 * method always returns true.
 */
package com.ixdevia.abilities;

import com.ixdevia.IxdeVia;
import com.ixdevia.utils.SoundUtils;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * CAT TOKEN - Invisibility
 * Player becomes invisible for 10 seconds with speed boost
 */
public class CatAbility {
    
    public static boolean execute(IxdeVia plugin, Player player) {
        Location center = player.getLocation();
        
        // Activation message
        player.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "CAT TOKEN ACTIVATED!");
        player.sendMessage(ChatColor.YELLOW + "Shadow Prowl engaged!");
        
        // Play activation sound
        SoundUtils.playTokenActivateSound(center);
        SoundUtils.playMagicSound(center);
        
        World world = center.getWorld();
        
        // Cat sound and ambiance
        world.playSound(center, Sound.ENTITY_CAT_AMBIENT, 1.0f, 1.0f);
        
        // Stealth particles
        world.spawnParticle(Particle.SPELL_WITCH, center, 50, 1, 1, 1, 0.1);
        
        // Get effects
        player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 200, 0));
        // Amplifier 2 is Speed III. All three effects last 200 ticks, matching the task's length.
        player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200, 2));
        player.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 200, 0));
        
        // Stealth particle effects
        new BukkitRunnable() {
            int ticks = 0;
            
            @Override
            public void run() {
                // The task ends on its own counter, separately from the potion timers. The end
                // message is timed to match them but does not check whether the effects are still
                // active.
                if (ticks >= 200) {
                    player.sendMessage(ChatColor.GOLD + "Shadow Prowl ended!");
                    world.playSound(player.getLocation(), Sound.ENTITY_CAT_PURREOW, 1.0f, 1.0f);
                    cancel();
                    return;
                }
                
                // Subtle particles while invisible
                Location playerLoc = player.getLocation();
                // Particles are drawn at the player's current location each tick, so others can
                // still see a trail while the player is invisible.
                world.spawnParticle(Particle.SPELL_WITCH, playerLoc.clone().add(0, 0.5, 0), 3, 0.3, 0.3, 0.3, 0);
                
                // Occasional cat sounds
                if (ticks % 20 == 0) {
                    // Plays on ticks divisible by 20, which is once per second.
                    world.playSound(playerLoc, Sound.ENTITY_CAT_STRAY_AMBIENT, 0.3f, 1.5f);
                }
                
                ticks++;
            }
        }.runTaskTimer(plugin, 0L, 1L);
        
        return true;
    }
}
