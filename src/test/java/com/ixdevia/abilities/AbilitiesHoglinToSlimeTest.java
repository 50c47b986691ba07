/*
 * Drives eleven token abilities, hoglin through slime, against a single zombie at 4 64 0.5, which
 * is 3.5 blocks along +x from Steve. The tests check summon counts, names, held items, targets,
 * health lost and the tick on which the summons disappear. A final test uses twenty-two summon
 * tokens at once, then unloads and reloads the chunks around them. Durations are checked at their
 * boundary: 20 seconds is 400 ticks, 25 seconds 500 and 30 seconds 600, so a tick count one past
 * that span must leave no summons behind.
 */
package com.ixdevia.abilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixdevia.Harness;

import java.util.List;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Hoglin;
import org.bukkit.entity.IronGolem;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.MagmaCube;
import org.bukkit.entity.Phantom;
import org.bukkit.entity.Piglin;
import org.bukkit.entity.PiglinBrute;
import org.bukkit.entity.Pillager;
import org.bukkit.entity.Player;
import org.bukkit.entity.Ravager;
import org.bukkit.entity.ShulkerBullet;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Zombie;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AbilitiesHoglinToSlimeTest {

    private Harness h;
    private Player steve;
    private Zombie zombie;

    @BeforeEach
    void setUp() throws Exception {
        h = new Harness();
        steve = h.join("Steve");
        // Spawned before any token is used, so in every test it is the only mob nearby for the
        // summons to target.
        zombie = (Zombie) h.world.spawnEntity(new Location(h.world, 4, 64, 0.5), EntityType.ZOMBIE);
    }

    @AfterEach
    void noErrors() {
        assertEquals(List.of(), h.server.getErrors());
    }

    @Test
    void hoglinSummonsFourHoglinsThatTargetAndKnockBackTheZombieFor25Seconds() {
        h.use(steve, "hoglin");
        h.server.tick(1);

        List<Hoglin> hoglins = h.all(Hoglin.class);
        assertEquals(4, hoglins.size());
        hoglins.forEach(hoglin -> assertSame(zombie, hoglin.getTarget()));
        // The knockback pushes along +x, the direction from Steve to the zombie: 1.5 across and 1
        // up.
        assertEquals(1.5, zombie.getVelocity().getX(), 1e-9);
        assertEquals(1, zombie.getVelocity().getY(), 1e-9);

        // After 1 + 499 = 500 ticks all four hoglins are still there at exactly 25 seconds, and
        // they are gone on the next tick.
        h.server.tick(499);
        assertEquals(4, h.all(Hoglin.class).size());
        h.server.tick(1);
        assertEquals(List.of(), h.all(Hoglin.class));
    }

    @Test
    void ironGolemSummonsThreeNamedGuardiansThatTargetTheZombieFor30Seconds() {
        h.use(steve, "iron_golem");
        h.server.tick(1);

        List<IronGolem> golems = h.all(IronGolem.class);
        assertEquals(3, golems.size());
        for (IronGolem golem : golems) {
            assertEquals("Steve's Guardian", ChatColor.stripColor(golem.getCustomName()));
            assertSame(zombie, golem.getTarget());
        }

        // 1 + 600 ticks, one past 30 seconds.
        h.server.tick(600);
        assertEquals(List.of(), h.all(IronGolem.class));
    }

    @Test
    void magmaCubeSummonsEightCubesAndTheOneNextToTheZombieBurnsIt3Every5Ticks() {
        h.use(steve, "magma_cube");
        h.server.tick(6);

        List<MagmaCube> cubes = h.all(MagmaCube.class);
        assertEquals(8, cubes.size());
        cubes.forEach(cube -> assertSame(zombie, cube.getTarget()));
        // 20 less 6: two 3-point burns, 5 ticks apart, both land within 6 ticks.
        assertEquals(14, zombie.getHealth());

        // 6 + 395 = 401 ticks, one past 20 seconds.
        h.server.tick(395);
        assertEquals(List.of(), h.all(MagmaCube.class));
    }

    @Test
    void phantomSummonsSixNamedPhantomsInTheSkyThatTargetTheZombieFor20Seconds() {
        h.use(steve, "phantom");
        h.server.tick(1);

        List<Phantom> phantoms = h.all(Phantom.class);
        assertEquals(6, phantoms.size());
        for (Phantom phantom : phantoms) {
            assertEquals("Steve's Phantom", ChatColor.stripColor(phantom.getCustomName()));
            // Steve stands at y 64, so the phantoms appear 15 blocks above him.
            assertEquals(79, phantom.getLocation().getY());
            assertSame(zombie, phantom.getTarget());
        }

        h.server.tick(400);
        assertEquals(List.of(), h.all(Phantom.class));
    }

    @Test
    void piglinSummonsEightArmedPiglinsThatTargetTheZombieFor25Seconds() {
        h.use(steve, "piglin");
        h.server.tick(1);

        List<Piglin> piglins = h.all(Piglin.class);
        assertEquals(8, piglins.size());
        for (Piglin piglin : piglins) {
            // Each piglin holds one of the two weapons; the test does not fix which one.
            assertTrue(Set.of(Material.CROSSBOW, Material.GOLDEN_SWORD)
                    .contains(piglin.getEquipment().getItemInMainHand().getType()));
            assertSame(zombie, piglin.getTarget());
        }

        h.server.tick(500);
        assertEquals(List.of(), h.all(Piglin.class));
    }

    @Test
    void piglinBruteSummonsFourBrutesWithGoldenAxesThatTargetTheZombieFor30Seconds() {
        h.use(steve, "piglin_brute");
        h.server.tick(1);

        List<PiglinBrute> brutes = h.all(PiglinBrute.class);
        assertEquals(4, brutes.size());
        for (PiglinBrute brute : brutes) {
            assertEquals(Material.GOLDEN_AXE, brute.getEquipment().getItemInMainHand().getType());
            assertSame(zombie, brute.getTarget());
        }

        h.server.tick(600);
        assertEquals(List.of(), h.all(PiglinBrute.class));
    }

    @Test
    void pillagerSummonsEightNamedCrossbowPillagersThatTargetTheZombieFor25Seconds() {
        h.use(steve, "pillager");
        h.server.tick(1);

        List<Pillager> pillagers = h.all(Pillager.class);
        assertEquals(8, pillagers.size());
        for (Pillager pillager : pillagers) {
            assertEquals("Steve's Pillager", ChatColor.stripColor(pillager.getCustomName()));
            assertEquals(Material.CROSSBOW, pillager.getEquipment().getItemInMainHand().getType());
            assertSame(zombie, pillager.getTarget());
        }

        h.server.tick(500);
        assertEquals(List.of(), h.all(Pillager.class));
    }

    @Test
    void ravagerSummonsANamedRavagerThatHitsTheZombieFor10Every2Seconds() {
        h.use(steve, "ravager");
        h.server.tick(1);

        List<Ravager> ravagers = h.all(Ravager.class);
        assertEquals(1, ravagers.size());
        assertEquals("Steve's Ravager", ChatColor.stripColor(ravagers.get(0).getCustomName()));
        assertSame(zombie, ravagers.get(0).getTarget());
        // One 10-point hit lands in the first tick. The next hit, 40 ticks (2 seconds) later,
        // kills the zombie, and its body must also leave the world's entity list.
        assertEquals(10, zombie.getHealth());
        assertEquals(20, steve.getHealth());

        h.server.tick(40);
        assertTrue(zombie.isDead());
        assertFalse(h.world.getEntities().contains(zombie));
        // 1 + 40 + 560 = 601 ticks, one past 30 seconds.
        h.server.tick(560);
        assertEquals(List.of(), h.all(Ravager.class));
    }

    @Test
    void shulkerFires20BulletsAndHurtsOnlyTheLevitatingZombie2EverySecond() {
        // Only this zombie levitates. The second zombie stays on the ground 6 blocks along +z, in
        // front of Steve, to show that the bullets' damage reaches only levitating mobs.
        zombie.addPotionEffect(new PotionEffect(PotionEffectType.LEVITATION, 200, 0));
        Zombie grounded = (Zombie) h.world.spawnEntity(new Location(h.world, 0.5, 64, 6.5), EntityType.ZOMBIE);
        h.use(steve, "shulker");
        h.server.tick(100);

        List<ShulkerBullet> bullets = h.all(ShulkerBullet.class);
        assertEquals(20, bullets.size());
        // The bullets hover at y 65, one block above the ground Steve stands on.
        bullets.forEach(bullet -> assertEquals(65, bullet.getLocation().getY()));
        // Going from 20 to 10 health over 100 ticks means 2 damage every 20 ticks, five hits in
        // all.
        assertEquals(10, zombie.getHealth());

        h.server.tick(20);
        // There are still 20 bullets at tick 120, so the volley is complete and nothing more is
        // fired, while the zombie takes its sixth 2-point hit.
        assertEquals(20, h.all(ShulkerBullet.class).size());
        assertEquals(8, zombie.getHealth());
        assertEquals(20, grounded.getHealth());
        assertEquals(20, steve.getHealth());
    }

    @Test
    void skeletonSummonsTenArchersThatShootThreeArrowsEachEvery30TicksFor20Seconds() {
        h.use(steve, "skeleton");
        h.server.tick(20);

        List<Skeleton> archers = h.all(Skeleton.class);
        assertEquals(10, archers.size());
        for (Skeleton archer : archers) {
            assertEquals("Steve's Archer", ChatColor.stripColor(archer.getCustomName()));
            assertEquals(Material.BOW, archer.getEquipment().getItemInMainHand().getType());
            assertSame(zombie, archer.getTarget());
        }
        // The first volley fires three arrows from each of the 10 archers; the next volley, 30
        // ticks later, doubles the count to 60.
        assertEquals(30, h.all(Arrow.class).size());

        h.server.tick(30);
        assertEquals(60, h.all(Arrow.class).size());
        // 20 + 30 + 370 = 420 ticks, past the 400-tick span.
        h.server.tick(370);
        assertEquals(List.of(), h.all(Skeleton.class));
    }

    @Test
    void slimeDropsAGiantSlimeWhoseBouncesHurtTheZombie6AndGoAfter10Seconds() {
        h.use(steve, "slime");
        h.server.tick(11);

        List<Slime> slimes = h.all(Slime.class);
        assertEquals(1, slimes.size());
        assertEquals("Giant Bouncy Slime", ChatColor.stripColor(slimes.get(0).getCustomName()));
        // After 11 ticks one bounce has landed: 6 damage and an upward launch of 2.
        assertEquals(14, zombie.getHealth());
        assertEquals(2, zombie.getVelocity().getY(), 1e-9);
        assertEquals(20, steve.getHealth());

        // After 11 + 120 = 131 ticks the bounces have killed the zombie. By tick 201 the slime has
        // left after its 10 seconds.
        h.server.tick(120);
        assertTrue(zombie.isDead());
        h.server.tick(70);
        assertEquals(List.of(), h.all(Slime.class));
        assertTrue(h.told(steve).contains("Giant Slime has bounced away!"));
    }

    @Test
    void summonsWhoseChunkUnloadsWhileTheOwnerIsAwayAreNotSavedToComeBackUntimed() {
        // The zombie is removed first so the final check can require that no living entity at all
        // remains.
        zombie.remove();
        // Each of these 22 tokens summons mobs, and Steve uses all of them one after another.
        for (String token : List.of("bee", "blaze", "drowned", "evoker", "guardian", "hoglin", "iron_golem",
                "magma_cube", "phantom", "piglin", "piglin_brute", "pillager", "ravager", "skeleton", "slime",
                "snow_golem", "spider", "vex", "vindicator", "wither_skeleton", "wolf", "zombie")) {
            h.use(steve, token);
        }
        h.server.tick(100);
        // Steve leaves before the unload, so no owner is online when the summons' chunks go away.
        h.server.quit(steve);
        // chunk % 4 and chunk / 4 walk a 4 by 4 grid in which each axis takes -32, -16, 0 and 16;
        // for example, chunk 5 gives (-16, -16).
        for (int chunk = 0; chunk < 16; chunk++) {
            h.world.unloadChunk(chunk % 4 * 16 - 32, chunk / 4 * 16 - 32);
        }
        // 700 ticks pass while the chunks are unloaded, longer than any summon's timed end, so a
        // summon saved with its chunk would come back untimed.
        h.server.tick(700);
        for (int chunk = 0; chunk < 16; chunk++) {
            h.world.loadChunk(chunk % 4 * 16 - 32, chunk / 4 * 16 - 32);
        }

        // The list must be empty: no summon came back with the reloaded chunks.
        assertEquals(List.of(), h.all(LivingEntity.class));
    }
}
