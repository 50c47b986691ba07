// Stand-in for a Minecraft server, which can't be had here: it loads a plug-in as a server does, dispatches
// its commands and events, runs its scheduler tick by tick, and lets players join and act.
package standin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, BukkitScheduler {

    private final Logger logger = Logger.getLogger("Server");
    private final File pluginsFolder;
    private final StandInWorld world = new StandInWorld("world");
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, String> permissionDefaults = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final List<Registration> registrations = new ArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private final List<Throwable> errors = new ArrayList<>();
    private final Map<CommandSender, List<String>> messages = new HashMap<>();
    private BiConsumer<CommandSender, String> messageWatcher = (to, message) -> { };
    private long currentTick;
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            tell(this, message);
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }
    };

    private record Registration(Class<?> eventType, Listener listener, Method method) {
    }

    private static final class Task implements BukkitTask {
        private final Runnable runnable;
        private final long period;
        private long nextRun;
        private boolean cancelled;

        private Task(Runnable runnable, long nextRun, long period) {
            this.runnable = runnable;
            this.nextRun = nextRun;
            this.period = period;
        }

        @Override
        public void cancel() {
            cancelled = true;
        }
    }

    /** A server whose plug-ins keep their data folders under pluginsFolder; it is the one Bukkit answers for. */
    public StandInServer(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        Bukkit.setServer(this);
    }

    /** Loads the plug-in whose plugin.yml the class loader holds, as a server does at start, and enables it. */
    public JavaPlugin load(ClassLoader loader) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            if (in == null) {
                throw new IllegalArgumentException("Jar does not contain plugin.yml");
            }
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        section(description, "commands").forEach((command, props) -> commands.put(command.toLowerCase(),
                new PluginCommand(command, text(props, "usage"))));
        section(description, "permissions").forEach((permission, props) ->
                permissionDefaults.put(permission, text(props, "default")));
        Class<? extends JavaPlugin> main = Class.forName((String) description.get("main"), true, loader)
                .asSubclass(JavaPlugin.class);
        JavaPlugin plugin = JavaPluginLoader.create(main, name, this, new File(pluginsFolder, name));
        plugins.add(plugin);
        plugin.getLogger().info("Enabling " + name + " v" + description.get("version"));
        try {
            // onLoad is never called, whereas a server calls it before onEnable.
            plugin.onEnable();
        } catch (Throwable t) {
            report("Error occurred while enabling " + name, t);
        }
        return plugin;
    }

    /** Loads the plug-in from its jar, with this server's API as the parent of its class loader. */
    public JavaPlugin loadJar(File jar) throws Exception {
        return load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader()));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> section(Map<String, Object> description, String key) {
        Object section = description.get(key);
        return section == null ? Map.of() : (Map<String, Object>) section;
    }

    private static String text(Object props, String key) {
        Object value = props instanceof Map<?, ?> map ? map.get(key) : null;
        return value == null ? "" : String.valueOf(value);
    }

    /** Disables the plug-ins, as the server does when it stops. */
    public void stop() {
        for (JavaPlugin plugin : plugins) {
            try {
                plugin.onDisable();
            } catch (Throwable t) {
                report("Error occurred while disabling " + plugin.getName(), t);
            }
        }
        // Listeners stay registered, where a server unregisters a disabled plug-in's handlers.
        tasks.clear();
    }

    public Player join(String name, double x, double y, double z) {
        Player player = StandInEntity.create(Player.class, "PLAYER", new Location(world, x, y, z), name);
        players.put(name.toLowerCase(), player);
        world.add(player);
        return player;
    }

    public void quit(Player player) {
        players.values().remove(player);
        StandInEntity.of(player).leave();
    }

    /** The player right-clicks the air with the item in their hand. */
    public PlayerInteractEvent rightClick(Player player) {
        PlayerInteractEvent event = new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR,
                player.getInventory().getItemInMainHand(), EquipmentSlot.HAND);
        callEvent(event);
        return event;
    }

    /** The player clicks a slot of the menu they have open; unless cancelled, the item moves into their inventory. */
    public InventoryClickEvent click(Player player, int slot) {
        InventoryView view = player.getOpenInventory();
        InventoryClickEvent event = new InventoryClickEvent(view, slot);
        callEvent(event);
        ItemStack item = view.getTopInventory().getItem(slot);
        if (!event.isCancelled() && item != null) {
            view.getTopInventory().setItem(slot, null);
            // The item goes straight into the player's inventory, not onto the cursor as in the
            // game.
            player.getInventory().addItem(item);
        }
        return event;
    }

    /** Lets the ticks pass, running each task when it is due. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            currentTick++;
            for (Task task : tasks.stream().filter(t -> t.nextRun <= currentTick).toList()) {
                if (task.cancelled) {
                    continue;
                }
                try {
                    task.runnable.run();
                } catch (Throwable t) {
                    report("A task generated an exception", t);
                }
                // A period of zero or less makes the task run once, while CraftBukkit takes a
                // period of 0 as 1 and repeats the task every tick.
                if (task.period > 0) {
                    task.nextRun = currentTick + task.period;
                } else {
                    task.cancelled = true;
                }
            }
            tasks.removeIf(t -> t.cancelled);
        }
    }

    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable runnable, long delay, long period) {
        Task task = new Task(runnable, currentTick + Math.max(1, delay), period);
        tasks.add(task);
        return task;
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                // Only public methods are found, and priority and ignoreCancelled are ignored, so
                // handlers run in the order they were registered, cancelled or not; a server also
                // registers non-public handlers and orders them by priority.
                registrations.add(new Registration(method.getParameterTypes()[0], listener, method));
            }
        }
    }

    @Override
    public void callEvent(Event event) {
        for (Registration registration : List.copyOf(registrations)) {
            if (!registration.eventType().isInstance(event)) {
                continue;
            }
            try {
                registration.method().invoke(registration.listener(), event);
            } catch (InvocationTargetException e) {
                report("Could not pass event " + event.getClass().getSimpleName() + " to "
                        + registration.listener().getClass().getName(), e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public List<Listener> getListeners() {
        return registrations.stream().map(Registration::listener).distinct().toList();
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] parts = commandLine.trim().replaceFirst("^/", "").split(" +");
        String label = parts[0].toLowerCase();
        PluginCommand command = commands.get(label);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        try {
            return command.execute(sender, label, Arrays.copyOfRange(parts, 1, parts.length));
        } catch (RuntimeException e) {
            report("Unhandled exception executing command '" + label + "'", e);
            sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
            return false;
        }
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /** What plugin.yml declares for a permission that no one set on a player who is not op: true or not op. */
    boolean defaultPermission(String permission) {
        String value = permissionDefaults.getOrDefault(permission, "op");
        return value.equals("true") || value.equals("not op");
    }

    void tell(CommandSender to, String message) {
        messages.computeIfAbsent(to, k -> new ArrayList<>()).add(message);
        messageWatcher.accept(to, message);
    }

    /** Everything that the sender has been told, colour codes kept. */
    public List<String> getMessages(CommandSender sender) {
        return messages.getOrDefault(sender, List.of());
    }

    public void setMessageWatcher(BiConsumer<CommandSender, String> watcher) {
        messageWatcher = watcher;
    }

    private void report(String what, Throwable t) {
        logger.log(Level.SEVERE, what, t);
        errors.add(t);
    }

    /** The exceptions that plug-in code threw into the server, which a server logs and goes on. */
    public List<Throwable> getErrors() {
        return errors;
    }

    public StandInWorld getWorld() {
        return world;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public List<World> getWorlds() {
        return List.of(world);
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return List.copyOf(players.values());
    }

    @Override
    public Player getPlayerExact(String name) {
        return players.get(name.toLowerCase());
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new StandInInventory(size, title);
    }
}
