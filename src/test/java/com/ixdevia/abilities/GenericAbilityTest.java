/*
 * Covers the tokens that have no test of their own. The first test builds one Harness per token,
 * so each world's entity list starts with the zombie and then Steve; index 0 and skip(2) then find
 * the zombie and whatever the token spawned. It checks exact effect lists, particle counts, entity
 * names and metadata, and the turtle's cooldown on a second use. The second test finds the generic
 * tokens as the 87 loaded minus 33 named ones and checks that each sends its activation line.
 */
package com.ixdevia.abilities;

import static java.util.Collections.nCopies;
import static org.bukkit.potion.PotionEffectType.BLINDNESS;
import static org.bukkit.potion.PotionEffectType.DAMAGE_RESISTANCE;
import static org.bukkit.potion.PotionEffectType.DOLPHINS_GRACE;
import static org.bukkit.potion.PotionEffectType.INCREASE_DAMAGE;
import static org.bukkit.potion.PotionEffectType.INVISIBILITY;
import static org.bukkit.potion.PotionEffectType.JUMP;
import static org.bukkit.potion.PotionEffectType.POISON;
import static org.bukkit.potion.PotionEffectType.SLOW;
import static org.bukkit.potion.PotionEffectType.SPEED;
import static org.bukkit.potion.PotionEffectType.WATER_BREATHING;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixdevia.Harness;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

class GenericAbilityTest {

    @Test
    void eachBranchHasItsOwnEffect() throws Exception {
        // One server per branch (speed, farm, ink, water, mount, animal, flying, trader, mob summon, utility):
        // a zombie 4 blocks ahead at 0.5 64 4.5, then Steve joins and uses the token
        Map<String, Harness> used = new HashMap<>();
        for (String token : List.of("fox", "pig", "squid", "pufferfish", "horse", "polar_bear", "bat", "villager",
                "husk", "sniffer", "bogged")) {
            Harness h = new Harness();
            h.world.spawnEntity(new Location(h.world, 0.5, 64, 4.5), EntityType.ZOMBIE);
            h.use(h.join("Steve"), token);
            assertEquals(List.of(), h.server.getErrors(), token);
            used.put(token, h);
        }
        // These lambdas look up each token's own server in the map; steve finds the player by
        // exact name in that token's server.
        Function<String, Player> steve = t -> used.get(t).server.getPlayerExact("Steve");
        Function<String, LivingEntity> zombie = t -> (LivingEntity) used.get(t).world.getEntities().get(0);
        // Skips the zombie and Steve, the first two entities, leaving only what the token spawned.
        Function<String, List<Entity>> spawned = t -> used.get(t).world.getEntities().stream().skip(2).toList();
        Function<String, List<String>> names = t -> spawned.apply(t).stream().map(Entity::getName).toList();
        // Effect lists are compared in order, so the effects must be active in exactly the listed
        // order with no others.
        Function<LivingEntity, List<PotionEffectType>> effects = e -> e.getActivePotionEffects().stream()
                .map(PotionEffect::getType).toList();

        assertEquals(List.of(SPEED, JUMP), effects.apply(steve.apply("fox")));
        assertEquals(Map.of(Particle.CLOUD, 50), used.get("fox").world.getParticles());
        assertEquals(nCopies(10, "PIG"), names.apply("pig"));
        assertEquals(List.of(INVISIBILITY), effects.apply(steve.apply("squid")));
        assertEquals(List.of(BLINDNESS), effects.apply(zombie.apply("squid")));
        assertEquals(List.of(WATER_BREATHING, DOLPHINS_GRACE), effects.apply(steve.apply("pufferfish")));
        assertEquals(List.of(POISON), effects.apply(zombie.apply("pufferfish")));
        // Pufferfish costs the zombie 6 health. Horse, below, costs it 5 and knocks it 1 up and 4
        // along +z, away from Steve.
        assertEquals(14.0, zombie.apply("pufferfish").getHealth());
        assertEquals(List.of(SPEED), effects.apply(steve.apply("horse")));
        assertEquals(15.0, zombie.apply("horse").getHealth());
        assertEquals(1.0, zombie.apply("horse").getVelocity().getY());
        assertEquals(4.0, zombie.apply("horse").getVelocity().getZ(), "knocked away along +z");
        assertEquals(List.of(INCREASE_DAMAGE), effects.apply(steve.apply("polar_bear")));
        assertEquals(Map.of(Particle.SNOW_SHOVEL, 100), used.get("polar_bear").world.getParticles());
        assertEquals(nCopies(30, "BAT"), names.apply("bat"));
        assertEquals(List.of(BLINDNESS), effects.apply(zombie.apply("bat")));
        assertEquals(nCopies(3, "IRON_GOLEM"), names.apply("villager"));
        assertEquals(nCopies(6, "HUSK"), names.apply("husk"));
        assertEquals(nCopies(6, "SKELETON"), names.apply("bogged"));
        for (String token : List.of("villager", "husk", "bogged")) {
            for (Entity mob : spawned.apply(token)) {
                // Each mob summoned by villager, husk and bogged carries a true mob_token_summon
                // flag.
                assertEquals(true, mob.getMetadata("mob_token_summon").get(0).value(), token);
            }
        }
        for (String token : List.of("husk", "bogged")) {
            for (Entity mob : spawned.apply(token)) {
                // Husk and bogged summons also store Steve's UUID as text under owner, and they
                // stand in a ring 3 blocks from him.
                assertEquals(steve.apply(token).getUniqueId().toString(), mob.getMetadata("owner").get(0).value());
                assertEquals(3.0, mob.getLocation().distance(steve.apply(token).getLocation()), 1e-9, token);
            }
        }
        // Sniffer leaves five items rather than spawning mobs.
        assertEquals(nCopies(5, "ITEM"), names.apply("sniffer"));

        // Defense: a shell of BLOCK_CRACK particles, which need block data, and a 60 s cooldown
        Harness h = new Harness();
        Player turtle = h.join("Steve");
        h.use(turtle, "turtle");
        // The second use comes straight after the first, inside the 60-second cooldown, so only
        // one set of effects and one 100-particle shell appear.
        h.use(turtle, "turtle");
        assertEquals(List.of(DAMAGE_RESISTANCE, SLOW), effects.apply(turtle));
        assertEquals(Map.of(Particle.BLOCK_CRACK, 100), h.world.getParticles());
        // The last chat line must be the cooldown notice. Either 59 or 60 is accepted, since the
        // seconds left depend on how much time passed between the two uses.
        assertTrue(h.told(turtle).matches("(?s).*\nToken on cooldown! (59|60)s remaining\\."), h.told(turtle));
        assertEquals(List.of(), h.server.getErrors());
    }

    @Test
    void everyGenericTokenActivatesWithoutError() throws Exception {
        Harness h = new Harness();
        Set<String> named = Set.of("creeper", "breeze", "blaze", "enderman", "zombie", "skeleton", "spider", "ghast",
                "wither_skeleton", "slime", "magma_cube", "ender_dragon", "wither", "iron_golem", "snow_golem", "wolf",
                "cat", "phantom", "drowned", "guardian", "elder_guardian", "shulker", "pillager", "vindicator",
                "evoker", "vex", "ravager", "witch", "warden", "bee", "hoglin", "piglin", "piglin_brute");
        // Sorted so that players join and use their tokens in a fixed order.
        List<String> generic = h.plugin.getTokenManager().getAllTokens().keySet().stream()
                .filter(t -> !named.contains(t)).sorted().toList();
        assertEquals(54, generic.size());

        for (String token : generic) {
            // A new player per token, named after it, keeps each chat log to that token's
            // messages, so the first line is its own activation notice; for example, polar_bear
            // gives "POLAR BEAR TOKEN ACTIVATED!".
            Player player = h.join(token);
            h.use(player, token);
            assertEquals(token.toUpperCase().replace('_', ' ') + " TOKEN ACTIVATED!", h.told(player).split("\n")[0]);
        }
        assertEquals(List.of(), h.server.getErrors());
    }
}
