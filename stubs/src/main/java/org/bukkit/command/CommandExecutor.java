// Stand-in for the Bukkit API, which no registry here serves: only what IxdeVia and the stand-in host call.
package org.bukkit.command;

public interface CommandExecutor {

    /** Runs the command; false sends the sender the command's usage. */
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
