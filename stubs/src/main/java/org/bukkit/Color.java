// Stand-in for the Bukkit API, which no registry here serves: only what IxdeVia and the stand-in host call.
package org.bukkit;

/** An RGB colour: IxdeVia names the type only, as a parameter of a helper that nothing calls. */
public final class Color {

    private Color() {
    }
}
