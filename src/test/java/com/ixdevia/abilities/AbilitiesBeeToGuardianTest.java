/*
 * Drives eleven token abilities, bee through guardian, each on a fresh Harness with Steve at 0.5
 * 64 0.5 facing +z: the token goes into his hand, he right-clicks, and the server advances by a
 * set number of ticks. Most tests first place a zombie a few blocks away as the target. They then
 * check counts of summoned entities, their names and targets, health lost, velocities and the tick
 * on which each effect ends. After each test the server's error list must be empty, so an
 * exception thrown inside a scheduled task also fails it.
 */
package com.ixdevia.abilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixdevia.Harness;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.AreaEffectCloud;
import org.bukkit.entity.Bee;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.Drowned;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.EvokerFangs;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Guardian;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.SmallFireball;
import org.bukkit.entity.Vex;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.entity.EntityTargetEvent.TargetReason;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInWorld.Explosion;

class AbilitiesBeeToGuardianTest {

    private Harness h;
    private Player steve;

    @BeforeEach
    void setUp() throws Exception {
        h = new Harness();
        steve = h.join("Steve");
    }

    @AfterEach
    void noErrors() {
        assertEquals(List.of(), h.server.getErrors());
    }

    /**
     * Spawns a zombie at ground level (y 64). With Steve at x 0.5, zombieAt(5.5, 0.5) stands 5
     * blocks along +x, to the side of his line of sight.
     */
    private LivingEntity zombieAt(double x, double z) {
        return (LivingEntity) h.world.spawnEntity(new Location(h.world, x, 64, z), EntityType.ZOMBIE);
    }

    @Test
    void beeSwarmOf15ChasesANearbyMobAndDispersesAfter400Ticks() {
        LivingEntity zombie = zombieAt(5.5, 0.5);

        h.use(steve, "bee");
        h.server.tick(1);

        assertEquals(15, h.all(Bee.class).size());
        assertTrue(h.all(Bee.class).stream().allMatch(bee -> bee.getTarget() == zombie));
        // One tick plus 400 more takes the swarm past its 400-tick span, so every bee is gone and
        // the owner has been sent the dispersal message.
        h.server.tick(400);
        assertTrue(h.all(Bee.class).isEmpty());
        assertTrue(h.told(steve).contains("Your Bee Swarm has dispersed!"));
    }

    @Test
    void blazeArmyOf8NamedBlazesTargetsAndShootsAtANearbyMob() {
        LivingEntity zombie = zombieAt(5.5, 0.5);

        h.use(steve, "blaze");
        h.server.tick(50);

        List<Blaze> blazes = h.all(Blaze.class);
        assertEquals(8, blazes.size());
        assertTrue(blazes.stream().allMatch(b -> b.getCustomName().endsWith("Steve's Blaze")));
        assertTrue(blazes.stream().allMatch(b -> b.getTarget() == zombie));
        // One small fireball for each of the 8 blazes within the first 50 ticks.
        assertEquals(8, h.all(SmallFireball.class).size());

        // The server stops before the army disperses: the blazes go with the plug-in
        h.server.stop();
        assertTrue(h.all(Blaze.class).isEmpty());
    }

    @Test
    void breezeTornadoDamagesAndPullsUpANearbyMob() {
        LivingEntity zombie = zombieAt(3.5, 0.5);

        h.use(steve, "breeze");
        h.server.tick(1);

        // 20 health less a 2-point hit from the tornado.
        assertEquals(18, zombie.getHealth());
        Vector velocity = zombie.getVelocity();
        // The zombie is at x 3.5 and Steve at 0.5, so a negative x velocity points back toward
        // him: that is the pull, with 0.5 straight up added.
        assertTrue(velocity.getX() < 0, velocity.toString());
        assertEquals(0.5, velocity.getY(), 1e-9);
        assertEquals(20, steve.getHealth());
    }

    @Test
    void catGivesInvisibilitySpeedAndNightVisionFor200Ticks() {
        h.use(steve, "cat");

        assertTrue(steve.hasPotionEffect(PotionEffectType.INVISIBILITY));
        assertTrue(steve.hasPotionEffect(PotionEffectType.NIGHT_VISION));
        PotionEffect speed = steve.getActivePotionEffects().stream()
                .filter(e -> e.getType() == PotionEffectType.SPEED).findFirst().orElseThrow();
        assertEquals(200, speed.getDuration());
        // Amplifier 2 is the third level of Speed. The effect runs 200 ticks, and the end message
        // has arrived by tick 201.
        assertEquals(2, speed.getAmplifier());
        h.server.tick(201);
        assertTrue(h.told(steve).contains("Shadow Prowl ended!"));
    }

    @Test
    void creeperBlowsUpTheAimedBlockWithPower10After50Ticks() {
        // Looking straight down makes the aimed block the one under Steve's feet, which is why the
        // blast lands at his own position.
        steve.teleport(steve.getLocation().setDirection(new Vector(0, -1, 0)));

        h.use(steve, "creeper");
        h.server.tick(50);
        // Nothing has exploded after 50 ticks; the fuse goes off on the 51st.
        assertTrue(h.world.getExplosions().isEmpty());
        h.server.tick(1);

        Explosion explosion = h.world.getExplosions().get(0);
        assertEquals(10f, explosion.power());
        assertEquals("(0.5, 64.0, 0.5)", explosion.location().toString());
        assertTrue(explosion.setFire() && explosion.breakBlocks());
    }

    @Test
    void drownedArmyOf8WithTridentsTargetsANearbyMobUnder10LightningStrikes() {
        LivingEntity zombie = zombieAt(5.5, 0.5);

        h.use(steve, "drowned");
        h.server.tick(1);

        List<Drowned> drowned = h.all(Drowned.class);
        assertEquals(8, drowned.size());
        assertTrue(drowned.stream().allMatch(d -> d.getCustomName().endsWith("Steve's Drowned")
                && d.getEquipment().getItemInMainHand().getType() == Material.TRIDENT && d.getTarget() == zombie));
        h.server.tick(400);
        // After 1 + 400 ticks, 10 lightning strikes have hit and all 8 drowned are gone.
        assertEquals(10, h.world.getLightningStrikes().size());
        assertTrue(h.all(Drowned.class).isEmpty());
    }

    @Test
    void elderGuardianCursesAndDamagesNearbyMobsEvery40Ticks() {
        LivingEntity zombie = zombieAt(5.5, 0.5);

        h.use(steve, "elder_guardian");
        h.server.tick(1);

        // Each pulse takes 5 health, so the first pulse brings 20 down to 15. Three more pulses,
        // 40 ticks apart within the next 120 ticks, bring it to 10, 5 and 0.
        assertEquals(15, zombie.getHealth());
        assertTrue(zombie.hasPotionEffect(PotionEffectType.SLOW_DIGGING));
        // The curse (Mining Fatigue) stays off the user, and he takes no damage.
        assertFalse(steve.hasPotionEffect(PotionEffectType.SLOW_DIGGING));
        h.server.tick(120);
        assertTrue(zombie.isDead());
        assertEquals(20, steve.getHealth());
    }

    @Test
    void enderDragonStrikes20BlocksAheadAfter100TicksKillingAndKnockingBackAMob() {
        // Placed 20 blocks ahead along +z and 5 to the side, so it is near the strike point at 0.5
        // 64 20.5 but not on it.
        LivingEntity zombie = zombieAt(5.5, 20.5);

        h.use(steve, "ender_dragon");
        h.server.tick(100);
        assertEquals(20, zombie.getHealth());
        h.server.tick(1);

        assertTrue(zombie.isDead());
        Vector velocity = zombie.getVelocity();
        // Knockback points away from the strike point: the zombie is 5 blocks to +x of it, which
        // gives x 3 and y 1.5.
        assertEquals(3, velocity.getX(), 1e-9);
        assertEquals(1.5, velocity.getY(), 1e-9);
        AreaEffectCloud cloud = h.all(AreaEffectCloud.class).get(0);
        assertEquals("(0.5, 64.0, 20.5)", cloud.getLocation().toString());
    }

    @Test
    void evokerSpawns15RingsOfFangsAnd5VexesThatTargetAMobThenVanish() {
        LivingEntity zombie = zombieAt(5.5, 0.5);

        h.use(steve, "evoker");
        h.server.tick(80);

        // 15 rings of 12 fangs each, 180 in all.
        assertEquals(15 * 12, h.all(EvokerFangs.class).size());
        List<Vex> vexes = h.all(Vex.class);
        assertEquals(5, vexes.size());
        assertTrue(vexes.stream().allMatch(v -> v.getCustomName().endsWith("Steve's Vex") && v.getTarget() == zombie));
        // A vex's own AI picks the nearest player, as the server's would: not the one who summoned it
        EntityTargetEvent aim = new EntityTargetEvent(vexes.get(0), steve, TargetReason.CLOSEST_PLAYER);
        // The target event is passed through the plug-in's listeners, and cancelling it keeps the
        // vex from turning on its summoner.
        h.server.callEvent(aim);
        assertTrue(aim.isCancelled());
        h.server.tick(370);
        assertTrue(h.all(Vex.class).isEmpty());
    }

    @Test
    void ghastRains10FireballsFromHighAboveThePointAhead() {
        h.use(steve, "ghast");
        // Nine fireballs exist at tick 44 and the tenth appears on tick 45, so the volley finishes
        // on exactly that tick.
        h.server.tick(44);
        assertEquals(9, h.all(Fireball.class).size());
        h.server.tick(1);

        List<Fireball> fireballs = h.all(Fireball.class);
        assertEquals(10, fireballs.size());
        for (Fireball fireball : fireballs) {
            Location at = fireball.getLocation();
            // Each fireball starts at least 20 blocks above the ground and within 5 blocks on x
            // and z of 0.5 30.5, the point 30 blocks ahead of Steve.
            assertTrue(at.getY() >= 84 && Math.abs(at.getX() - 0.5) <= 5 && Math.abs(at.getZ() - 30.5) <= 5,
                    at.toString());
        }
    }

    @Test
    void guardiansLaserANearbyMobToDeathAndLeaveAfter400Ticks() {
        LivingEntity zombie = zombieAt(5.5, 0.5);

        h.use(steve, "guardian");
        h.server.tick(1);

        List<Guardian> guardians = h.all(Guardian.class);
        assertEquals(6, guardians.size());
        assertTrue(guardians.stream().allMatch(g -> g.getCustomName().endsWith("Steve's Guardian")));
        // Only the first guardian's target is checked. The lasers kill the zombie within one tick.
        assertSame(zombie, guardians.get(0).getTarget());
        assertTrue(zombie.isDead());
        h.server.tick(400);
        assertTrue(h.all(Guardian.class).isEmpty());
    }
}
