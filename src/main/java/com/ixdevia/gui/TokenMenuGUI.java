/*
 * Builds chest-style menus: a paged list of every registered token and a grid of online player
 * heads. openMainMenu takes the token manager's map and shows a 45-item slice for a zero-based
 * page. It puts the navigation arrows and an info book, built by createNavItem, in the bottom row.
 * openPlayerSelectGUI sizes an inventory to the online player count and fills it with heads from
 * createPlayerHead. Both titles are public constants, and the main menu adds a page suffix to its
 * title.
 */
package com.ixdevia.gui;

import com.ixdevia.IxdeVia;
import com.ixdevia.tokens.TokenManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class TokenMenuGUI {

    public static final String MENU_TITLE = ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + "Mob Tokens";
    public static final String PLAYER_SELECT_TITLE = ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + "Select Player";

    public static void openMainMenu(IxdeVia plugin, Player player, int page) {
        // 54 slots make six rows: slots 0-44 hold tokens and 45-53 hold controls. The title shows
        // page + 1 because page counts from zero.
        Inventory inv = Bukkit.createInventory(null, 54, MENU_TITLE + " - Page " + (page + 1));

        Map<String, TokenManager.TokenInfo> tokens = plugin.getTokenManager().getAllTokens();
        // Pages are sliced in the map's key iteration order.
        List<String> tokenIds = new ArrayList<>(tokens.keySet());

        // Calculate page bounds
        int startIndex = page * 45;
        // Example: with 100 tokens, page 2 gives start 90 and end min(135, 100) = 100, so 10
        // tokens land in slots 0-9. A page past the end makes start exceed end, and the loop adds
        // nothing.
        int endIndex = Math.min(startIndex + 45, tokenIds.size());

        // Add tokens for this page
        for (int i = startIndex; i < endIndex; i++) {
            String tokenId = tokenIds.get(i);
            ItemStack token = plugin.getTokenManager().createToken(tokenId);
            // A null token leaves its slot empty instead of shifting later tokens up.
            if (token != null) {
                inv.setItem(i - startIndex, token);
            }
        }

        // Navigation buttons
        if (page > 0) {
            ItemStack prevPage = createNavItem(Material.ARROW,
                    ChatColor.GREEN + "Previous Page",
                    "Click to go back");
            inv.setItem(45, prevPage);
        }

        // Info item
        ItemStack info = createNavItem(Material.BOOK,
                ChatColor.GOLD + "Mob Tokens Menu",
                ChatColor.GRAY + "Page: " + (page + 1) + "/" + Math.max(1, (tokenIds.size() + 44) / 45),
                ChatColor.GRAY + "Total Tokens: " + tokenIds.size(),
                "",
                ChatColor.YELLOW + "Click a token to get it!");
        // The page count is a ceiling division, (n + 44) / 45: 45 tokens give 1 page and 46 give
        // 2. max(1, …) shows 1/1 when there are no tokens. Slot 49 is the middle of the bottom
        // row.
        inv.setItem(49, info);

        // The next arrow appears only when tokens remain after this slice.
        if (endIndex < tokenIds.size()) {
            ItemStack nextPage = createNavItem(Material.ARROW,
                    ChatColor.GREEN + "Next Page",
                    "Click to continue");
            inv.setItem(53, nextPage);
        }

        player.openInventory(inv);
    }

    public static void openPlayerSelectGUI(IxdeVia plugin, Player player) {
        List<Player> onlinePlayers = new ArrayList<>(Bukkit.getOnlinePlayers());

        // Always one row more than whole rows of players: 10 players give (1 + 1) * 9 = 18 slots,
        // 9 players also give 18, and 54 is the cap. Because the loop stops at size, players past
        // the 54th get no head.
        int size = Math.min(54, ((onlinePlayers.size() / 9) + 1) * 9);
        size = Math.max(size, 9);

        Inventory inv = Bukkit.createInventory(null, size, PLAYER_SELECT_TITLE);

        for (int i = 0; i < Math.min(onlinePlayers.size(), size); i++) {
            Player onlinePlayer = onlinePlayers.get(i);
            ItemStack head = createPlayerHead(onlinePlayer);
            inv.setItem(i, head);
        }

        player.openInventory(inv);
    }

    private static ItemStack createNavItem(Material material, String name, String... loreLines) {
        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);

        List<String> lore = new ArrayList<>();
        for (String line : loreLines) {
            // The gray prefix comes before each line's own colour codes, so those still win, and
            // an empty line becomes a blank gray line.
            lore.add(ChatColor.GRAY + line);
        }

        meta.setLore(lore);
        item.setItemMeta(meta);
        return item;
    }

    private static ItemStack createPlayerHead(Player player) {
        ItemStack head = new ItemStack(Material.PLAYER_HEAD);
        SkullMeta meta = (SkullMeta) head.getItemMeta();

        // The skull shows that player's skin, and the lore records their world as it was when the
        // menu opened.
        meta.setOwningPlayer(player);
        meta.setDisplayName(ChatColor.GOLD + player.getName());

        meta.setLore(Arrays.asList(
                "",
                ChatColor.GRAY + "Click to teleport to this player",
                ChatColor.DARK_GRAY + "Location: " + player.getWorld().getName(),
                ""));

        head.setItemMeta(meta);
        return head;
    }
}
