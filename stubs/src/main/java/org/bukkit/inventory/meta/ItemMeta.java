// Stand-in for the Bukkit API, which no registry here serves: only what IxdeVia and the stand-in host call.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.persistence.PersistentDataHolder;

public interface ItemMeta extends PersistentDataHolder, Cloneable {

    String getDisplayName();

    void setDisplayName(String name);

    void setLore(List<String> lore);

    void setCustomModelData(Integer data);

    ItemMeta clone();
}
