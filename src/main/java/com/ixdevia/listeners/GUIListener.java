/*
 * Guards the two plugin menus, which it recognises only by view title: every click in such a view
 * is cancelled, so no item can be moved. In the token menu, slots 45 and 53 turn the page back or
 * forward, and any slot below 45 gives the clicker a fresh copy of the token shown there. In the
 * player select menu, clicking a player head closes the menu and passes the clicker and the head's
 * owner to EndermanAbility.executeTeleport when that owner is still online.
 */
package com.ixdevia.listeners;

import com.ixdevia.IxdeVia;
import com.ixdevia.abilities.EndermanAbility;
import com.ixdevia.gui.TokenMenuGUI;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class GUIListener implements Listener {

    private final IxdeVia plugin;

    public GUIListener(IxdeVia plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        String title = event.getView().getTitle();
        boolean tokenMenu = title.startsWith(TokenMenuGUI.MENU_TITLE);
        if (!tokenMenu && !title.equals(TokenMenuGUI.PLAYER_SELECT_TITLE)) {
            return;
        }

        // Nothing can be taken out of the menus
        event.setCancelled(true);

        Player player = (Player) event.getWhoClicked();
        ItemStack item = event.getCurrentItem();
        int slot = event.getRawSlot();
        // Raw slots past the menu are the player's own inventory below it
        if (item == null || slot >= event.getView().getTopInventory().getSize()) {
            return;
        }

        if (tokenMenu) {
            // Title ends in " - Page N"
            int page = Integer.parseInt(title.substring(title.lastIndexOf(' ') + 1)) - 1;
            // For a title ending in "Page 2", page is 1, so slot 45 opens index 0 and slot 53
            // opens index 2.
            if (slot == 45) {
                TokenMenuGUI.openMainMenu(plugin, player, page - 1);
            } else if (slot == 53) {
                TokenMenuGUI.openMainMenu(plugin, player, page + 1);
            } else if (slot < 45) {
                // The token is rebuilt through createToken from the type read off the clicked
                // item, so the menu keeps its own item.
                String tokenType = plugin.getTokenManager().getTokenType(item);
                player.getInventory().addItem(plugin.getTokenManager().createToken(tokenType));
                player.sendMessage(ChatColor.GREEN + "You received " + item.getItemMeta().getDisplayName() + ChatColor.GREEN + "!");
            }
            return;
        }

        // Any other item in the select menu does nothing beyond the cancelled click.
        if (item.getType() != Material.PLAYER_HEAD) {
            return;
        }
        OfflinePlayer owner = ((SkullMeta) item.getItemMeta()).getOwningPlayer();
        Player target = owner == null ? null : owner.getPlayer();
        // The menu is closed before the online check, so it also closes when the target has
        // already left.
        player.closeInventory();
        if (target == null) {
            player.sendMessage(ChatColor.RED + "That player is no longer online!");
            return;
        }
        EndermanAbility.executeTeleport(plugin, player, target);
    }
}
