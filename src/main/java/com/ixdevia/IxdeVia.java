/*
 * Plugin entry point that wires the token system together and clears leftover summons on shutdown.
 * On enable it stores a static reference to itself and writes the default config if none exists.
 * It then builds the token and cooldown managers, registers two commands and two listeners, and
 * hands each of them this plugin instance. On disable it scans every loaded world and removes any
 * entity carrying the "mob_token_summon" metadata that the ability classes attach to their spawned
 * mobs.
 */
package com.ixdevia;

import com.ixdevia.commands.MobTokenCommand;
import com.ixdevia.commands.IxdeViaMenuCommand;
import com.ixdevia.listeners.GUIListener;
import com.ixdevia.listeners.TokenInteractListener;
import com.ixdevia.tokens.TokenManager;
import com.ixdevia.utils.CooldownManager;

import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.plugin.java.JavaPlugin;

public class IxdeVia extends JavaPlugin {
    
    /**
     * Set in onEnable, so getInstance returns null until the plugin has been enabled.
     */
    private static IxdeVia instance;
    private TokenManager tokenManager;
    private CooldownManager cooldownManager;
    
    @Override
    public void onEnable() {
        instance = this;
        saveDefaultConfig();
        this.tokenManager = new TokenManager(this);
        this.cooldownManager = new CooldownManager();
        // getCommand returns null for a command not declared in plugin.yml, so both names here
        // must match entries there.
        getCommand("mobtoken").setExecutor(new MobTokenCommand(this));
        getCommand("ixdevia").setExecutor(new IxdeViaMenuCommand(this));
        getServer().getPluginManager().registerEvents(new TokenInteractListener(this), this);
        getServer().getPluginManager().registerEvents(new GUIListener(this), this);
        getLogger().info("IxdeVia Plugin Enabled! 87 Epic Mob Tokens Loaded!");
    }
    
    @Override
    public void onDisable() {
        // The tasks that remove summons when their ability ends stop with the plugin, so remove the summons now
        for (World world : getServer().getWorlds()) {
            for (Entity entity : world.getEntities()) {
                if (entity.hasMetadata("mob_token_summon")) {
                    entity.remove();
                }
            }
        }
        getLogger().info("IxdeVia Plugin Disabled!");
    }
    
    public static IxdeVia getInstance() {
        return instance;
    }
    
    public TokenManager getTokenManager() {
        return tokenManager;
    }
    
    public CooldownManager getCooldownManager() {
        return cooldownManager;
    }
}
