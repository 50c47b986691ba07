// Stand-in for a Minecraft server's item metas, which can't be had here: name, lore, model data and the
// persistent data container, with the skull and potion kinds that their materials take.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.OfflinePlayer;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.potion.PotionEffect;

public class StandInItemMeta implements ItemMeta, PersistentDataContainer {

    private String displayName;
    private List<String> lore;
    private Integer customModelData;
    private Map<NamespacedKey, Object> data = new HashMap<>();

    /** A fresh meta of the kind that the material takes. */
    public static ItemMeta forMaterial(Material material) {
        switch (material) {
            case PLAYER_HEAD:
                return new Skull();
            case SPLASH_POTION:
                return new Potion();
            default:
                return new StandInItemMeta();
        }
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        displayName = name;
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public void setCustomModelData(Integer data) {
        customModelData = data;
    }

    @Override
    public PersistentDataContainer getPersistentDataContainer() {
        return this;
    }

    @Override
    public <P, C> void set(NamespacedKey key, PersistentDataType<P, C> type, C value) {
        data.put(key, value);
    }

    @Override
    public <P, C> boolean has(NamespacedKey key, PersistentDataType<P, C> type) {
        return type.getComplexType().isInstance(data.get(key));
    }

    /**
     * A value stored under another type gives null here, unlike Bukkit, which throws an
     * IllegalArgumentException.
     */
    @Override
    public <P, C> C get(NamespacedKey key, PersistentDataType<P, C> type) {
        return has(key, type) ? type.getComplexType().cast(data.get(key)) : null;
    }

    @Override
    public StandInItemMeta clone() {
        try {
            StandInItemMeta copy = (StandInItemMeta) super.clone();
            copy.data = new HashMap<>(data);
            copy.setLore(lore);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }

    private static class Skull extends StandInItemMeta implements SkullMeta {

        private OfflinePlayer owner;

        @Override
        public OfflinePlayer getOwningPlayer() {
            return owner;
        }

        @Override
        public boolean setOwningPlayer(OfflinePlayer owner) {
            this.owner = owner;
            return true;
        }
    }

    private static class Potion extends StandInItemMeta implements PotionMeta {

        private List<PotionEffect> effects = new ArrayList<>();

        /**
         * Always appends and returns true, ignoring overwrite, unlike Bukkit, which refuses an
         * effect of a type already present unless overwrite is set, and then replaces it.
         */
        @Override
        public boolean addCustomEffect(PotionEffect effect, boolean overwrite) {
            effects.add(effect);
            return true;
        }

        @Override
        public Potion clone() {
            Potion copy = (Potion) super.clone();
            copy.effects = new ArrayList<>(effects);
            return copy;
        }
    }
}
