// Stand-in for the Bukkit API, which no registry here serves: only what IxdeVia and the stand-in host call.
package org.bukkit;

public interface Nameable {

    String getCustomName();

    void setCustomName(String name);
}
