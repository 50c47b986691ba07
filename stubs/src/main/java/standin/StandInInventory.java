// Stand-in for a Minecraft server's inventories, which can't be had here: a player's 36 slots with the held hotbar
// slot, a mob's equipment, or a menu made by Bukkit.createInventory, each with the title its view shows.
package standin;

import java.util.HashMap;

import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandInInventory implements PlayerInventory, EntityEquipment {

    private final ItemStack[] items;
    private final String title;
    private int heldSlot;

    public StandInInventory(int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getSize() {
        return items.length;
    }

    @Override
    public ItemStack getItem(int index) {
        return items[index];
    }

    @Override
    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }

    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... added) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < added.length; i++) {
            int slot = 0;
            while (slot < items.length && items[slot] != null) {
                slot++;
            }
            if (slot < items.length) {
                items[slot] = added[i];
            } else {
                leftover.put(i, added[i]);
            }
        }
        return leftover;
    }

    @Override
    public ItemStack getItemInMainHand() {
        return items[heldSlot];
    }

    @Override
    public void setItemInMainHand(ItemStack item) {
        items[heldSlot] = item;
    }

    @Override
    public int getHeldItemSlot() {
        return heldSlot;
    }

    @Override
    public void setHeldItemSlot(int slot) {
        heldSlot = slot;
    }
}
