// Stand-in for the Bukkit API, which no registry here serves: only what IxdeVia and the stand-in host call.
package org.bukkit.permissions;

public interface Permissible {

    boolean hasPermission(String name);
}
