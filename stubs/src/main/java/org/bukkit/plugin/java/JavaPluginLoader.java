// Stand-in for the Bukkit API, which no registry here serves: only what IxdeVia and the stand-in host call.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;

/** Creates a plug-in's main class and hands it what the server gives every plug-in. */
public final class JavaPluginLoader {

    private JavaPluginLoader() {
    }

    public static JavaPlugin create(Class<? extends JavaPlugin> main, String name, Server server, File dataFolder)
            throws ReflectiveOperationException {
        JavaPlugin plugin = main.getDeclaredConstructor().newInstance();
        plugin.init(name, server, dataFolder);
        return plugin;
    }
}
