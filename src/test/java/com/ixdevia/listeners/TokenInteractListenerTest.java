/*
 * Checks how right-clicking a token is handled: refusal without permission, failure when no block
 * is aimed at, the cooldown after a successful use, and silence for plain items and left clicks.
 * h.use puts the token in the hand and fires a right-click interact event, returning it so its
 * cancelled flag can be read. Effects are observed through the world's recorded particles, sounds
 * and explosions and through the player's told text.
 */
package com.ixdevia.listeners;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixdevia.Harness;

import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.Test;

import standin.StandInEntity;

class TokenInteractListenerTest {

    @Test
    void refusesAPlayerWithoutPermission() throws Exception {
        Harness h = new Harness();
        Player steve = h.join("Steve");
        // Denying ixdevia.use must stop the token before any effect is applied.
        StandInEntity.of(steve).setPermission("ixdevia.use", false);

        PlayerInteractEvent event = h.use(steve, "fox");

        assertEquals("You don't have permission to use tokens!", h.told(steve));
        // A refusal leaves the event uncancelled, and no potion effect, particle or sound appears.
        assertFalse(event.isCancelled());
        assertTrue(steve.getActivePotionEffects().isEmpty());
        assertEquals(Map.of(), h.world.getParticles());
        assertEquals(Map.of(), h.world.getSounds());
    }

    @Test
    void startsTheCooldownOnlyWhenTheAbilityWorksAndThenRefusesUntilItEnds() throws Exception {
        Harness h = new Harness();
        Player steve = h.join("Steve");
        // Looking straight up leaves no block in line of sight, so the creeper token fails with a
        // message, and the later successful use shows that no cooldown began.
        steve.teleport(steve.getLocation().setDirection(new Vector(0, 1, 0)));
        assertTrue(h.use(steve, "creeper").isCancelled());
        assertEquals("No target block found! Aim at a block.", h.told(steve));

        // The direction (0, -1, 1) aims down and forward at the ground in front of the player.
        steve.teleport(steve.getLocation().setDirection(new Vector(0, -1, 1)));
        h.use(steve, "creeper");
        h.server.tick(100);
        // 100 ticks after a working use, five explosions have been recorded.
        assertEquals(5, h.world.getExplosions().size());

        PlayerInteractEvent again = h.use(steve, "creeper");
        h.server.tick(100);
        List<String> told = List.of(h.told(steve).split("\n"));
        assertTrue(again.isCancelled());
        // The refusal comes right after the 30 s cooldown began, so it reads 30 s or, after
        // rounding, 29 s.
        assertTrue(told.get(told.size() - 1).matches("Token on cooldown! (29|30)s remaining\\."), told.toString());
        // Only the second attempt activated; the first failed and the third was refused.
        assertEquals(1, told.stream().filter("CREEPER TOKEN ACTIVATED!"::equals).count());
        assertEquals(5, h.world.getExplosions().size());
        // Across the three attempts the bass note sound was recorded exactly once.
        assertEquals(1, h.world.getSounds().get(Sound.BLOCK_NOTE_BLOCK_BASS));
        assertEquals(List.of(), h.server.getErrors());
    }

    @Test
    void ignoresPlainItemsAndLeftClicks() throws Exception {
        Harness h = new Harness();
        Player steve = h.join("Steve");
        steve.getInventory().setItemInMainHand(new ItemStack(Material.GUNPOWDER));
        // A right click holding plain gunpowder must pass through unhandled.
        PlayerInteractEvent plain = h.server.rightClick(steve);

        ItemStack token = h.plugin.getTokenManager().createToken("fox");
        steve.getInventory().setItemInMainHand(token);
        // A left click is built by hand and fired through callEvent, since h.use only
        // right-clicks.
        PlayerInteractEvent left = new PlayerInteractEvent(steve, Action.LEFT_CLICK_AIR, token, EquipmentSlot.HAND);
        h.server.callEvent(left);

        assertFalse(plain.isCancelled());
        assertFalse(left.isCancelled());
        // h.told gives the empty string when nothing was sent.
        assertEquals("", h.told(steve));
        assertTrue(steve.getActivePotionEffects().isEmpty());
        assertEquals(Map.of(), h.world.getSounds());
    }
}
