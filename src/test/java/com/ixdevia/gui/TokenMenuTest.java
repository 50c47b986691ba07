/*
 * Drives the token menu opened by /ixdevia and the enderman player picker through simulated clicks
 * and server ticks. The menu pages show 45 tokens in slots 0 to 44, with arrows at 45 (back) and
 * 53 (forward). Clicking a token hands over a copy and leaves the menu untouched. The enderman
 * token opens a grid of player heads; choosing one closes it and teleports the caster after a
 * countdown, unless the target left or the caster quits or dies first.
 */
package com.ixdevia.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixdevia.Harness;
import com.ixdevia.tokens.TokenManager;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.IntStream;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.jupiter.api.Test;

class TokenMenuTest {

    @Test
    void opensPageOneAndTurnsToPageTwoAndBackButNotFromTheConsole() throws Exception {
        Harness h = new Harness();
        Player steve = h.join("Steve");
        TokenManager tokens = h.plugin.getTokenManager();

        h.server.dispatchCommand(steve, "/ixdevia");
        Inventory page1 = steve.getOpenInventory().getTopInventory();
        assertEquals(TokenMenuGUI.MENU_TITLE + " - Page 1", steve.getOpenInventory().getTitle());
        // 45 tokens on page 1, with only the forward arrow at 53 and no back arrow at 45.
        assertEquals(45, tokensIn(page1, tokens).size());
        assertEquals(Material.ARROW, page1.getItem(53).getType());
        assertNull(page1.getItem(45));

        h.server.click(steve, 53);
        Inventory page2 = steve.getOpenInventory().getTopInventory();
        assertEquals(TokenMenuGUI.MENU_TITLE + " - Page 2", steve.getOpenInventory().getTitle());
        // The remaining 87 - 45 = 42 tokens fit on page 2, which has the back arrow only.
        assertEquals(42, tokensIn(page2, tokens).size());
        assertEquals(Material.ARROW, page2.getItem(45).getType());
        assertNull(page2.getItem(53));
        Set<String> shown = new HashSet<>(tokensIn(page1, tokens));
        shown.addAll(tokensIn(page2, tokens));
        // Merging both pages must give exactly the token key set, so no token is dropped by
        // paging.
        assertEquals(tokens.getAllTokens().keySet(), shown);

        h.server.click(steve, 45);
        assertEquals(TokenMenuGUI.MENU_TITLE + " - Page 1", steve.getOpenInventory().getTitle());
        // Turning pages gives nothing: the player's first slot stays empty.
        assertNull(steve.getInventory().getItem(0));

        h.server.dispatchCommand(h.server.getConsoleSender(), "/ixdevia");
        // The console is refused with one red line and gets no menu.
        assertEquals(List.of(ChatColor.RED + "Only players can use this command!"),
                h.server.getMessages(h.server.getConsoleSender()));
    }

    @Test
    void clickingATokenGivesItAndLeavesTheMenuWhole() throws Exception {
        Harness h = new Harness();
        Player steve = h.join("Steve");
        TokenManager tokens = h.plugin.getTokenManager();
        h.server.dispatchCommand(steve, "/ixdevia");
        Inventory menu = steve.getOpenInventory().getTopInventory();
        // Slot 7 is an arbitrary token from page 1.
        String token = tokens.getTokenType(menu.getItem(7));

        // The click event must be cancelled so the item stays in the menu instead of being taken.
        assertTrue(h.server.click(steve, 7).isCancelled());

        assertEquals(token, tokens.getTokenType(steve.getInventory().getItem(0)));
        assertNull(steve.getInventory().getItem(1));
        // The menu slot still holds the same token and the same inventory stays open, so a player
        // can keep clicking.
        assertEquals(token, tokens.getTokenType(menu.getItem(7)));
        assertSame(menu, steve.getOpenInventory().getTopInventory());
        assertEquals("You received " + ChatColor.stripColor(menu.getItem(7).getItemMeta().getDisplayName()) + "!",
                h.told(steve));
    }

    @Test
    void endermanTokenBringsThePlayerToTheChosenHeadAfterTheCountdown() throws Exception {
        Harness h = new Harness();
        Player a = h.join("A");
        // A stands at spawn (0.5, 64, 0.5); B joins at (30, 64, 10).
        Player b = h.server.join("B", 30, 64, 10);

        h.use(a, "enderman");
        Inventory heads = a.getOpenInventory().getTopInventory();
        assertEquals(TokenMenuGUI.PLAYER_SELECT_TITLE, a.getOpenInventory().getTitle());
        // Heads appear in join order, A then B, so slot 1 is B's head.
        assertEquals(List.of(a, b), IntStream.range(0, heads.getSize()).mapToObj(heads::getItem)
                .filter(Objects::nonNull).map(i -> ((SkullMeta) i.getItemMeta()).getOwningPlayer()).toList());

        h.server.click(a, 1);
        // Picking closes the picker, and the player's own inventory becomes the top view.
        assertSame(a.getInventory(), a.getOpenInventory().getTopInventory());
        h.server.tick(95);
        // After 95 ticks A has not moved; 20 more bring A onto B, so the countdown ends between
        // tick 96 and tick 115.
        assertEquals(0.5, a.getLocation().getX());
        h.server.tick(20);

        assertEquals(0, a.getLocation().distance(b.getLocation()), 1e-9);
        assertTrue(h.told(a).endsWith("Teleported to B!"), h.told(a));
        assertTrue(h.server.getErrors().isEmpty());
    }

    @Test
    void aHeadOfAPlayerWhoLeftIsAnsweredInRedAndNothingTeleports() throws Exception {
        Harness h = new Harness();
        Player a = h.join("A");
        Player b = h.server.join("B", 30, 64, 10);
        h.use(a, "enderman");

        // B leaves after the picker opened but before the head is clicked.
        h.server.quit(b);
        h.server.click(a, 1);
        h.server.tick(200);

        List<String> told = h.server.getMessages(a);
        assertEquals(ChatColor.RED + "That player is no longer online!", told.get(told.size() - 1));
        // 200 ticks is well past the countdown, yet A is still at spawn.
        assertEquals("(0.5, 64.0, 0.5)", a.getLocation().toString());
        assertSame(a.getInventory(), a.getOpenInventory().getTopInventory());
    }

    @Test
    void aCasterWhoLeavesOrDiesDuringTheCountdownIsNotTeleportedNorPullsAnyoneAlong() throws Exception {
        Harness h = new Harness();
        Player a = h.join("A");
        Player b = h.server.join("B", 30, 64, 10);
        Player c = h.server.join("C", -30, 64, -30);
        // The zombie stands one block from A's spawn, so a teleport that carried nearby entities
        // along would move it.
        Entity zombie = h.world.spawnEntity(new Location(h.world, 1.5, 64, 1.5), EntityType.ZOMBIE);
        // Both A and C pick slot 1, B's head in the join-order list.
        for (Player caster : List.of(a, c)) {
            h.use(caster, "enderman");
            h.server.click(caster, 1);
        }

        h.server.tick(40);
        // At tick 40, mid-countdown, A quits and C takes 20 damage; 100 more ticks then reach tick
        // 140, past the 115 by which a teleport would land.
        h.server.quit(a);
        c.damage(20);
        h.server.tick(100);

        assertEquals("(1.5, 64.0, 1.5)", zombie.getLocation().toString());
        assertEquals("(-30.0, 64.0, -30.0)", c.getLocation().toString());
        // B is never told of an arrival, so neither countdown reached its end.
        assertFalse(h.told(b).contains("appeared from the void"), h.told(b));
    }

    private static List<String> tokensIn(Inventory menu, TokenManager tokens) {
        // Only slots 0 to 44 are scanned, skipping the arrow row; empty slots and non-token items
        // give null and are dropped.
        return IntStream.range(0, 45).mapToObj(i -> tokens.getTokenType(menu.getItem(i)))
                .filter(Objects::nonNull).toList();
    }
}
