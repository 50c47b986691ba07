package com.ixdevia.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stores, per player and token type, the time (epoch milliseconds) when the cooldown ends. Expired
 * entries are never removed. Each read compares them against the clock instead.
 */
public class CooldownManager {
    
    private final Map<UUID, Map<String, Long>> cooldowns;
    
    public CooldownManager() {
        this.cooldowns = new HashMap<>();
    }
    
    /**
     * Verifica se um jogador está em cooldown para um tipo de token
     * 
     * @param playerId UUID do jogador
     * @param tokenType Tipo do token
     * @return true se está em cooldown, false caso contrário
     */
    public boolean isOnCooldown(UUID playerId, String tokenType) {
        if (!cooldowns.containsKey(playerId)) {
            return false;
        }
        
        Map<String, Long> playerCooldowns = cooldowns.get(playerId);
        
        if (!playerCooldowns.containsKey(tokenType)) {
            return false;
        }
        
        long endTime = playerCooldowns.get(tokenType);
        // Strictly less-than, so at the exact end time the player is no longer on cooldown.
        return System.currentTimeMillis() < endTime;
    }
    
    /**
     * Obtém o tempo restante de cooldown em milissegundos
     * 
     * @param playerId UUID do jogador
     * @param tokenType Tipo do token
     * @return Tempo restante em milissegundos, 0 se não está em cooldown
     */
    public long getRemainingCooldown(UUID playerId, String tokenType) {
        if (!cooldowns.containsKey(playerId)) {
            return 0;
        }
        
        Map<String, Long> playerCooldowns = cooldowns.get(playerId);
        
        if (!playerCooldowns.containsKey(tokenType)) {
            return 0;
        }
        
        long endTime = playerCooldowns.get(tokenType);
        long remaining = endTime - System.currentTimeMillis();
        
        // Clamped so expired entries report 0, which matches isOnCooldown returning false.
        return remaining > 0 ? remaining : 0;
    }
    
    /**
     * Define um cooldown para um jogador e tipo de token
     * 
     * @param playerId UUID do jogador
     * @param tokenType Tipo do token
     * @param durationMillis Duração do cooldown em milissegundos
     */
    public void setCooldown(UUID playerId, String tokenType, long durationMillis) {
        cooldowns.computeIfAbsent(playerId, k -> new HashMap<>());
        
        // Replaces any running cooldown instead of extending it. A zero or negative duration
        // leaves an entry that has already expired.
        long endTime = System.currentTimeMillis() + durationMillis;
        cooldowns.get(playerId).put(tokenType, endTime);
    }
    
    /**
     * Remove o cooldown de um jogador para um tipo de token
     * 
     * @param playerId UUID do jogador
     * @param tokenType Tipo do token
     */
    public void removeCooldown(UUID playerId, String tokenType) {
        if (cooldowns.containsKey(playerId)) {
            // The player's inner map stays in place even when it becomes empty.
            cooldowns.get(playerId).remove(tokenType);
        }
    }
}
