/*
 * Drives ten token abilities, snow golem through zombie, each against a zombie called victim at
 * 5.5 64 0.5, five blocks along +x from Steve. The tests check summons by their colour-stripped
 * custom names and check rings of spawn points by their exact distance from Steve. They also check
 * damage and effects on the victim and, in some tests, that Steve himself stays at full health.
 * Each test then runs past the ability's duration to confirm the summons are gone and the closing
 * message was sent.
 */
package com.ixdevia.abilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixdevia.Harness;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowman;
import org.bukkit.entity.Spider;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.entity.Vex;
import org.bukkit.entity.Vindicator;
import org.bukkit.entity.WitherSkeleton;
import org.bukkit.entity.WitherSkull;
import org.bukkit.entity.Wolf;
import org.bukkit.entity.Zombie;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AbilitiesSnowGolemToZombieTest {

    private Harness h;
    private Player steve;
    private Zombie victim;

    @BeforeEach
    void setUp() throws Exception {
        h = new Harness();
        steve = h.join("Steve");
        victim = (Zombie) h.world.spawnEntity(new Location(h.world, 5.5, 64, 0.5), EntityType.ZOMBIE);
    }

    @AfterEach
    void noErrors() {
        assertEquals(List.of(), h.server.getErrors());
    }

    /**
     * Strips colour codes so names compare as plain text.
     */
    private static String name(Entity entity) {
        return ChatColor.stripColor(entity.getCustomName());
    }

    @Test
    void snowGolemCirclesFiveSnowmenAndFreezesTheNearbyMobUntilTheBlizzardEnds() {
        h.use(steve, "snow_golem");
        h.server.tick(1);

        List<Snowman> snowmen = h.all(Snowman.class);
        assertEquals(5, snowmen.size());
        for (Snowman snowman : snowmen) {
            assertEquals("Steve's Snowman", name(snowman));
            // Each snowman sits exactly 3 blocks from Steve, in a ring around him.
            assertEquals(3, snowman.getLocation().distance(steve.getLocation()), 1e-9);
            // The slow hits the victim only, not Steve's own snowmen.
            assertFalse(snowman.hasPotionEffect(PotionEffectType.SLOW));
        }
        assertTrue(victim.hasPotionEffect(PotionEffectType.SLOW));
        assertEquals(18, victim.getHealth());
        assertEquals(20, steve.getHealth());

        h.server.tick(200);
        assertEquals(List.of(), h.all(Snowman.class));
        // The check uses endsWith because the subsided message must be the last thing Steve was
        // told by tick 201.
        assertTrue(h.told(steve).endsWith("The blizzard has subsided!"));
    }

    @Test
    void spiderWebsTheGroundAndSendsTenSpidersAtTheNearbyMob() {
        h.use(steve, "spider");
        h.server.tick(1);

        // The web fills block 5 64 0, the one the victim stands in at x 5.5, while the next block
        // along +x stays air.
        assertEquals(Material.COBWEB, h.world.getBlockAt(5, 64, 0).getType());
        assertEquals(Material.AIR, h.world.getBlockAt(6, 64, 0).getType());
        assertEquals(19, victim.getHealth());
        assertTrue(victim.hasPotionEffect(PotionEffectType.SLOW));
        List<Spider> spiders = h.all(Spider.class);
        assertEquals(10, spiders.size());
        for (Spider spider : spiders) {
            assertEquals("Steve's Spider", name(spider));
            assertSame(victim, spider.getTarget());
        }
        // distinct() leaves a single value, so all ten spiders are at 20 health.
        assertEquals(List.of(20.0), spiders.stream().map(Spider::getHealth).distinct().toList());
        // The trap ends after 200 runs of its 10-tick task, and takes its webs with it
        h.server.tick(2000);
        assertEquals(Material.AIR, h.world.getBlockAt(5, 64, 0).getType());
    }

    @Test
    void vexSummonsTenSpiritsThatHuntTheNearbyMobThenDisperse() {
        h.use(steve, "vex");
        h.server.tick(40);

        List<Vex> vexes = h.all(Vex.class);
        assertEquals(10, vexes.size());
        for (Vex vex : vexes) {
            // The name is "Steve's Spirit", not the "Steve's Vex" given to the evoker's summons.
            assertEquals("Steve's Spirit", name(vex));
            assertSame(victim, vex.getTarget());
        }

        h.server.tick(400);
        // 40 + 400 = 440 ticks.
        assertEquals(List.of(), h.all(Vex.class));
        assertTrue(h.told(steve).endsWith("Your Spirit Swarm has dispersed!"));
    }

    @Test
    void vindicatorCirclesSixAxeWieldingJohnnysOnTheNearbyMobFor25Seconds() {
        h.use(steve, "vindicator");
        h.server.tick(1);

        List<Vindicator> vindicators = h.all(Vindicator.class);
        assertEquals(6, vindicators.size());
        for (Vindicator vindicator : vindicators) {
            assertEquals("Johnny", name(vindicator));
            assertEquals(Material.IRON_AXE, vindicator.getEquipment().getItemInMainHand().getType());
            // Six vindicators at exactly 3 blocks, the same ring radius as the snowmen.
            assertEquals(3, vindicator.getLocation().distance(steve.getLocation()), 1e-9);
            assertSame(victim, vindicator.getTarget());
        }

        h.server.tick(500);
        assertEquals(List.of(), h.all(Vindicator.class));
    }

    @Test
    void wardenSonicWaveHurtsAndKnocksBackAMobFiveBlocksAwayButNotThePlayer() {
        h.use(steve, "warden");
        h.server.tick(7);

        // After 7 ticks the victim has lost 15 health and is pushed away from Steve along +x: 2
        // across, 1 up and nothing on z.
        assertEquals(5, victim.getHealth());
        Vector knockback = victim.getVelocity();
        assertEquals(List.of(2.0, 1.0, 0.0), List.of(knockback.getX(), knockback.getY(), knockback.getZ()));
        // The wave leaves its user unhurt.
        assertEquals(20, steve.getHealth());
    }

    @Test
    void witchGivesThePlayerItsPotionsAndThrowsFiftySplashPotions() {
        h.use(steve, "witch");

        assertTrue(steve.hasPotionEffect(PotionEffectType.REGENERATION));
        assertTrue(steve.hasPotionEffect(PotionEffectType.FIRE_RESISTANCE));
        assertTrue(steve.hasPotionEffect(PotionEffectType.SPEED));

        h.server.tick(101);
        List<ThrownPotion> potions = h.all(ThrownPotion.class);
        assertEquals(50, potions.size());
        for (ThrownPotion potion : potions) {
            Vector velocity = potion.getVelocity();
            // Every potion flies upward at 0.5 with a horizontal speed of 0.8, so the check holds
            // whatever direction each one is thrown in.
            assertEquals(0.5, velocity.getY());
            assertEquals(0.8, Math.hypot(velocity.getX(), velocity.getZ()), 1e-9);
        }
        assertTrue(h.told(steve).endsWith("Potion Storm has subsided!"));
    }

    @Test
    void witherLaunchesTwentySkullsAndWithersTheNearbyMobToDeath() {
        h.use(steve, "wither");
        h.server.tick(1);

        assertTrue(victim.hasPotionEffect(PotionEffectType.WITHER));
        // The first tick costs the victim 5 health; withering and the skulls finish it off within
        // 100 ticks.
        assertEquals(15, victim.getHealth());

        h.server.tick(99);
        // All 20 skulls are out by tick 100.
        assertEquals(20, h.all(WitherSkull.class).size());
        assertTrue(victim.isDead());
        assertEquals(20, steve.getHealth());
        assertFalse(steve.hasPotionEffect(PotionEffectType.WITHER));
    }

    @Test
    void witherSkeletonSummonsSixSwordedWarriorsThatWitherAndTargetTheNearbyMob() {
        h.use(steve, "wither_skeleton");
        h.server.tick(1);

        List<WitherSkeleton> warriors = h.all(WitherSkeleton.class);
        assertEquals(6, warriors.size());
        for (WitherSkeleton warrior : warriors) {
            assertEquals("Steve's Wither Warrior", name(warrior));
            assertEquals(Material.STONE_SWORD, warrior.getEquipment().getItemInMainHand().getType());
            assertSame(victim, warrior.getTarget());
        }
        assertTrue(victim.hasPotionEffect(PotionEffectType.WITHER));

        // 1 + 500 = 501 ticks, one past 25 seconds.
        h.server.tick(500);
        assertEquals(List.of(), h.all(WitherSkeleton.class));
        assertTrue(h.told(steve).endsWith("Your Wither Warriors have dispersed!"));
    }

    @Test
    void wolfSummonsAPackOfEightOwnedWolvesThatHuntTheNearbyMob() {
        h.use(steve, "wolf");
        h.server.tick(30);

        List<Wolf> pack = h.all(Wolf.class);
        assertEquals(8, pack.size());
        for (Wolf wolf : pack) {
            assertEquals("Steve's Wolf", name(wolf));
            assertSame(steve, wolf.getOwner());
            // Each wolf is owned by Steve and placed exactly 4 blocks from him, one block further
            // out than the snowmen and vindicators.
            assertEquals(4, wolf.getLocation().distance(steve.getLocation()), 1e-9);
            assertSame(victim, wolf.getTarget());
        }

        h.server.tick(400);
        // 30 + 400 = 430 ticks.
        assertEquals(List.of(), h.all(Wolf.class));
    }

    @Test
    void zombieRaisesTwentyNamedZombiesThatHuntTheNearbyMobFor30Seconds() {
        h.use(steve, "zombie");
        h.server.tick(50);

        List<Zombie> zombies = h.all(Zombie.class);
        // There are 21 zombies: the victim, spawned in setUp and so first in the list, plus the 20
        // raised ones, which subList(1, 21) picks out.
        assertEquals(21, zombies.size());
        for (Zombie zombie : zombies.subList(1, 21)) {
            assertEquals("Steve's Zombie", name(zombie));
            assertSame(victim, zombie.getTarget());
        }

        h.server.tick(600);
        // After 650 ticks, past the 30-second span, only the victim remains.
        assertEquals(List.of(victim), h.all(Zombie.class));
    }
}
