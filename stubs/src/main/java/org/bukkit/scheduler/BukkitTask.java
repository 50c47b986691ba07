// Stand-in for the Bukkit API, which no registry here serves: only what IxdeVia and the stand-in host call.
package org.bukkit.scheduler;

public interface BukkitTask {

    void cancel();
}
