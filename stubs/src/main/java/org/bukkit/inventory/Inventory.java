// Stand-in for the Bukkit API, which no registry here serves: only what IxdeVia and the stand-in host call.
package org.bukkit.inventory;

import java.util.HashMap;

public interface Inventory {

    int getSize();

    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);

    /** Puts the items in the first empty slots; returns those that found no room, by argument index. */
    HashMap<Integer, ItemStack> addItem(ItemStack... items);
}
