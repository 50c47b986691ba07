/*
 * Checks the /mobtoken command end to end through the shared Harness: players join, command lines
 * are dispatched as a player or the console, and each test then reads inventory slots, the plain
 * text each sender was told and the server's error list. Giving, listing and the three refusal
 * paths are covered, with an inventory-wide emptiness check used to prove that nothing was handed
 * out by mistake.
 */
package com.ixdevia.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixdevia.Harness;

import java.util.List;
import java.util.stream.IntStream;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class MobTokenCommandTest {

    @Test
    void givesTheTokenNamedInAnyCaseAndTellsSenderAndTarget() throws Exception {
        Harness h = new Harness();
        Player steve = h.join("Steve");
        Player alex = h.join("Alex");

        // The token is named "Blaze" but must resolve to the lowercase key "blaze", and it lands
        // in Alex's first slot, 0.
        h.server.dispatchCommand(steve, "/mobtoken give Alex Blaze");

        assertEquals("blaze", h.plugin.getTokenManager().getTokenType(alex.getInventory().getItem(0)));
        assertTrue(isEmpty(steve));
        // h.told returns the text without colour codes, so these compare bare wording.
        assertEquals("Gave BLAZE TOKEN to Alex", h.told(steve));
        assertEquals("You received BLAZE TOKEN!", h.told(alex));
        assertTrue(h.server.getErrors().isEmpty());
    }

    @Test
    void listsThe87Tokens() throws Exception {
        Harness h = new Harness();
        CommandSender console = h.server.getConsoleSender();

        h.server.dispatchCommand(console, "/mobtoken list");

        // h.told joins a sender's messages with newlines, so splitting recovers one entry per
        // message.
        List<String> told = List.of(h.told(console).split("\n"));
        // One header line plus one line per token: 1 + 87 = 88.
        assertEquals(88, told.size());
        assertEquals("Mob Tokens (87):", told.get(0));
        assertTrue(told.contains("blaze - Blaze Token"), told.toString());
    }

    @Test
    void answersUnknownTokenOfflinePlayerAndNoArgumentsInRedAndGivesNothing() throws Exception {
        Harness h = new Harness();
        Player steve = h.join("Steve");
        Player alex = h.join("Alex");

        h.server.dispatchCommand(steve, "/mobtoken give Alex unicorn");
        h.server.dispatchCommand(steve, "/mobtoken give Nobody blaze");
        h.server.dispatchCommand(steve, "/mobtoken");

        // All three failures go to Steve in dispatch order; the bare command yields the two usage
        // lines.
        assertEquals("Unknown token: unicorn. Use /mobtoken list\n"
                + "Player Nobody is not online!\n"
                + "Usage: /mobtoken give <player> <token>\n"
                + "Usage: /mobtoken list", h.told(steve));
        // Unlike h.told, getMessages keeps the raw codes, so this checks every reply begins with
        // red.
        assertTrue(h.server.getMessages(steve).stream().allMatch(m -> m.startsWith(ChatColor.RED.toString())));
        assertTrue(isEmpty(steve) && isEmpty(alex));
        assertTrue(h.told(alex).isEmpty());
    }

    /**
     * True only when every slot from 0 to getSize() - 1 is null.
     */
    private static boolean isEmpty(Player player) {
        return IntStream.range(0, player.getInventory().getSize())
                .allMatch(i -> player.getInventory().getItem(i) == null);
    }
}
