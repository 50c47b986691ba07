package com.ixdevia.utils;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

/**
 * Methods taking a Location play through the world, so every nearby player hears them. Methods
 * taking a Player play only to that player. Volume above 1.0 widens how far a sound carries. Pitch
 * runs from 0.5 (deepest) to 2.0 (highest).
 */
public class SoundUtils {
    
    /**
     * Toca um som épico para uma localização
     * 
     * @param location Localização
     */
    public static void playEpicSound(Location location) {
        location.getWorld().playSound(location, Sound.ENTITY_ENDER_DRAGON_GROWL, 1.0f, 1.2f);
    }
    
    /**
     * Toca som de explosão
     * 
     * @param location Localização
     */
    public static void playExplosionSound(Location location) {
        // Two sounds started on the same call at the same spot play together as one layered
        // effect.
        location.getWorld().playSound(location, Sound.ENTITY_GENERIC_EXPLODE, 2.0f, 0.5f);
        location.getWorld().playSound(location, Sound.ENTITY_DRAGON_FIREBALL_EXPLODE, 1.5f, 0.8f);
    }
    
    /**
     * Toca som de teleporte
     * 
     * @param location Localização
     */
    public static void playTeleportSound(Location location) {
        location.getWorld().playSound(location, Sound.ENTITY_ENDERMAN_TELEPORT, 1.5f, 1.0f);
        location.getWorld().playSound(location, Sound.BLOCK_PORTAL_TRAVEL, 0.5f, 1.5f);
    }
    
    /**
     * Toca som de fogo
     * 
     * @param location Localização
     */
    public static void playFireSound(Location location) {
        location.getWorld().playSound(location, Sound.ENTITY_BLAZE_SHOOT, 1.0f, 1.0f);
        location.getWorld().playSound(location, Sound.BLOCK_FIRE_AMBIENT, 1.5f, 0.8f);
    }
    
    /**
     * Toca som de vento
     * 
     * @param location Localização
     */
    public static void playWindSound(Location location) {
        location.getWorld().playSound(location, Sound.ENTITY_PHANTOM_FLAP, 2.0f, 1.0f);
        location.getWorld().playSound(location, Sound.ENTITY_BREEZE_SHOOT, 1.0f, 0.8f);
    }
    
    /**
     * Toca som de invocação
     * 
     * @param location Localização
     */
    public static void playSummonSound(Location location) {
        location.getWorld().playSound(location, Sound.ENTITY_WITHER_SPAWN, 1.0f, 1.2f);
        location.getWorld().playSound(location, Sound.ENTITY_EVOKER_PREPARE_SUMMON, 1.5f, 1.0f);
    }
    
    /**
     * Toca som mágico
     * 
     * @param location Localização
     */
    public static void playMagicSound(Location location) {
        location.getWorld().playSound(location, Sound.ENTITY_ILLUSIONER_CAST_SPELL, 1.5f, 1.0f);
        location.getWorld().playSound(location, Sound.BLOCK_ENCHANTMENT_TABLE_USE, 1.0f, 1.2f);
    }
    
    /**
     * Toca som de sucesso
     * 
     * @param player Jogador
     */
    public static void playSuccessSound(Player player) {
        // Heard only by this player, even though it plays at the player's position.
        player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1.0f, 1.5f);
    }
    
    /**
     * Toca som de falha/cooldown
     * 
     * @param player Jogador
     */
    public static void playCooldownSound(Player player) {
        // Pitch 0.5 is the lowest allowed, giving the deepest possible note.
        player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BASS, 1.0f, 0.5f);
    }
    
    /**
     * Toca som de ativação de token
     * 
     * @param location Localização
     */
    public static void playTokenActivateSound(Location location) {
        location.getWorld().playSound(location, Sound.BLOCK_BEACON_ACTIVATE, 1.0f, 1.5f);
        // At 0.3 volume the portal sound stays under the beacon, which plays at full volume. Both
        // play at the highest pitch.
        location.getWorld().playSound(location, Sound.BLOCK_END_PORTAL_SPAWN, 0.3f, 2.0f);
    }
    
    /**
     * Toca som de gelo
     * 
     * @param location Localização
     */
    public static void playIceSound(Location location) {
        location.getWorld().playSound(location, Sound.BLOCK_GLASS_BREAK, 1.5f, 1.2f);
        location.getWorld().playSound(location, Sound.ENTITY_PLAYER_HURT_FREEZE, 1.0f, 0.8f);
    }
    
    /**
     * Toca som de raio
     * 
     * @param location Localização
     */
    public static void playLightningSound(Location location) {
        location.getWorld().playSound(location, Sound.ENTITY_LIGHTNING_BOLT_THUNDER, 2.0f, 1.0f);
        location.getWorld().playSound(location, Sound.ENTITY_LIGHTNING_BOLT_IMPACT, 1.5f, 1.2f);
    }
    
    /**
     * Toca som de dragão
     * 
     * @param location Localização
     */
    public static void playDragonSound(Location location) {
        // Louder and at normal pitch compared with playEpicSound, which uses the same growl at
        // volume 1.0 and pitch 1.2.
        location.getWorld().playSound(location, Sound.ENTITY_ENDER_DRAGON_GROWL, 2.0f, 1.0f);
        location.getWorld().playSound(location, Sound.ENTITY_ENDER_DRAGON_FLAP, 1.0f, 0.8f);
    }
    
    /**
     * Toca som de wither
     * 
     * @param location Localização
     */
    public static void playWitherSound(Location location) {
        location.getWorld().playSound(location, Sound.ENTITY_WITHER_AMBIENT, 1.5f, 0.8f);
        location.getWorld().playSound(location, Sound.ENTITY_WITHER_SHOOT, 1.0f, 1.0f);
    }
    
    /**
     * Toca som de zombie
     * 
     * @param location Localização
     */
    public static void playZombieSound(Location location) {
        location.getWorld().playSound(location, Sound.ENTITY_ZOMBIE_AMBIENT, 1.5f, 0.8f);
    }
    
    /**
     * Toca som de esqueleto
     * 
     * @param location Localização
     */
    public static void playSkeletonSound(Location location) {
        location.getWorld().playSound(location, Sound.ENTITY_SKELETON_AMBIENT, 1.5f, 1.0f);
    }
    
    /**
     * Toca som de aranha
     * 
     * @param location Localização
     */
    public static void playSpiderSound(Location location) {
        location.getWorld().playSound(location, Sound.ENTITY_SPIDER_AMBIENT, 1.5f, 1.0f);
    }
    
    /**
     * Toca som de ghast
     * 
     * @param location Localização
     */
    public static void playGhastSound(Location location) {
        location.getWorld().playSound(location, Sound.ENTITY_GHAST_SCREAM, 1.5f, 1.0f);
    }
}
