/*
 * Checks that loading the plug-in sets up everything it enables with: both command executors, its
 * two listeners in registration order, a config file in the data folder, the enable log line and a
 * token map of 87 entries, all with no server errors.
 */
package com.ixdevia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixdevia.commands.IxdeViaMenuCommand;
import com.ixdevia.commands.MobTokenCommand;
import com.ixdevia.listeners.GUIListener;
import com.ixdevia.listeners.TokenInteractListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;

class IxdeViaTest {

    @Test
    void enablesWithItsCommandsListenersConfigAnd87Tokens() throws Exception {
        // The handler goes onto the "IxdeVia" logger before the Harness is built, so it already
        // catches the line logged during enabling.
        List<String> logged = new ArrayList<>();
        Logger log = Logger.getLogger("IxdeVia");
        log.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });

        Harness h = new Harness();

        assertInstanceOf(MobTokenCommand.class, h.plugin.getCommand("mobtoken").getExecutor());
        assertInstanceOf(IxdeViaMenuCommand.class, h.plugin.getCommand("ixdevia").getExecutor());
        // The classes are compared as a list, so the order TokenInteractListener then GUIListener
        // matters, not just that both are there.
        assertEquals(List.of(TokenInteractListener.class, GUIListener.class),
                h.server.getListeners().stream().map(Object::getClass).toList());
        assertTrue(new File(h.plugin.getDataFolder(), "config.yml").isFile());
        assertTrue(logged.contains("IxdeVia Plugin Enabled! 87 Epic Mob Tokens Loaded!"), logged.toString());
        assertEquals(87, h.plugin.getTokenManager().getAllTokens().size());
        assertTrue(h.server.getErrors().isEmpty());
    }
}
