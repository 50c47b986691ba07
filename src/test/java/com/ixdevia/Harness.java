package com.ixdevia;

import java.nio.file.Files;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;

import standin.StandInServer;
import standin.StandInWorld;

/**
 * The stand-in server with IxdeVia loaded from its plugin.yml, as the runner loads it, for tests that act as players.
 */
public class Harness {

    public final StandInServer server;
    public final StandInWorld world;
    public final IxdeVia plugin;

    public Harness() throws Exception {
        // Each harness gets a fresh temporary plugins folder, so the config.yml written on enable
        // never carries over between tests.
        server = new StandInServer(Files.createTempDirectory("plugins").toFile());
        world = server.getWorld();
        // Loading through this class loader keeps the cast and the tests' own imports on the same
        // IxdeVia class.
        plugin = (IxdeVia) server.load(Harness.class.getClassLoader());
    }

    /** A player joins on the ground at 0.5 64 0.5, looking along +z. */
    public Player join(String name) {
        return server.join(name, 0.5, 64, 0.5);
    }

    /** Puts a fresh token in the player's held slot and right-clicks with it. */
    public PlayerInteractEvent use(Player player, String token) {
        // Each call replaces what the player held, so a use never depends on what an earlier use
        // left in hand.
        player.getInventory().setItemInMainHand(plugin.getTokenManager().createToken(token));
        return server.rightClick(player);
    }

    /** The world's entities of that type, in the order they came into it. */
    public <T> List<T> all(Class<T> type) {
        // isInstance also matches subtypes: all(LivingEntity.class) includes players as well as
        // mobs.
        return world.getEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    /** All that the sender was told, colour codes stripped, one message a line. */
    public String told(CommandSender sender) {
        return ChatColor.stripColor(String.join("\n", server.getMessages(sender)));
    }
}
