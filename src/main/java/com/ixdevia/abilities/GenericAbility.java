/*
 * Turns a token type string into a one-shot effect around the player who used it. execute
 * announces the token and plays the shared activation sound. A switch then groups type names into
 * families and hands each family to one private helper, passing the player's location at
 * activation as the fixed center. Any name not listed goes to the default damage burst, and
 * several helpers switch on the type again for per-animal variants. Summoned mobs are tagged with
 * the "mob_token_summon" metadata key, which GuardianAbility checks to leave tagged entities out
 * of its targeting and field effects.
 */
package com.ixdevia.abilities;

import com.ixdevia.IxdeVia;
import com.ixdevia.utils.ParticleUtils;
import com.ixdevia.utils.SoundUtils;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.entity.Bat;
import org.bukkit.entity.Egg;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.IronGolem;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Parrot;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;
import org.bukkit.entity.Tadpole;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class GenericAbility {

    /**
     * Every path returns true once the chosen helper finishes. Matching is case-sensitive against
     * lower-case snake_case names, so "PIG" falls through to the default ability.
     */
    public static boolean execute(IxdeVia plugin, Player player, String tokenType) {
        Location center = player.getLocation();
        World world = center.getWorld();
        // A null tokenType throws NullPointerException here, before any message is sent. Example:
        // "glow_squid" becomes "GLOW SQUID" for the chat banner.
        String displayName = tokenType.toUpperCase().replace("_", " ");

        // The banner and activation sound come before the switch, so every type gets them,
        // including names that reach the default branch.
        player.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + displayName + " TOKEN ACTIVATED!");
        SoundUtils.playTokenActivateSound(center);

        // Different abilities based on token type
        switch (tokenType) {
            // Passive/Defensive tokens
            case "ocelot":
            case "fox":
            case "rabbit":
                executeSpeedAbility(plugin, player, world, center);
                break;

            case "pig":
            case "cow":
            case "sheep":
            case "chicken":
                executeFarmAbility(plugin, player, world, center, tokenType);
                break;

            case "squid":
            case "glow_squid":
                executeInkAbility(plugin, player, world, center);
                break;

            case "turtle":
            case "armadillo":
                executeDefenseAbility(plugin, player, world, center);
                break;

            case "dolphin":
            case "salmon":
            case "cod":
            case "tropical_fish":
            case "pufferfish":
            case "axolotl":
                executeWaterAbility(plugin, player, world, center, tokenType);
                break;

            case "goat":
            case "llama":
            case "trader_llama":
            case "donkey":
            case "mule":
            case "horse":
            case "camel":
                executeMountAbility(plugin, player, world, center, tokenType);
                break;

            case "polar_bear":
            case "panda":
            case "mooshroom":
                executeAnimalAbility(plugin, player, world, center, tokenType);
                break;

            case "bat":
            case "parrot":
                executeFlyingAbility(plugin, player, world, center, tokenType);
                break;

            case "villager":
            case "wandering_trader":
                executeTraderAbility(plugin, player, world, center);
                break;

            // Every name in this group spawns through getEntityTypeForToken. Some names map to the
            // EntityType of the same name, "bogged" maps to SKELETON, and names with no case
            // there, such as "giant", "creaking" or "killer_bunny", spawn zombies.
            case "husk":
            case "stray":
            case "cave_spider":
            case "silverfish":
            case "endermite":
            case "zombie_villager":
            case "zombified_piglin":
            case "zoglin":
            case "strider":
            case "skeleton_horse":
            case "zombie_horse":
            case "creaking":
            case "zombie_pigman":
            case "illusioner":
            case "giant":
            case "killer_bunny":
            case "snow_fox":
            case "elder_warden":
            case "bogged":
                executeMobSummonAbility(plugin, player, world, center, tokenType);
                break;

            case "frog":
            case "tadpole":
            case "sniffer":
            case "allay":
                executeUtilityAbility(plugin, player, world, center, tokenType);
                break;

            default:
                executeDefaultAbility(plugin, player, world, center);
                break;
        }

        return true;
    }

    /**
     * Durations are in server ticks, so 200 is ten seconds at the normal 20 ticks per second.
     * Amplifiers count from zero, so SPEED amplifier 3 is Speed IV and JUMP amplifier 2 is Jump
     * Boost III.
     */
    private static void executeSpeedAbility(IxdeVia plugin, Player player, World world, Location center) {
        player.sendMessage(ChatColor.YELLOW + "Swift escape activated!");

        // Speed and jump boost
        player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200, 3));
        player.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 200, 2));

        // Particle effect
        world.spawnParticle(Particle.CLOUD, center, 50, 1, 1, 1, 0.1);
    }

    /**
     * The four sub-cases are independent of each other. A type outside them gets only the chat
     * message, though execute routes only these four names here.
     */
    private static void executeFarmAbility(IxdeVia plugin, Player player, World world, Location center, String type) {
        player.sendMessage(ChatColor.GREEN + "Farm power activated!");

        switch (type) {
            case "pig":
                // Summon friendly pigs
                for (int i = 0; i < 10; i++) {
                    // Ten pigs are placed on a radius-3 ring at the player's feet height, 36
                    // degrees apart. For i = 1 the offset is about (2.43, 0, 1.76).
                    double angle = (2 * Math.PI * i) / 10;
                    Location spawnLoc = center.clone().add(3 * Math.cos(angle), 0, 3 * Math.sin(angle));
                    world.spawn(spawnLoc, Pig.class);
                }
                break;

            case "cow":
                // Regeneration aura
                player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 200, 2));
                // getNearbyEntities takes half-extents, so this box is 20 by 10 by 20 blocks
                // around center. The user gets Regeneration III for 200 ticks, while only other
                // players get the shorter Regeneration II.
                for (Entity e : world.getNearbyEntities(center, 10, 5, 10)) {
                    if (e instanceof Player && e != player) {
                        ((Player) e).addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 100, 1));
                    }
                }
                break;

            case "sheep":
                // Confusion cloud
                world.spawnParticle(Particle.VILLAGER_HAPPY, center, 100, 5, 3, 5, 0);
                for (Entity e : world.getNearbyEntities(center, 10, 5, 10)) {
                    // Every living entity in the box other than the user is blinded for 100 ticks,
                    // and that includes other players.
                    if (e instanceof LivingEntity && e != player) {
                        ((LivingEntity) e).addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 100, 0));
                    }
                }
                break;

            case "chicken":
                // Egg bomb
                for (int i = 0; i < 20; i++) {
                    // Twenty eggs start three blocks above the player. Each gets a random x and z
                    // velocity in [-1, 1) and a fixed upward 0.5, so they scatter in all
                    // horizontal directions.
                    Egg egg = world.spawn(center.clone().add(0, 3, 0), Egg.class);
                    egg.setVelocity(new Vector(
                            (Math.random() - 0.5) * 2,
                            0.5,
                            (Math.random() - 0.5) * 2
                    ));
                }
                break;
        }
    }

    /**
     * The user turns invisible for 200 ticks, while every other living entity in the 20 by 10 by
     * 20 box is blinded for 100 ticks.
     */
    private static void executeInkAbility(IxdeVia plugin, Player player, World world, Location center) {
        player.sendMessage(ChatColor.DARK_BLUE + "Ink cloud deployed!");

        // Invisibility and blindness cloud
        player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 200, 0));

        world.spawnParticle(Particle.SQUID_INK, center, 200, 5, 3, 5, 0.1);

        // Blind nearby enemies
        for (Entity e : world.getNearbyEntities(center, 10, 5, 10)) {
            if (e instanceof LivingEntity && e != player) {
                ((LivingEntity) e).addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 100, 0));
            }
        }
    }

    /**
     * Resistance amplifier 4 is level V, paired with Slowness III for the same 100 ticks. The
     * particle sphere is centered one block above the player's feet.
     */
    private static void executeDefenseAbility(IxdeVia plugin, Player player, World world, Location center) {
        player.sendMessage(ChatColor.GREEN + "Defensive shell activated!");

        // Turtle shell defense
        player.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 100, 4));
        player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 100, 2));

        // Shell barrier effect
        ParticleUtils.spawnSphere(center.clone().add(0, 1, 0), Particle.BLOCK_CRACK, 3, 100);
    }

    /**
     * Every water type gets water breathing and Dolphin's Grace. Only "pufferfish" adds the poison
     * burst, so dolphin, salmon, cod, tropical_fish and axolotl behave identically.
     */
    private static void executeWaterAbility(IxdeVia plugin, Player player, World world, Location center, String type) {
        player.sendMessage(ChatColor.AQUA + "Ocean power activated!");

        // Base water breathing
        player.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 600, 0));
        player.addPotionEffect(new PotionEffect(PotionEffectType.DOLPHINS_GRACE, 200, 0));

        if (type.equals("pufferfish")) {
            // Poison nearby enemies
            for (Entity e : world.getNearbyEntities(center, 5, 3, 5)) {
                // This box is 10 by 6 by 10. Each target gets Poison III for 200 ticks plus 6
                // damage credited to the player.
                if (e instanceof LivingEntity && e != player) {
                    ((LivingEntity) e).addPotionEffect(new PotionEffect(PotionEffectType.POISON, 200, 2));
                    ((LivingEntity) e).damage(6.0, player);
                }
            }
        }

        // Water particles
        world.spawnParticle(Particle.BUBBLE_COLUMN_UP, center, 100, 3, 2, 3, 0);
    }

    /**
     * The type argument is never read, so all seven mount names behave the same.
     */
    private static void executeMountAbility(IxdeVia plugin, Player player, World world, Location center, String type) {
        player.sendMessage(ChatColor.GRAY + "Mount power activated!");

        // Speed boost
        player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200, 2));

        // Knockback nearby
        Vector direction = player.getLocation().getDirection().normalize().multiply(2);
        // direction has length 2 along the look vector, so the 6 by 4 by 6 search box is centered
        // six blocks ahead of the player, tilted up or down with pitch. Example: looking level due
        // east gives direction (2, 0, 0), so the box center is center + (6, 0, 0).
        for (Entity e : world.getNearbyEntities(center.clone().add(direction.clone().multiply(3)), 3, 2, 3)) {
            if (e instanceof LivingEntity && e != player) {
                // setY overwrites the vertical part before the doubling. In the east-facing
                // example each target is launched with velocity (4, 1, 0), and a steep look angle
                // shrinks the horizontal push because only the normalized x and z remain.
                e.setVelocity(direction.clone().setY(0.5).multiply(2));
                ((LivingEntity) e).damage(5.0, player);
            }
        }

        world.spawnParticle(Particle.CLOUD, center, 50, 2, 1, 2, 0.1);
    }

    /**
     * Only polar_bear and panda have their own cases. mooshroom, the remaining name routed here,
     * takes the default branch.
     */
    private static void executeAnimalAbility(IxdeVia plugin, Player player, World world, Location center, String type) {
        player.sendMessage(ChatColor.WHITE + "Animal power activated!");

        switch (type) {
            case "polar_bear":
                // INCREASE_DAMAGE amplifier 1 is Strength II for ten seconds.
                player.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 200, 1));
                world.spawnParticle(Particle.SNOW_SHOVEL, center, 100, 5, 3, 5, 0.1);
                break;
            case "panda":
                player.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 200, 1));
                world.spawnParticle(Particle.VILLAGER_HAPPY, center, 50, 3, 2, 3, 0);
                break;
            default:
                player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 200, 1));
                world.spawnParticle(Particle.SPELL_WITCH, center, 50, 3, 2, 3, 0.1);
        }
    }

    /**
     * Any type other than "bat" takes the parrot branch, and from execute that type can only be
     * "parrot".
     */
    private static void executeFlyingAbility(IxdeVia plugin, Player player, World world, Location center, String type) {
        player.sendMessage(ChatColor.DARK_GRAY + "Flying creature power activated!");

        if (type.equals("bat")) {
            // Bat swarm
            for (Entity e : world.getNearbyEntities(center, 10, 5, 10)) {
                // Blinding runs before the bats spawn, so the new bats are not in this entity list
                // and are not blinded.
                if (e instanceof LivingEntity && e != player) {
                    ((LivingEntity) e).addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 100, 0));
                }
            }

            // All thirty bats spawn at the same point two blocks above the player.
            for (int i = 0; i < 30; i++) {
                world.spawn(center.clone().add(0, 2, 0), Bat.class);
            }
        } else {
            // Parrot party
            for (int i = 0; i < 10; i++) {
                world.spawn(center.clone().add(0, 2, 0), Parrot.class);
            }
        }
    }

    /**
     * Three iron golems are placed 120 degrees apart on a radius-3 ring. The spawn callback runs
     * before each golem is added to the world, so the summon marker is present from its first
     * tick. Unlike the mob summons, no owner key is set.
     */
    private static void executeTraderAbility(IxdeVia plugin, Player player, World world, Location center) {
        player.sendMessage(ChatColor.GREEN + "Trader power activated!");

        // Summon trader golems
        for (int i = 0; i < 3; i++) {
            double angle = (2 * Math.PI * i) / 3;
            Location spawnLoc = center.clone().add(3 * Math.cos(angle), 0, 3 * Math.sin(angle));
            world.spawn(spawnLoc, IronGolem.class, g -> {
                g.setMetadata("mob_token_summon", new FixedMetadataValue(plugin, true));
            });
        }

        world.spawnParticle(Particle.VILLAGER_HAPPY, center, 50, 3, 2, 3, 0);
    }

    /**
     * Six creatures are placed on a radius-3 ring, 60 degrees apart. Living results get both
     * "mob_token_summon" and an "owner" key holding the player's UUID string, while a non-living
     * result gets no metadata.
     */
    private static void executeMobSummonAbility(IxdeVia plugin, Player player, World world, Location center, String type) {
        player.sendMessage(ChatColor.GRAY + "Summoning creatures!");

        EntityType entityType = getEntityTypeForToken(type);

        for (int i = 0; i < 6; i++) {
            double angle = (2 * Math.PI * i) / 6;
            Location spawnLoc = center.clone().add(3 * Math.cos(angle), 0, 3 * Math.sin(angle));

            // If spawnEntity throws, that slot gets a zombie instead, tagged only with
            // "mob_token_summon" and without an owner.
            try {
                Entity entity = world.spawnEntity(spawnLoc, entityType);
                if (entity instanceof LivingEntity) {
                    entity.setMetadata("mob_token_summon", new FixedMetadataValue(plugin, true));
                    entity.setMetadata("owner", new FixedMetadataValue(plugin, player.getUniqueId().toString()));
                }
            } catch (Exception e) {
                // Fallback to zombie if spawn fails
                world.spawn(spawnLoc, Zombie.class, z -> {
                    z.setMetadata("mob_token_summon", new FixedMetadataValue(plugin, true));
                });
            }
        }

        world.spawnParticle(Particle.SMOKE_NORMAL, center, 100, 3, 2, 3, 0.1);
    }

    /**
     * frog and tadpole share the tadpole swarm. Any other type would only send the message, though
     * execute routes only sniffer and allay here besides.
     */
    private static void executeUtilityAbility(IxdeVia plugin, Player player, World world, Location center, String type) {
        player.sendMessage(ChatColor.GREEN + "Utility power activated!");

        switch (type) {
            case "frog":
            case "tadpole":
                // Tadpole swarm
                for (int i = 0; i < 20; i++) {
                    // Twenty tadpoles spawn at one point a block above the feet.
                    world.spawn(center.clone().add(0, 1, 0), Tadpole.class);
                }
                break;

            case "sniffer":
                // Deep sniff + loot
                for (int i = 0; i < 5; i++) {
                    // Five single torchflower seed stacks drop 72 degrees apart on a radius-2
                    // ring.
                    double angle = (2 * Math.PI * i) / 5;
                    Location loc = center.clone().add(2 * Math.cos(angle), 0, 2 * Math.sin(angle));
                    world.dropItemNaturally(loc, new ItemStack(Material.TORCHFLOWER_SEEDS));
                }
                break;

            case "allay":
                // Item collector
                for (Entity e : world.getNearbyEntities(center, 20, 10, 20)) {
                    // The search box is 40 by 20 by 40. Only dropped item entities are moved, each
                    // to the player's current location.
                    if (e instanceof Item) {
                        e.teleport(player.getLocation());
                    }
                }
                world.spawnParticle(Particle.NOTE, center, 50, 5, 3, 5, 0);
                break;
        }
    }

    /**
     * Fallback for unmatched names. It gives Strength II and Speed II for 200 ticks, then deals 5
     * damage credited to the player to every other living entity in the 20 by 10 by 20 box, other
     * players included.
     */
    private static void executeDefaultAbility(IxdeVia plugin, Player player, World world, Location center) {
        player.sendMessage(ChatColor.GRAY + "Power activated!");

        player.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 200, 1));
        player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200, 1));

        world.spawnParticle(Particle.SPELL_WITCH, center, 100, 3, 2, 3, 0.1);

        for (Entity e : world.getNearbyEntities(center, 10, 5, 10)) {
            if (e instanceof LivingEntity && e != player) {
                ((LivingEntity) e).damage(5.0, player);
            }
        }
    }

    /**
     * Every branch returns a non-null EntityType, so spawnEntity always receives a value. Unlisted
     * names, including several that execute routes to the summon ability, get ZOMBIE.
     */
    private static EntityType getEntityTypeForToken(String type) {
        switch (type) {
            case "husk": return EntityType.HUSK;
            case "stray": return EntityType.STRAY;
            case "cave_spider": return EntityType.CAVE_SPIDER;
            case "silverfish": return EntityType.SILVERFISH;
            case "endermite": return EntityType.ENDERMITE;
            case "zombie_villager": return EntityType.ZOMBIE_VILLAGER;
            case "zombified_piglin": return EntityType.ZOMBIFIED_PIGLIN;
            case "zoglin": return EntityType.ZOGLIN;
            case "strider": return EntityType.STRIDER;
            case "skeleton_horse": return EntityType.SKELETON_HORSE;
            case "zombie_horse": return EntityType.ZOMBIE_HORSE;
            case "bogged": return EntityType.SKELETON; // Fallback
            default: return EntityType.ZOMBIE;
        }
    }
}
