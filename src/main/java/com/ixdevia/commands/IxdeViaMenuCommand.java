/*
 * Handles the menu command: a player who runs it gets the token menu opened at its first page,
 * index 0, while any other sender, such as the console, only receives an error message.
 */
package com.ixdevia.commands;

import com.ixdevia.IxdeVia;
import com.ixdevia.gui.TokenMenuGUI;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class IxdeViaMenuCommand implements CommandExecutor {

    private final IxdeVia plugin;

    public IxdeViaMenuCommand(IxdeVia plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "Only players can use this command!");
            // Returning true here too keeps Bukkit from adding the command's own usage text.
            return true;
        }

        TokenMenuGUI.openMainMenu(plugin, (Player) sender, 0);
        return true;
    }
}
