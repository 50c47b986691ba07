// Stand-in for the Bukkit API, which no registry here serves: only what IxdeVia and the stand-in host call.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {

    /** Registers the listener's @EventHandler methods, each for the event type it takes. */
    void registerEvents(Listener listener, Plugin plugin);

    /** Hands the event to every registered handler of its type. */
    void callEvent(Event event);
}
