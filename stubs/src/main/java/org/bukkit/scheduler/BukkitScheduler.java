// Stand-in for the Bukkit API, which no registry here serves: only what IxdeVia and the stand-in host call.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {

    /** Runs the task after delay ticks, then every period ticks while period is above 0. */
    BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period);
}
