/*
 * Handles the mob token command in two forms: "list" prints every token the plugin's token manager
 * knows, and "give <player> <token>" puts a newly made token item into an online player's
 * inventory. Every branch, errors included, returns true, so the usage lines sent here stand in
 * for Bukkit's own usage message.
 */
package com.ixdevia.commands;

import com.ixdevia.IxdeVia;
import com.ixdevia.tokens.TokenManager;

import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MobTokenCommand implements CommandExecutor {

    private final IxdeVia plugin;

    public MobTokenCommand(IxdeVia plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 1 && args[0].equalsIgnoreCase("list")) {
            Map<String, TokenManager.TokenInfo> tokens = plugin.getTokenManager().getAllTokens();
            sender.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "Mob Tokens (" + tokens.size() + "):");
            for (TokenManager.TokenInfo info : tokens.values()) {
                sender.sendMessage(ChatColor.YELLOW + info.getId() + ChatColor.GRAY + " - " + ChatColor.WHITE + info.getName());
            }
            return true;
        }

        // Any other argument count or first word lands here, including no arguments at all and
        // "list" followed by extra words.
        if (args.length != 3 || !args[0].equalsIgnoreCase("give")) {
            sender.sendMessage(ChatColor.RED + "Usage: /" + label + " give <player> <token>");
            sender.sendMessage(ChatColor.RED + "Usage: /" + label + " list");
            return true;
        }

        // Needs the full name of an online player; a prefix or an offline name gives null.
        Player target = Bukkit.getPlayerExact(args[1]);
        if (target == null) {
            sender.sendMessage(ChatColor.RED + "Player " + args[1] + " is not online!");
            return true;
        }

        // The typed id is lower-cased before the lookup, so "Zombie" and "zombie" find the same
        // entry.
        TokenManager.TokenInfo info = plugin.getTokenManager().getAllTokens().get(args[2].toLowerCase());
        if (info == null) {
            sender.sendMessage(ChatColor.RED + "Unknown token: " + args[2] + ". Use /" + label + " list");
            return true;
        }

        // The item is built from the resolved entry's id, not from the raw argument.
        target.getInventory().addItem(plugin.getTokenManager().createToken(info.getId()));
        sender.sendMessage(ChatColor.GREEN + "Gave " + info.getDisplayName() + ChatColor.GREEN + " to " + ChatColor.GOLD + target.getName());
        target.sendMessage(ChatColor.GREEN + "You received " + info.getDisplayName() + ChatColor.GREEN + "!");
        return true;
    }
}
