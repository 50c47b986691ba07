// Stand-in for a Minecraft server's console, which can't be had here: loads the plug-in jar named on the command
// line as a server does, then reads one line at a time to act as players do. Type "help" for the lines it takes.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public final class Runner {

    private static final String HELP = String.join("\n",
            "join <player> [x y z]          a player joins, by default at 0.5 64 0.5 looking along +z",
            "quit <player>                  the player leaves the server",
            "<player>|console /<command>    types a command",
            "hold <player> <slot>           picks the held hotbar slot (0-8)",
            "look <player> <dx> <dy> <dz>   turns to look in that direction",
            "use <player>                   right-clicks with the held item",
            "click <player> <slot>          clicks a slot of the open menu",
            "spawn <TYPE> <x> <y> <z>       spawns a mob, e.g. ZOMBIE",
            "tick [n]                       lets n ticks pass (20 a second; 1 by default)",
            "unload|load <x> <z>            unloads the chunk holding that block, as with no player near; loads it",
            "inv <player>                   shows the player's inventory",
            "menu <player>                  shows the menu the player has open",
            "entities                       shows the world's entities, explosions, lightning, particles, sounds",
            "stop                           stops the server");

    private Runner() {
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: java -jar bukkit-standin.jar <plugin.jar>");
            System.exit(2);
        }
        Logger root = Logger.getLogger("");
        for (Handler handler : root.getHandlers()) {
            root.removeHandler(handler);
        }
        root.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                System.out.println("[" + record.getLevel() + "] [" + record.getLoggerName() + "] "
                        + record.getMessage() + (record.getThrown() == null ? "" : ": " + record.getThrown()));
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        StandInServer server = new StandInServer(new File("plugins"));
        server.setMessageWatcher((to, message) ->
                System.out.println("[" + to.getName() + "] " + ChatColor.stripColor(message)));
        server.loadJar(new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            try {
                act(server, line.trim().split(" +"), line.trim());
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
        }
        server.stop();
    }

    private static void act(StandInServer server, String[] words, String line) {
        String verb = words[0];
        StandInWorld world = server.getWorld();
        if (words.length > 1 && words[1].startsWith("/")) {
            // A player named console can't type commands here, since that word always picks the
            // console sender.
            server.dispatchCommand(verb.equals("console") ? server.getConsoleSender() : player(server, verb),
                    line.substring(line.indexOf('/') + 1));
            return;
        }
        switch (verb) {
            case "join":
                Player joined = words.length == 5
                        ? server.join(words[1], num(words[2]), num(words[3]), num(words[4]))
                        : server.join(words[1], 0.5, 64, 0.5);
                System.out.println(joined.getName() + " joined at " + joined.getLocation());
                break;
            case "quit":
                server.quit(player(server, words[1]));
                break;
            case "hold":
                player(server, words[1]).getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
                break;
            case "look":
                Player looking = player(server, words[1]);
                looking.teleport(looking.getLocation().setDirection(
                        new Vector(num(words[2]), num(words[3]), num(words[4]))));
                break;
            case "use":
                server.rightClick(player(server, words[1]));
                break;
            case "click":
                server.click(player(server, words[1]), Integer.parseInt(words[2]));
                break;
            case "spawn":
                Entity mob = world.spawnEntity(new Location(world, num(words[2]), num(words[3]), num(words[4])),
                        EntityType.valueOf(words[1].toUpperCase()));
                System.out.println("spawned " + mob);
                break;
            case "tick":
                server.tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
                break;
            case "unload":
                world.unloadChunk(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
                break;
            case "load":
                world.loadChunk(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
                break;
            case "inv":
                Player owner = player(server, words[1]);
                System.out.println(owner.getName() + " holds slot " + owner.getInventory().getHeldItemSlot());
                show(owner.getInventory());
                break;
            case "menu":
                InventoryView view = player(server, words[1]).getOpenInventory();
                System.out.println("open: " + ChatColor.stripColor(view.getTitle()));
                show(view.getTopInventory());
                break;
            case "entities":
                world.getEntities().forEach(System.out::println);
                world.getExplosions().forEach(e -> System.out.println("explosion of power " + e.power()
                        + " at " + e.location()));
                world.getLightningStrikes().forEach(at -> System.out.println("lightning at " + at));
                System.out.println("particles " + world.getParticles());
                System.out.println("sounds " + world.getSounds());
                break;
            case "help":
                System.out.println(HELP);
                break;
            default:
                System.out.println("? " + line + " (type help)");
        }
    }

    private static Player player(StandInServer server, String name) {
        Player player = server.getPlayerExact(name);
        if (player == null) {
            throw new IllegalArgumentException("no player " + name + " online");
        }
        return player;
    }

    private static double num(String word) {
        return Double.parseDouble(word);
    }

    private static void show(Inventory inventory) {
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                String name = item.getItemMeta().getDisplayName();
                System.out.println("  " + slot + ": " + item.getType() + (name == null ? ""
                        : " " + ChatColor.stripColor(name)));
            }
        }
    }
}
