/*
 * Builds a fixed catalog of 87 collectible item definitions when constructed, keyed by lowercase
 * string id, and turns those definitions into item stacks on request. createToken looks an id up
 * in the catalog and builds a fresh stack with that entry's name, lore and custom model data. It
 * also writes the id as a persistent string tag under a plugin-scoped "mob_token" key.
 * getTokenType and isToken read that tag back, so an item is recognised by the tag alone, never by
 * its material or visible name. The catalog map is the only shared state; it is fully populated
 * before the constructor returns and is handed out live by getAllTokens.
 */
package com.ixdevia.tokens;

import com.ixdevia.IxdeVia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

/**
 * Manages token creation and identification
 */
public class TokenManager {

    /**
     * Owning plugin instance, kept so the token key can be namespaced to it; no method below reads
     * it again after construction.
     */
    private final IxdeVia plugin;
    /**
     * One key reused for every write and read of the tag; createToken and getTokenType must use
     * the same key object, or tagged items would no longer be recognised.
     */
    private final NamespacedKey tokenKey;
    /**
     * Catalog of definitions keyed by lowercase id; being a HashMap, iteration order is not
     * registration order, and a second put with the same id replaces the earlier entry.
     */
    private final Map<String, TokenInfo> tokens = new HashMap<>();

    /**
     * Construction does all setup, so a manager is usable for lookups and item creation as soon as
     * this returns.
     */
    public TokenManager(IxdeVia plugin) {
        this.plugin = plugin;
        // The key is namespaced by the plugin, so a "mob_token" tag written by a different plugin
        // uses a different key and is not picked up by getTokenType.
        this.tokenKey = new NamespacedKey(plugin, "mob_token");
        // Fills the catalog eagerly; createToken returns null for every id until this has run,
        // which is why it sits in the constructor.
        registerAllTokens();
    }

    /**
     * Register all token definitions
     */
    private void registerAllTokens() {
        // Vanilla Mob Tokens
        registerToken("creeper", "Creeper Token", Material.GUNPOWDER, 1001,
                ChatColor.GREEN + "" + ChatColor.BOLD + "CREEPER TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "The essence of explosive destruction",
                        ChatColor.GRAY + "condensed into a single artifact.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Mega TNT Strike",
                        ChatColor.DARK_GRAY + "Right-click to summon a massive",
                        ChatColor.DARK_GRAY + "10x10 TNT at your crosshair position",
                        ChatColor.DARK_GRAY + "with epic fire particle effects.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "30 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "LEGENDARY"
                });

        // Breeze shares FEATHER with the chicken entry (model data 1022); the two stacks differ
        // only in name, lore, model data 1002 versus 1022 and the stored tag, and the tag is what
        // getTokenType reads, so they are never confused. Every title here uses the form colour +
        // "" + BOLD because adding two ChatColor enum constants directly does not compile; the
        // empty string turns the expression into string concatenation.
        registerToken("breeze", "Breeze Token", Material.FEATHER, 1002,
                ChatColor.AQUA + "" + ChatColor.BOLD + "BREEZE TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Harness the power of the wind itself,",
                        ChatColor.GRAY + "unleashing devastating tornadoes.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Tornado Fury",
                        ChatColor.DARK_GRAY + "Summon a 20x20 block tornado",
                        ChatColor.DARK_GRAY + "that launches all entities skyward",
                        ChatColor.DARK_GRAY + "in a spectacular wind vortex.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "25 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "LEGENDARY"
                });

        // Model data follows registration order as 1000 plus the entry's position, so blaze, the
        // third entry, gets 1003, and the run continues without gaps up to 1087. Keeping that rule
        // when adding an entry means no two definitions share a value.
        registerToken("blaze", "Blaze Token", Material.BLAZE_ROD, 1003,
                ChatColor.GOLD + "" + ChatColor.BOLD + "BLAZE TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Command the infernal legion,",
                        ChatColor.GRAY + "forged in the depths of the Nether.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Blaze Army",
                        ChatColor.DARK_GRAY + "Summon a squad of loyal blazes",
                        ChatColor.DARK_GRAY + "that attack all enemies in sight",
                        ChatColor.DARK_GRAY + "while protecting their master.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "45 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "LEGENDARY"
                });

        // Every lore array has the same 11-row shape: blank, two gray flavour lines, blank,
        // ability title, three dark-gray detail lines, blank, cooldown, power level. The empty
        // strings become blank spacer rows in the tooltip. This is the only entry whose power
        // level reads MYTHIC.
        registerToken("enderman", "Enderman Token", Material.ENDER_PEARL, 1004,
                ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + "ENDERMAN TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Master the void's teleportation,",
                        ChatColor.GRAY + "bend space to your will.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Player Hunt",
                        ChatColor.DARK_GRAY + "Open a GUI showing all online players",
                        ChatColor.DARK_GRAY + "Click to teleport to them after 5s",
                        ChatColor.DARK_GRAY + "with epic portal particle effects.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "60 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "MYTHIC"
                });

        // ROTTEN_FLESH is also the base material of zoglin (1049) and zombie_horse (1072), so
        // three entries share it; model data 1005 and the "zombie" tag are what set this stack
        // apart.
        registerToken("zombie", "Zombie Token", Material.ROTTEN_FLESH, 1005,
                ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "ZOMBIE TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Rise from the grave with",
                        ChatColor.GRAY + "an army of the undead.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Zombie Horde",
                        ChatColor.DARK_GRAY + "Summon 20 zombies around you",
                        ChatColor.DARK_GRAY + "that swarm and attack enemies",
                        ChatColor.DARK_GRAY + "with undead fury.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "40 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "EPIC"
                });

        // BONE is shared with wolf (1016). The cooldown row is display text only: nothing in this
        // class parses "35 seconds" or tracks any cooldown.
        registerToken("skeleton", "Skeleton Token", Material.BONE, 1006,
                ChatColor.WHITE + "" + ChatColor.BOLD + "SKELETON TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "The bones of fallen warriors",
                        ChatColor.GRAY + "answer your call to arms.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Arrow Storm",
                        ChatColor.DARK_GRAY + "Summon skeleton archers that",
                        ChatColor.DARK_GRAY + "rain down arrows on enemies",
                        ChatColor.DARK_GRAY + "in a deadly barrage.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "35 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "EPIC"
                });

        // Power level uses LIGHT_PURPLE as in most entries; only the four DIVINE entries switch
        // that word to DARK_RED.
        registerToken("spider", "Spider Token", Material.SPIDER_EYE, 1007,
                ChatColor.DARK_RED + "" + ChatColor.BOLD + "SPIDER TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Weave webs of darkness and",
                        ChatColor.GRAY + "command the eight-legged legion.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Web Trap",
                        ChatColor.DARK_GRAY + "Create a massive web trap that",
                        ChatColor.DARK_GRAY + "immobilizes and poisons enemies",
                        ChatColor.DARK_GRAY + "while spiders attack.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "30 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "RARE"
                });

        // White titles are also used by several other entries (skeleton, snow golem, chicken,
        // sheep and more), so tooltip colour alone does not tell tokens apart; the title text and
        // the stored tag do.
        registerToken("ghast", "Ghast Token", Material.GHAST_TEAR, 1008,
                ChatColor.WHITE + "" + ChatColor.BOLD + "GHAST TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "The tears of the Nether's",
                        ChatColor.GRAY + "most terrifying creature.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Fireball Barrage",
                        ChatColor.DARK_GRAY + "Launch multiple explosive fireballs",
                        ChatColor.DARK_GRAY + "at your crosshair location",
                        ChatColor.DARK_GRAY + "with devastating explosions.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "40 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "LEGENDARY"
                });

        // The id uses an underscore; createToken lowercases its input but does not replace spaces,
        // so "Wither Skeleton" misses while "WITHER_SKELETON" finds this entry.
        registerToken("wither_skeleton", "Wither Skeleton Token", Material.WITHER_SKELETON_SKULL, 1009,
                ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "WITHER SKELETON TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "The skull of a wither servant",
                        ChatColor.GRAY + "radiates dark energy.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Wither Strike",
                        ChatColor.DARK_GRAY + "Summon wither skeletons that",
                        ChatColor.DARK_GRAY + "inflict the wither effect on",
                        ChatColor.DARK_GRAY + "all nearby enemies.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "45 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "LEGENDARY"
                });

        // SLIME_BALL is shared with frog (1075); identification by tag keeps the two separate even
        // though the base item looks the same.
        registerToken("slime", "Slime Token", Material.SLIME_BALL, 1010,
                ChatColor.GREEN + "" + ChatColor.BOLD + "SLIME TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Bouncy, sticky, and absolutely",
                        ChatColor.GRAY + "chaotic in large numbers.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Slime Bounce",
                        ChatColor.DARK_GRAY + "Create a giant slime that",
                        ChatColor.DARK_GRAY + "bounces enemies high into the air",
                        ChatColor.DARK_GRAY + "with massive knockback.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "25 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "RARE"
                });

        // Map keys are exactly these id strings, so the lookup for this entry needs the full
        // "magma_cube" form; no partial or display-name match is attempted.
        registerToken("magma_cube", "Magma Cube Token", Material.MAGMA_CREAM, 1011,
                ChatColor.RED + "" + ChatColor.BOLD + "MAGMA CUBE TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "A burning mass of molten rock",
                        ChatColor.GRAY + "ready to engulf your foes.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Lava Wave",
                        ChatColor.DARK_GRAY + "Summon magma cubes that leave",
                        ChatColor.DARK_GRAY + "trails of fire and damage",
                        ChatColor.DARK_GRAY + "everything in their path.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "35 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "EPIC"
                });

        // First of four DIVINE entries (ender_dragon, wither, warden, elder_warden), each showing
        // the power word in DARK_RED instead of LIGHT_PURPLE. Its 120-second cooldown text matches
        // wither and elder_warden.
        registerToken("ender_dragon", "Ender Dragon Token", Material.DRAGON_EGG, 1012,
                ChatColor.LIGHT_PURPLE + "" + ChatColor.BOLD + "ENDER DRAGON TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "The ultimate power of the End,",
                        ChatColor.GRAY + "sealed within this artifact.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Dragon's Wrath",
                        ChatColor.DARK_GRAY + "Summon a dragon breath attack",
                        ChatColor.DARK_GRAY + "that devastates everything",
                        ChatColor.DARK_GRAY + "in a massive area.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "120 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.DARK_RED + "DIVINE"
                });

        // The id "wither" is a prefix of "wither_skeleton", but map lookups are exact, so neither
        // id can resolve to the other. The title is the only one drawn in BLACK.
        registerToken("wither", "Wither Token", Material.NETHER_STAR, 1013,
                ChatColor.BLACK + "" + ChatColor.BOLD + "WITHER TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "The essence of destruction itself,",
                        ChatColor.GRAY + "forged from souls of the damned.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Soul Storm",
                        ChatColor.DARK_GRAY + "Unleash wither skulls in all",
                        ChatColor.DARK_GRAY + "directions, causing massive",
                        ChatColor.DARK_GRAY + "destruction and wither effect.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "120 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.DARK_RED + "DIVINE"
                });

        // Iron golem and villager (1026) both describe golems in their lore, but they are
        // independent records with their own ids, materials and model data.
        registerToken("iron_golem", "Iron Golem Token", Material.IRON_BLOCK, 1014,
                ChatColor.GRAY + "" + ChatColor.BOLD + "IRON GOLEM TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "A protector forged from iron,",
                        ChatColor.GRAY + "loyal to its master.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Guardian's Call",
                        ChatColor.DARK_GRAY + "Summon iron golems that protect",
                        ChatColor.DARK_GRAY + "you and attack all hostile",
                        ChatColor.DARK_GRAY + "entities with mighty fists.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "50 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "LEGENDARY"
                });

        // SNOW_BLOCK here, SNOW for polar_bear and SNOWBALL for snow_fox are three distinct
        // materials, so these entries do not share a base item.
        registerToken("snow_golem", "Snow Golem Token", Material.SNOW_BLOCK, 1015,
                ChatColor.WHITE + "" + ChatColor.BOLD + "SNOW GOLEM TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "A frosty friend that brings",
                        ChatColor.GRAY + "winter wherever it goes.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Blizzard",
                        ChatColor.DARK_GRAY + "Create a freezing blizzard that",
                        ChatColor.DARK_GRAY + "slows and damages enemies",
                        ChatColor.DARK_GRAY + "with icy projectiles.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "30 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "RARE"
                });

        // Second BONE entry after skeleton. Code that checks held items should go through isToken
        // or getTokenType, because comparing materials would treat this and the skeleton token as
        // the same thing.
        registerToken("wolf", "Wolf Token", Material.BONE, 1016,
                ChatColor.GRAY + "" + ChatColor.BOLD + "WOLF TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Call upon the pack,",
                        ChatColor.GRAY + "hunt as one.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Pack Hunt",
                        ChatColor.DARK_GRAY + "Summon a pack of wolves that",
                        ChatColor.DARK_GRAY + "track and attack the nearest",
                        ChatColor.DARK_GRAY + "enemy with pack tactics.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "35 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "EPIC"
                });

        // STRING is used by this entry alone; model data 1017 matches its seventeenth place in the
        // registration order.
        registerToken("cat", "Cat Token", Material.STRING, 1017,
                ChatColor.GOLD + "" + ChatColor.BOLD + "CAT TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "The mysterious grace of felines",
                        ChatColor.GRAY + "grants you stealth abilities.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Shadow Prowl",
                        ChatColor.DARK_GRAY + "Become invisible and gain",
                        ChatColor.DARK_GRAY + "speed boost for 10 seconds",
                        ChatColor.DARK_GRAY + "with cat-like reflexes.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "40 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "RARE"
                });

        // COD is the base material of three entries: ocelot (1018), dolphin (1054) and cod (1058).
        registerToken("ocelot", "Ocelot Token", Material.COD, 1018,
                ChatColor.YELLOW + "" + ChatColor.BOLD + "OCELOT TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Swift as the jungle winds,",
                        ChatColor.GRAY + "silent as the night.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Jungle Sprint",
                        ChatColor.DARK_GRAY + "Gain extreme speed and jump",
                        ChatColor.DARK_GRAY + "boost while leaving a trail",
                        ChatColor.DARK_GRAY + "of confusion particles.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "25 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "RARE"
                });

        // Model data 1019 falls out of the registration order; inserting a new entry above this
        // one without renumbering would break the one-per-position pattern.
        registerToken("horse", "Horse Token", Material.SADDLE, 1019,
                ChatColor.DARK_AQUA + "" + ChatColor.BOLD + "HORSE TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Ride with the speed of wind,",
                        ChatColor.GRAY + "unstoppable momentum.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Cavalry Charge",
                        ChatColor.DARK_GRAY + "Summon a spectral horse that",
                        ChatColor.DARK_GRAY + "carries you forward with",
                        ChatColor.DARK_GRAY + "devastating charging power.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "30 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "EPIC"
                });

        // COMMON is the lowest of the power words used: COMMON, RARE, EPIC, LEGENDARY, MYTHIC and
        // DIVINE. They are plain lore text, not values compared anywhere in this class.
        registerToken("pig", "Pig Token", Material.PORKCHOP, 1020,
                ChatColor.LIGHT_PURPLE + "" + ChatColor.BOLD + "PIG TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Don't underestimate the pig,",
                        ChatColor.GRAY + "chaos comes in pink.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Piggy Stampede",
                        ChatColor.DARK_GRAY + "Summon a stampede of pigs that",
                        ChatColor.DARK_GRAY + "knock back all enemies with",
                        ChatColor.DARK_GRAY + "hilarious but effective force.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "20 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "COMMON"
                });

        // LEATHER is shared with ravager (1032); the tag stored by createToken is what
        // distinguishes the two.
        registerToken("cow", "Cow Token", Material.LEATHER, 1021,
                ChatColor.DARK_RED + "" + ChatColor.BOLD + "COW TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "The humble cow holds secrets",
                        ChatColor.GRAY + "of regeneration.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Healing Milk",
                        ChatColor.DARK_GRAY + "Create an aura that heals all",
                        ChatColor.DARK_GRAY + "nearby allies and clears",
                        ChatColor.DARK_GRAY + "negative effects.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "45 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "RARE"
                });

        // Second FEATHER entry, after breeze; same-material tokens differ only in their ItemMeta.
        registerToken("chicken", "Chicken Token", Material.FEATHER, 1022,
                ChatColor.WHITE + "" + ChatColor.BOLD + "CHICKEN TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Cluck cluck... Boom!",
                        ChatColor.GRAY + "Explosive eggs incoming.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Egg Bomb Rain",
                        ChatColor.DARK_GRAY + "Summon a rain of explosive eggs",
                        ChatColor.DARK_GRAY + "that hatch into aggressive",
                        ChatColor.DARK_GRAY + "chickens on impact.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "25 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "RARE"
                });

        // WHITE_WOOL belongs to this entry alone, and the white title matches the other
        // white-titled tokens.
        registerToken("sheep", "Sheep Token", Material.WHITE_WOOL, 1023,
                ChatColor.WHITE + "" + ChatColor.BOLD + "SHEEP TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Soft on the outside,",
                        ChatColor.GRAY + "electric on the inside.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Rainbow Blast",
                        ChatColor.DARK_GRAY + "Create a colorful explosion of",
                        ChatColor.DARK_GRAY + "rainbow particles that blind",
                        ChatColor.DARK_GRAY + "and confuse enemies.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "30 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "RARE"
                });

        // INK_SAC here and GLOW_INK_SAC for glow_squid are separate materials, and the ids "squid"
        // and "glow_squid" are separate keys.
        registerToken("squid", "Squid Token", Material.INK_SAC, 1024,
                ChatColor.DARK_BLUE + "" + ChatColor.BOLD + "SQUID TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Master of the deep,",
                        ChatColor.GRAY + "ink clouds your enemies' vision.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Ink Cloud",
                        ChatColor.DARK_GRAY + "Release a massive ink cloud that",
                        ChatColor.DARK_GRAY + "blinds all enemies and makes",
                        ChatColor.DARK_GRAY + "you invisible.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "35 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "RARE"
                });

        // Model data 1025, the twenty-fifth registration; the id needs its underscore when passed
        // to createToken.
        registerToken("glow_squid", "Glow Squid Token", Material.GLOW_INK_SAC, 1025,
                ChatColor.AQUA + "" + ChatColor.BOLD + "GLOW SQUID TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Hypnotic glow that mesmerizes",
                        ChatColor.GRAY + "and disorients all who gaze.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Hypnotic Flash",
                        ChatColor.DARK_GRAY + "Release a blinding flash that",
                        ChatColor.DARK_GRAY + "stuns all nearby enemies and",
                        ChatColor.DARK_GRAY + "grants you glowing particles.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "30 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "EPIC"
                });

        // EMERALD is used only by this entry; its lore is independent of the iron_golem entry
        // despite the similar wording.
        registerToken("villager", "Villager Token", Material.EMERALD, 1026,
                ChatColor.GREEN + "" + ChatColor.BOLD + "VILLAGER TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "The wisdom of traders brings",
                        ChatColor.GRAY + "fortune and protection.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Iron Guardian",
                        ChatColor.DARK_GRAY + "Summon iron golems to protect",
                        ChatColor.DARK_GRAY + "you and grant emerald particles",
                        ChatColor.DARK_GRAY + "with good luck effects.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "50 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "EPIC"
                });

        // The group headings that follow (hostile, aquatic, end and so on) exist only as comments;
        // TokenInfo stores no category, so nothing can filter tokens by group.
        registerToken("wandering_trader", "Wandering Trader Token", Material.LEAD, 1027,
                ChatColor.BLUE + "" + ChatColor.BOLD + "WANDERING TRADER TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Mysterious travels grant",
                        ChatColor.GRAY + "the power of escape.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Swift Escape",
                        ChatColor.DARK_GRAY + "Become invisible and spawn",
                        ChatColor.DARK_GRAY + "decoy llamas while you escape",
                        ChatColor.DARK_GRAY + "to safety.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "40 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "RARE"
                });

        // Hostile Mob Tokens
        registerToken("pillager", "Pillager Token", Material.CROSSBOW, 1028,
                ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "PILLAGER TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Lead the raid,",
                        ChatColor.GRAY + "conquer all who stand.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Raid Call",
                        ChatColor.DARK_GRAY + "Summon a squad of pillagers",
                        ChatColor.DARK_GRAY + "armed with crossbows that",
                        ChatColor.DARK_GRAY + "attack all nearby enemies.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "45 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "EPIC"
                });

        // IRON_AXE base item; the title is drawn in GRAY like iron_golem, mule-coloured entries
        // aside, so colour is not unique per token.
        registerToken("vindicator", "Vindicator Token", Material.IRON_AXE, 1029,
                ChatColor.GRAY + "" + ChatColor.BOLD + "VINDICATOR TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Johnny's rage knows no bounds,",
                        ChatColor.GRAY + "axe swings with fury.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Axe Fury",
                        ChatColor.DARK_GRAY + "Summon vindicators that charge",
                        ChatColor.DARK_GRAY + "enemies with devastating axe",
                        ChatColor.DARK_GRAY + "attacks and berserker rage.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "40 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "LEGENDARY"
                });

        // TOTEM_OF_UNDYING is the base material; model data 1030 and the "evoker" tag identify the
        // token.
        registerToken("evoker", "Evoker Token", Material.TOTEM_OF_UNDYING, 1030,
                ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "EVOKER TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Dark magic of the illagers,",
                        ChatColor.GRAY + "summon fangs from below.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Fang Assault",
                        ChatColor.DARK_GRAY + "Summon evoker fangs in a massive",
                        ChatColor.DARK_GRAY + "area and vex spirits that",
                        ChatColor.DARK_GRAY + "attack all enemies.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "50 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "LEGENDARY"
                });

        // PHANTOM_MEMBRANE is shared with phantom (1037).
        registerToken("vex", "Vex Token", Material.PHANTOM_MEMBRANE, 1031,
                ChatColor.AQUA + "" + ChatColor.BOLD + "VEX TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Ghostly spirits that phase",
                        ChatColor.GRAY + "through walls to strike.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Spirit Swarm",
                        ChatColor.DARK_GRAY + "Summon a swarm of vexes that",
                        ChatColor.DARK_GRAY + "pass through blocks to attack",
                        ChatColor.DARK_GRAY + "hidden enemies.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "35 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "EPIC"
                });

        // Second LEATHER entry, after cow; its 60-second cooldown is text only.
        registerToken("ravager", "Ravager Token", Material.LEATHER, 1032,
                ChatColor.DARK_RED + "" + ChatColor.BOLD + "RAVAGER TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "The beast of the raids,",
                        ChatColor.GRAY + "unstoppable destruction.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Beast Charge",
                        ChatColor.DARK_GRAY + "Summon a ravager that charges",
                        ChatColor.DARK_GRAY + "through enemies, destroying",
                        ChatColor.DARK_GRAY + "everything in its path.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "60 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "LEGENDARY"
                });

        // GLASS_BOTTLE used only here; model data 1033.
        registerToken("witch", "Witch Token", Material.GLASS_BOTTLE, 1033,
                ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + "WITCH TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Potions of chaos and destruction,",
                        ChatColor.GRAY + "brewed for your enemies.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Potion Storm",
                        ChatColor.DARK_GRAY + "Throw harmful potions in all",
                        ChatColor.DARK_GRAY + "directions while gaining",
                        ChatColor.DARK_GRAY + "beneficial effects yourself.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "40 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "EPIC"
                });

        // Aquatic Mob Tokens
        registerToken("guardian", "Guardian Token", Material.PRISMARINE_SHARD, 1034,
                ChatColor.DARK_AQUA + "" + ChatColor.BOLD + "GUARDIAN TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "The sentinel of the ocean,",
                        ChatColor.GRAY + "laser eyes of doom.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Laser Barrage",
                        ChatColor.DARK_GRAY + "Fire guardian lasers at all",
                        ChatColor.DARK_GRAY + "nearby enemies with mining",
                        ChatColor.DARK_GRAY + "fatigue effect.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "35 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "EPIC"
                });

        // PRISMARINE_CRYSTALS here and PRISMARINE_SHARD for guardian are different materials, so
        // the two guardian tokens also look different as base items.
        registerToken("elder_guardian", "Elder Guardian Token", Material.PRISMARINE_CRYSTALS, 1035,
                ChatColor.AQUA + "" + ChatColor.BOLD + "ELDER GUARDIAN TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Ancient ocean power,",
                        ChatColor.GRAY + "supreme underwater might.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Ocean's Curse",
                        ChatColor.DARK_GRAY + "Summon a spectral elder guardian",
                        ChatColor.DARK_GRAY + "that curses all enemies with",
                        ChatColor.DARK_GRAY + "mining fatigue and damage.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "60 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "LEGENDARY"
                });

        // End Mob Tokens
        registerToken("shulker", "Shulker Token", Material.SHULKER_SHELL, 1036,
                ChatColor.LIGHT_PURPLE + "" + ChatColor.BOLD + "SHULKER TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Levitation projectiles from",
                        ChatColor.GRAY + "the End dimension.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Levitation Assault",
                        ChatColor.DARK_GRAY + "Fire shulker bullets that make",
                        ChatColor.DARK_GRAY + "enemies float helplessly into",
                        ChatColor.DARK_GRAY + "the sky.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "30 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "EPIC"
                });

        // Second PHANTOM_MEMBRANE entry, after vex; only the tag and model data tell them apart.
        registerToken("phantom", "Phantom Token", Material.PHANTOM_MEMBRANE, 1037,
                ChatColor.BLUE + "" + ChatColor.BOLD + "PHANTOM TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Terror from the night sky,",
                        ChatColor.GRAY + "dive attacks from above.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Phantom Dive",
                        ChatColor.DARK_GRAY + "Summon phantoms that dive bomb",
                        ChatColor.DARK_GRAY + "enemies from the sky with",
                        ChatColor.DARK_GRAY + "terrifying screams.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "35 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "EPIC"
                });

        // Water Mob Tokens
        registerToken("drowned", "Drowned Token", Material.TRIDENT, 1038,
                ChatColor.DARK_AQUA + "" + ChatColor.BOLD + "DROWNED TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "From the depths they rise,",
                        ChatColor.GRAY + "tridents in hand.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Trident Storm",
                        ChatColor.DARK_GRAY + "Summon drowned that throw tridents",
                        ChatColor.DARK_GRAY + "and a lightning storm that",
                        ChatColor.DARK_GRAY + "strikes nearby enemies.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "40 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "LEGENDARY"
                });

        // Desert Mob Tokens
        registerToken("husk", "Husk Token", Material.SAND, 1039,
                ChatColor.YELLOW + "" + ChatColor.BOLD + "HUSK TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Desert undead that bring",
                        ChatColor.GRAY + "hunger and dehydration.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Desert Plague",
                        ChatColor.DARK_GRAY + "Summon husks that inflict hunger",
                        ChatColor.DARK_GRAY + "and create sandstorm particles",
                        ChatColor.DARK_GRAY + "around enemies.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "35 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "EPIC"
                });

        // ARROW is shared with bogged (1080).
        registerToken("stray", "Stray Token", Material.ARROW, 1040,
                ChatColor.WHITE + "" + ChatColor.BOLD + "STRAY TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Frozen archers from the",
                        ChatColor.GRAY + "icy wastelands.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Frost Arrows",
                        ChatColor.DARK_GRAY + "Summon strays that shoot freezing",
                        ChatColor.DARK_GRAY + "arrows that slow and damage",
                        ChatColor.DARK_GRAY + "enemies with ice particles.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "35 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "EPIC"
                });

        // Cave Mob Tokens
        registerToken("cave_spider", "Cave Spider Token", Material.FERMENTED_SPIDER_EYE, 1041,
                ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "CAVE SPIDER TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Venomous arachnids from the",
                        ChatColor.GRAY + "deepest mineshafts.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Venom Swarm",
                        ChatColor.DARK_GRAY + "Summon cave spiders that poison",
                        ChatColor.DARK_GRAY + "all enemies in the area with",
                        ChatColor.DARK_GRAY + "deadly venom.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "30 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "RARE"
                });

        // STONE base item with COMMON power; model data 1042.
        registerToken("silverfish", "Silverfish Token", Material.STONE, 1042,
                ChatColor.GRAY + "" + ChatColor.BOLD + "SILVERFISH TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Hidden in stone, they swarm",
                        ChatColor.GRAY + "when least expected.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Infestation",
                        ChatColor.DARK_GRAY + "Infest nearby blocks with",
                        ChatColor.DARK_GRAY + "silverfish that burst out when",
                        ChatColor.DARK_GRAY + "enemies approach.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "25 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "COMMON"
                });

        // END_STONE used only here; the id "endermite" and "enderman" are unrelated keys despite
        // the shared stem.
        registerToken("endermite", "Endermite Token", Material.END_STONE, 1043,
                ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + "ENDERMITE TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Tiny terrors from the void,",
                        ChatColor.GRAY + "annoying but powerful.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Void Swarm",
                        ChatColor.DARK_GRAY + "Summon endermites that distract",
                        ChatColor.DARK_GRAY + "enemies and teleport randomly",
                        ChatColor.DARK_GRAY + "causing chaos.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "25 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "RARE"
                });

        // Village Mob Tokens
        registerToken("zombie_villager", "Zombie Villager Token", Material.GOLDEN_APPLE, 1044,
                ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "ZOMBIE VILLAGER TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Cursed villagers with the",
                        ChatColor.GRAY + "hunger for redemption.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Cursed Trade",
                        ChatColor.DARK_GRAY + "Summon zombie villagers that",
                        ChatColor.DARK_GRAY + "curse enemies and slowly heal",
                        ChatColor.DARK_GRAY + "allies over time.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "40 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "EPIC"
                });

        // Nether Mob Tokens
        registerToken("piglin", "Piglin Token", Material.GOLD_INGOT, 1045,
                ChatColor.GOLD + "" + ChatColor.BOLD + "PIGLIN TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Gold-obsessed warriors from",
                        ChatColor.GRAY + "the Nether wastes.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Golden Army",
                        ChatColor.DARK_GRAY + "Summon piglins that attack enemies",
                        ChatColor.DARK_GRAY + "with crossbows and gold weapons",
                        ChatColor.DARK_GRAY + "in a golden frenzy.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "45 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "EPIC"
                });

        // Both piglin entries use GOLD titles; the id "piglin_brute" is a separate key from
        // "piglin", and exact lookup keeps them apart.
        registerToken("piglin_brute", "Piglin Brute Token", Material.GOLDEN_AXE, 1046,
                ChatColor.GOLD + "" + ChatColor.BOLD + "PIGLIN BRUTE TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Elite warriors that show",
                        ChatColor.GRAY + "no mercy.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Brute Force",
                        ChatColor.DARK_GRAY + "Summon piglin brutes that charge",
                        ChatColor.DARK_GRAY + "with devastating axe attacks",
                        ChatColor.DARK_GRAY + "and golden fury.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "50 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "LEGENDARY"
                });

        // Distinct from "zombie_pigman" (1082): both ids exist side by side with different
        // materials and model data.
        registerToken("zombified_piglin", "Zombified Piglin Token", Material.GOLD_NUGGET, 1047,
                ChatColor.GREEN + "" + ChatColor.BOLD + "ZOMBIFIED PIGLIN TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Undead piglins that swarm",
                        ChatColor.GRAY + "when provoked.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Undead Rage",
                        ChatColor.DARK_GRAY + "Summon zombified piglins that",
                        ChatColor.DARK_GRAY + "swarm and attack enemies with",
                        ChatColor.DARK_GRAY + "golden swords.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "40 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "EPIC"
                });

        // COOKED_PORKCHOP here versus PORKCHOP for pig, two different materials.
        registerToken("hoglin", "Hoglin Token", Material.COOKED_PORKCHOP, 1048,
                ChatColor.RED + "" + ChatColor.BOLD + "HOGLIN TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Savage beasts that gore",
                        ChatColor.GRAY + "everything in sight.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Savage Charge",
                        ChatColor.DARK_GRAY + "Summon hoglins that charge and",
                        ChatColor.DARK_GRAY + "launch enemies into the air",
                        ChatColor.DARK_GRAY + "with brutal tusk attacks.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "40 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "EPIC"
                });

        // Third ROTTEN_FLESH entry, with zombie (1005) and zombie_horse (1072).
        registerToken("zoglin", "Zoglin Token", Material.ROTTEN_FLESH, 1049,
                ChatColor.DARK_RED + "" + ChatColor.BOLD + "ZOGLIN TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Undead hoglins driven mad,",
                        ChatColor.GRAY + "attacking everything.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Berserker Rampage",
                        ChatColor.DARK_GRAY + "Summon zoglins that attack",
                        ChatColor.DARK_GRAY + "everything in sight with",
                        ChatColor.DARK_GRAY + "uncontrollable rage.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "45 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "LEGENDARY"
                });

        // WARPED_FUNGUS_ON_A_STICK base item; model data 1050 closes the fiftieth position.
        registerToken("strider", "Strider Token", Material.WARPED_FUNGUS_ON_A_STICK, 1050,
                ChatColor.RED + "" + ChatColor.BOLD + "STRIDER TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Walk on lava with the",
                        ChatColor.GRAY + "power of the Nether.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Lava Walker",
                        ChatColor.DARK_GRAY + "Gain fire resistance and",
                        ChatColor.DARK_GRAY + "walk on lava while leaving",
                        ChatColor.DARK_GRAY + "fire trails.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "30 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "RARE"
                });

        // Additional Animal Tokens
        registerToken("bat", "Bat Token", Material.COAL, 1051,
                ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "BAT TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Creatures of the dark that",
                        ChatColor.GRAY + "blind your enemies.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Bat Swarm",
                        ChatColor.DARK_GRAY + "Summon a swarm of bats that",
                        ChatColor.DARK_GRAY + "blind and confuse enemies",
                        ChatColor.DARK_GRAY + "with darkness.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "25 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "COMMON"
                });

        // COOKIE is used by this entry alone; model data 1052.
        registerToken("parrot", "Parrot Token", Material.COOKIE, 1052,
                ChatColor.GREEN + "" + ChatColor.BOLD + "PARROT TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Colorful companions that",
                        ChatColor.GRAY + "mimic and distract.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Mimic Distraction",
                        ChatColor.DARK_GRAY + "Summon parrots that mimic hostile",
                        ChatColor.DARK_GRAY + "mob sounds to distract and",
                        ChatColor.DARK_GRAY + "confuse enemies.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "20 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "COMMON"
                });

        // SCUTE base item; the five-second and 60-second figures are lore text, not durations used
        // in this class.
        registerToken("turtle", "Turtle Token", Material.SCUTE, 1053,
                ChatColor.GREEN + "" + ChatColor.BOLD + "TURTLE TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Ancient wisdom and",
                        ChatColor.GRAY + "protective shell.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Shell Shield",
                        ChatColor.DARK_GRAY + "Create an invincible shell shield",
                        ChatColor.DARK_GRAY + "around you that blocks all",
                        ChatColor.DARK_GRAY + "damage for 5 seconds.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "60 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "EPIC"
                });

        // Second COD entry of three, alongside ocelot and cod.
        registerToken("dolphin", "Dolphin Token", Material.COD, 1054,
                ChatColor.AQUA + "" + ChatColor.BOLD + "DOLPHIN TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Swift ocean allies that",
                        ChatColor.GRAY + "guide to treasure.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Dolphin's Grace",
                        ChatColor.DARK_GRAY + "Gain extreme speed in water",
                        ChatColor.DARK_GRAY + "and on land with dolphins",
                        ChatColor.DARK_GRAY + "swimming alongside you.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "25 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "RARE"
                });

        // PUFFERFISH used only by this entry; model data 1055.
        registerToken("pufferfish", "Pufferfish Token", Material.PUFFERFISH, 1055,
                ChatColor.YELLOW + "" + ChatColor.BOLD + "PUFFERFISH TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Toxic surprise that",
                        ChatColor.GRAY + "poisons all nearby.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Toxic Explosion",
                        ChatColor.DARK_GRAY + "Create a toxic explosion that",
                        ChatColor.DARK_GRAY + "poisons and damages all nearby",
                        ChatColor.DARK_GRAY + "enemies severely.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "30 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "RARE"
                });

        // SALMON base material with a 20-second cooldown line, one of the shortest shown.
        registerToken("salmon", "Salmon Token", Material.SALMON, 1056,
                ChatColor.GOLD + "" + ChatColor.BOLD + "SALMON TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Swift swimmers that grant",
                        ChatColor.GRAY + "agility and speed.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Upstream Rush",
                        ChatColor.DARK_GRAY + "Gain extreme speed and water",
                        ChatColor.DARK_GRAY + "breathing while salmon swim",
                        ChatColor.DARK_GRAY + "around you.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "20 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "COMMON"
                });

        // The id "tropical_fish" needs the underscore; the title shows a space, but titles are
        // never used for lookup.
        registerToken("tropical_fish", "Tropical Fish Token", Material.TROPICAL_FISH, 1057,
                ChatColor.GOLD + "" + ChatColor.BOLD + "TROPICAL FISH TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Colorful distraction that",
                        ChatColor.GRAY + "mesmerizes enemies.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Rainbow School",
                        ChatColor.DARK_GRAY + "Summon a school of colorful fish",
                        ChatColor.DARK_GRAY + "that create dazzling particle",
                        ChatColor.DARK_GRAY + "effects to confuse enemies.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "20 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "COMMON"
                });

        // The id "cod" is matched as a string key, independent of the COD material, which two
        // other entries also use.
        registerToken("cod", "Cod Token", Material.COD, 1058,
                ChatColor.GRAY + "" + ChatColor.BOLD + "COD TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Simple but effective",
                        ChatColor.GRAY + "ocean healing.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Ocean Heal",
                        ChatColor.DARK_GRAY + "Create a healing aura that",
                        ChatColor.DARK_GRAY + "restores health over time",
                        ChatColor.DARK_GRAY + "with water particles.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "30 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "COMMON"
                });

        // AXOLOTL_BUCKET is the base material; model data 1059.
        registerToken("axolotl", "Axolotl Token", Material.AXOLOTL_BUCKET, 1059,
                ChatColor.LIGHT_PURPLE + "" + ChatColor.BOLD + "AXOLOTL TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Cute but deadly underwater",
                        ChatColor.GRAY + "hunters.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Axolotl Army",
                        ChatColor.DARK_GRAY + "Summon axolotls that attack",
                        ChatColor.DARK_GRAY + "enemies and grant regeneration",
                        ChatColor.DARK_GRAY + "when they kill.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "35 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "EPIC"
                });

        // GOAT_HORN used only here; model data 1060.
        registerToken("goat", "Goat Token", Material.GOAT_HORN, 1060,
                ChatColor.WHITE + "" + ChatColor.BOLD + "GOAT TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Ram with unstoppable force,",
                        ChatColor.GRAY + "mountain power.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Ram Charge",
                        ChatColor.DARK_GRAY + "Summon goats that ram enemies",
                        ChatColor.DARK_GRAY + "with extreme knockback and",
                        ChatColor.DARK_GRAY + "horn sound effects.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "30 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "RARE"
                });

        // Separate from snow_fox (1086); each has its own id, material and model data.
        registerToken("fox", "Fox Token", Material.SWEET_BERRIES, 1061,
                ChatColor.GOLD + "" + ChatColor.BOLD + "FOX TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Cunning and swift,",
                        ChatColor.GRAY + "masters of stealth.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Sly Escape",
                        ChatColor.DARK_GRAY + "Gain invisibility and speed",
                        ChatColor.DARK_GRAY + "while foxes distract enemies",
                        ChatColor.DARK_GRAY + "with berry drops.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "25 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "RARE"
                });

        // SNOW base item, distinct from SNOW_BLOCK and SNOWBALL used by other entries.
        registerToken("polar_bear", "Polar Bear Token", Material.SNOW, 1062,
                ChatColor.WHITE + "" + ChatColor.BOLD + "POLAR BEAR TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Arctic fury that protects",
                        ChatColor.GRAY + "with fierce strength.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Arctic Rage",
                        ChatColor.DARK_GRAY + "Summon polar bears that attack",
                        ChatColor.DARK_GRAY + "enemies while creating a",
                        ChatColor.DARK_GRAY + "freezing blizzard.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "40 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "EPIC"
                });

        // BAMBOO base material; model data 1063.
        registerToken("panda", "Panda Token", Material.BAMBOO, 1063,
                ChatColor.WHITE + "" + ChatColor.BOLD + "PANDA TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Clumsy but powerful,",
                        ChatColor.GRAY + "bamboo warriors.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Bamboo Barrier",
                        ChatColor.DARK_GRAY + "Create a bamboo barrier and",
                        ChatColor.DARK_GRAY + "summon pandas that roll into",
                        ChatColor.DARK_GRAY + "enemies with force.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "35 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "RARE"
                });

        // WHITE_CARPET here and BLUE_CARPET for trader_llama give the two llama tokens different
        // base items.
        registerToken("llama", "Llama Token", Material.WHITE_CARPET, 1064,
                ChatColor.WHITE + "" + ChatColor.BOLD + "LLAMA TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Spitting fury that annoys",
                        ChatColor.GRAY + "enemies to death.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Spit Barrage",
                        ChatColor.DARK_GRAY + "Summon llamas that spit at",
                        ChatColor.DARK_GRAY + "enemies repeatedly with",
                        ChatColor.DARK_GRAY + "annoying accuracy.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "25 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "COMMON"
                });

        // The id "trader_llama" is its own key; a lookup for "llama" never reaches it.
        registerToken("trader_llama", "Trader Llama Token", Material.BLUE_CARPET, 1065,
                ChatColor.BLUE + "" + ChatColor.BOLD + "TRADER LLAMA TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Well-trained spitters with",
                        ChatColor.GRAY + "trading benefits.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Caravan Guard",
                        ChatColor.DARK_GRAY + "Summon trader llamas that protect",
                        ChatColor.DARK_GRAY + "you while dropping random",
                        ChatColor.DARK_GRAY + "trading items.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "35 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "RARE"
                });

        // RED_MUSHROOM used only here; model data 1066.
        registerToken("mooshroom", "Mooshroom Token", Material.RED_MUSHROOM, 1066,
                ChatColor.RED + "" + ChatColor.BOLD + "MOOSHROOM TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Mystical cow that brings",
                        ChatColor.GRAY + "mushroom power.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Spore Cloud",
                        ChatColor.DARK_GRAY + "Create a mushroom spore cloud",
                        ChatColor.DARK_GRAY + "that confuses enemies and",
                        ChatColor.DARK_GRAY + "heals allies.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "35 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "RARE"
                });

        // HONEYCOMB base material; model data 1067.
        registerToken("bee", "Bee Token", Material.HONEYCOMB, 1067,
                ChatColor.YELLOW + "" + ChatColor.BOLD + "BEE TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Buzzing warriors that sting",
                        ChatColor.GRAY + "with vengeance.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Bee Swarm",
                        ChatColor.DARK_GRAY + "Summon an angry bee swarm that",
                        ChatColor.DARK_GRAY + "stings and poisons all nearby",
                        ChatColor.DARK_GRAY + "enemies relentlessly.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "30 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "EPIC"
                });

        // RABBIT_FOOT here and RABBIT_HIDE for killer_bunny are different materials.
        registerToken("rabbit", "Rabbit Token", Material.RABBIT_FOOT, 1068,
                ChatColor.WHITE + "" + ChatColor.BOLD + "RABBIT TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Lucky rabbit's foot grants",
                        ChatColor.GRAY + "speed and fortune.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Lucky Leap",
                        ChatColor.DARK_GRAY + "Gain extreme jump boost and",
                        ChatColor.DARK_GRAY + "speed with lucky particles",
                        ChatColor.DARK_GRAY + "that grant good fortune.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "20 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "RARE"
                });

        // CHEST base item; the stack created is an ordinary item carrying meta, not a placed
        // container.
        registerToken("donkey", "Donkey Token", Material.CHEST, 1069,
                ChatColor.GRAY + "" + ChatColor.BOLD + "DONKEY TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Stubborn but reliable,",
                        ChatColor.GRAY + "carries your burdens.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Pack Mule",
                        ChatColor.DARK_GRAY + "Summon a donkey that kicks enemies",
                        ChatColor.DARK_GRAY + "with extreme force and drops",
                        ChatColor.DARK_GRAY + "random useful items.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "25 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "COMMON"
                });

        // LEATHER_HORSE_ARMOR base item; model data 1070.
        registerToken("mule", "Mule Token", Material.LEATHER_HORSE_ARMOR, 1070,
                ChatColor.DARK_RED + "" + ChatColor.BOLD + "MULE TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Hybrid strength with",
                        ChatColor.GRAY + "powerful kicks.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Power Kick",
                        ChatColor.DARK_GRAY + "Gain the ability to kick enemies",
                        ChatColor.DARK_GRAY + "with massive knockback for",
                        ChatColor.DARK_GRAY + "10 seconds.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "30 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "RARE"
                });

        // BONE_BLOCK is a different material from the BONE used by skeleton and wolf.
        registerToken("skeleton_horse", "Skeleton Horse Token", Material.BONE_BLOCK, 1071,
                ChatColor.WHITE + "" + ChatColor.BOLD + "SKELETON HORSE TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Ghostly steed from beyond",
                        ChatColor.GRAY + "the grave.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Death Ride",
                        ChatColor.DARK_GRAY + "Summon skeleton horses with riders",
                        ChatColor.DARK_GRAY + "that chase and attack enemies",
                        ChatColor.DARK_GRAY + "with spectral fury.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "45 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "LEGENDARY"
                });

        // Third ROTTEN_FLESH entry; model data 1072 and the tag keep it apart from zombie and
        // zoglin.
        registerToken("zombie_horse", "Zombie Horse Token", Material.ROTTEN_FLESH, 1072,
                ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "ZOMBIE HORSE TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Undead mount that tramples",
                        ChatColor.GRAY + "enemies to dust.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Undead Trample",
                        ChatColor.DARK_GRAY + "Summon zombie horses that",
                        ChatColor.DARK_GRAY + "trample enemies and spread",
                        ChatColor.DARK_GRAY + "the undead plague.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "45 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "LEGENDARY"
                });

        // DIVINE entry with a 90-second cooldown line, the only DIVINE one not at 120.
        registerToken("warden", "Warden Token", Material.SCULK_CATALYST, 1073,
                ChatColor.DARK_AQUA + "" + ChatColor.BOLD + "WARDEN TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "The most fearsome creature",
                        ChatColor.GRAY + "from the deep dark.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Sonic Devastation",
                        ChatColor.DARK_GRAY + "Unleash a massive sonic boom",
                        ChatColor.DARK_GRAY + "that damages and launches all",
                        ChatColor.DARK_GRAY + "enemies with sculk particles.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "90 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.DARK_RED + "DIVINE"
                });

        // AMETHYST_SHARD used only here; model data 1074.
        registerToken("allay", "Allay Token", Material.AMETHYST_SHARD, 1074,
                ChatColor.AQUA + "" + ChatColor.BOLD + "ALLAY TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Helpful spirit that collects",
                        ChatColor.GRAY + "and brings gifts.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Item Magnet",
                        ChatColor.DARK_GRAY + "Summon allays that collect all",
                        ChatColor.DARK_GRAY + "nearby items and bring them",
                        ChatColor.DARK_GRAY + "to you with music particles.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "30 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "RARE"
                });

        // Second SLIME_BALL entry, after slime (1010).
        registerToken("frog", "Frog Token", Material.SLIME_BALL, 1075,
                ChatColor.GREEN + "" + ChatColor.BOLD + "FROG TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Tongue attacks that catch",
                        ChatColor.GRAY + "enemies off guard.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Tongue Lash",
                        ChatColor.DARK_GRAY + "Summon frogs that pull enemies",
                        ChatColor.DARK_GRAY + "towards you with their sticky",
                        ChatColor.DARK_GRAY + "tongues.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "25 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "RARE"
                });

        // TADPOLE_BUCKET base material; model data 1076.
        registerToken("tadpole", "Tadpole Token", Material.TADPOLE_BUCKET, 1076,
                ChatColor.GRAY + "" + ChatColor.BOLD + "TADPOLE TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Small but numerous,",
                        ChatColor.GRAY + "overwhelming together.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Tadpole Swarm",
                        ChatColor.DARK_GRAY + "Summon a massive swarm of tadpoles",
                        ChatColor.DARK_GRAY + "that distract and annoy enemies",
                        ChatColor.DARK_GRAY + "while you escape.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "20 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "COMMON"
                });

        // TORCHFLOWER_SEEDS base item; model data 1077.
        registerToken("sniffer", "Sniffer Token", Material.TORCHFLOWER_SEEDS, 1077,
                ChatColor.GOLD + "" + ChatColor.BOLD + "SNIFFER TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Ancient creature that finds",
                        ChatColor.GRAY + "hidden treasures.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Treasure Hunt",
                        ChatColor.DARK_GRAY + "Summon a sniffer that digs up",
                        ChatColor.DARK_GRAY + "rare seeds and treasures",
                        ChatColor.DARK_GRAY + "around you.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "60 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "EPIC"
                });

        // CACTUS base material; model data 1078.
        registerToken("camel", "Camel Token", Material.CACTUS, 1078,
                ChatColor.YELLOW + "" + ChatColor.BOLD + "CAMEL TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Desert mount with a",
                        ChatColor.GRAY + "powerful dash.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Desert Dash",
                        ChatColor.DARK_GRAY + "Summon a camel and dash forward",
                        ChatColor.DARK_GRAY + "knocking back all enemies in",
                        ChatColor.DARK_GRAY + "your path.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "25 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "RARE"
                });

        // BRUSH base item; model data 1079.
        registerToken("armadillo", "Armadillo Token", Material.BRUSH, 1079,
                ChatColor.YELLOW + "" + ChatColor.BOLD + "ARMADILLO TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Roll into a ball and",
                        ChatColor.GRAY + "become invincible.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Roll Defense",
                        ChatColor.DARK_GRAY + "Curl into a defensive ball that",
                        ChatColor.DARK_GRAY + "blocks all damage and rolls",
                        ChatColor.DARK_GRAY + "into enemies.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "30 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "RARE"
                });

        // Second ARROW entry, after stray (1040).
        registerToken("bogged", "Bogged Token", Material.ARROW, 1080,
                ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "BOGGED TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Swamp skeleton with",
                        ChatColor.GRAY + "poisoned arrows.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Poison Barrage",
                        ChatColor.DARK_GRAY + "Summon bogged skeletons that fire",
                        ChatColor.DARK_GRAY + "poison arrows at all nearby",
                        ChatColor.DARK_GRAY + "enemies.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "35 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "EPIC"
                });

        // DARK_OAK_WOOD base item; the "Legacy" heading that follows, like the other headings, has
        // no effect on the stored data.
        registerToken("creaking", "Creaking Token", Material.DARK_OAK_WOOD, 1081,
                ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "CREAKING TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Horror from the pale garden",
                        ChatColor.GRAY + "that freezes when watched.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Pale Horror",
                        ChatColor.DARK_GRAY + "Summon creakings that attack when",
                        ChatColor.DARK_GRAY + "not being watched, creating",
                        ChatColor.DARK_GRAY + "terrifying ambushes.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "45 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "LEGENDARY"
                });

        // Legacy Mob Tokens
        registerToken("zombie_pigman", "Zombie Pigman Token", Material.GOLDEN_SWORD, 1082,
                ChatColor.GREEN + "" + ChatColor.BOLD + "CLASSIC ZOMBIE PIGMAN TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "The original Nether warrior,",
                        ChatColor.GRAY + "legacy power.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Legacy Rage",
                        ChatColor.DARK_GRAY + "Summon classic zombified piglins",
                        ChatColor.DARK_GRAY + "with golden swords that attack",
                        ChatColor.DARK_GRAY + "in a nostalgic frenzy.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "40 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "EPIC"
                });

        // BOW here versus CROSSBOW for pillager; model data 1083.
        registerToken("illusioner", "Illusioner Token", Material.BOW, 1083,
                ChatColor.DARK_BLUE + "" + ChatColor.BOLD + "ILLUSIONER TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Master of deception,",
                        ChatColor.GRAY + "creates false images.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Mirror Images",
                        ChatColor.DARK_GRAY + "Create illusion copies of yourself",
                        ChatColor.DARK_GRAY + "that confuse enemies while you",
                        ChatColor.DARK_GRAY + "attack from the shadows.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "45 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "LEGENDARY"
                });

        // ZOMBIE_HEAD base item; model data 1084.
        registerToken("giant", "Giant Token", Material.ZOMBIE_HEAD, 1084,
                ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "GIANT TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Massive zombie of legends,",
                        ChatColor.GRAY + "earth-shaking power.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Titan Stomp",
                        ChatColor.DARK_GRAY + "Summon a giant that stomps the",
                        ChatColor.DARK_GRAY + "ground causing massive earthquakes",
                        ChatColor.DARK_GRAY + "and launching enemies.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "60 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "LEGENDARY"
                });

        // Second rabbit-themed entry, kept apart from "rabbit" by its own id and material.
        registerToken("killer_bunny", "Killer Bunny Token", Material.RABBIT_HIDE, 1085,
                ChatColor.WHITE + "" + ChatColor.BOLD + "KILLER BUNNY TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "That's no ordinary rabbit!",
                        ChatColor.GRAY + "It's the most foul creature!",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Vorpal Attack",
                        ChatColor.DARK_GRAY + "Summon killer bunnies that leap",
                        ChatColor.DARK_GRAY + "at enemies' throats with",
                        ChatColor.DARK_GRAY + "vicious attacks.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "35 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "LEGENDARY"
                });

        // The id "snow_fox" is a separate key from "fox"; model data 1086.
        registerToken("snow_fox", "Snow Fox Token", Material.SNOWBALL, 1086,
                ChatColor.WHITE + "" + ChatColor.BOLD + "SNOW FOX TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "Arctic hunter, swift and",
                        ChatColor.GRAY + "deadly in the cold.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Frost Hunter",
                        ChatColor.DARK_GRAY + "Summon snow foxes that freeze",
                        ChatColor.DARK_GRAY + "enemies with icy attacks and",
                        ChatColor.DARK_GRAY + "snow particles.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "30 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.LIGHT_PURPLE + "RARE"
                });

        // Last entry and fourth DIVINE one: model data 1087 makes 87 definitions in all, and the
        // next new entry would take 1088.
        registerToken("elder_warden", "Elder Warden Token", Material.SCULK_SHRIEKER, 1087,
                ChatColor.DARK_AQUA + "" + ChatColor.BOLD + "ELDER WARDEN TOKEN",
                new String[] {
                        "",
                        ChatColor.GRAY + "The ultimate deep dark entity,",
                        ChatColor.GRAY + "supreme sculk power.",
                        "",
                        ChatColor.YELLOW + "ABILITY: " + ChatColor.WHITE + "Sculk Apocalypse",
                        ChatColor.DARK_GRAY + "Unleash the full power of sculk",
                        ChatColor.DARK_GRAY + "spreading corruption and dealing",
                        ChatColor.DARK_GRAY + "massive area damage.",
                        "",
                        ChatColor.RED + "Cooldown: " + ChatColor.WHITE + "120 seconds",
                        ChatColor.DARK_PURPLE + "Power Level: " + ChatColor.DARK_RED + "DIVINE"
                });
    }

    /**
     * Wraps the arguments in a TokenInfo and files it under its id. Callers here always pass a
     * lowercase id; an uppercase id would be stored as given and never found, since createToken
     * lowercases before looking up.
     */
    private void registerToken(String id, String name, Material material, int modelData, String displayName, String[] lore) {
        // HashMap.put replaces any existing entry with the same id, so a duplicate registration
        // silently keeps only the later definition.
        tokens.put(id, new TokenInfo(id, name, material, modelData, displayName, lore));
    }

    /**
     * Creates a token item
     */
    public ItemStack createToken(String tokenId) {
        // Lowercasing makes the lookup case-insensitive, so "Creeper" and "CREEPER" both find the
        // "creeper" entry; a null tokenId throws NullPointerException here instead of returning
        // null.
        TokenInfo info = tokens.get(tokenId.toLowerCase());
        // An unknown id yields null instead of an item, so callers must check before giving the
        // result to a player.
        if (info == null) return null;

        // A new stack of one item of the definition's material; each call returns an independent
        // stack.
        ItemStack item = new ItemStack(info.getMaterial());
        // getItemMeta hands back a copy of the meta, so the edits below only reach the stack once
        // setItemMeta is called.
        ItemMeta meta = item.getItemMeta();

        // The display name already carries its colour codes from the definition, so no formatting
        // is added here.
        meta.setDisplayName(info.getDisplayName());

        // setLore takes a List, so the stored array is copied row by row into a new list; empty
        // strings stay as blank tooltip rows.
        List<String> loreList = new ArrayList<>();
        for (String line : info.getLore()) {
            loreList.add(line);
        }
        meta.setLore(loreList);
        // Sets the entry's number (1001 to 1087) as custom model data, a value a resource pack can
        // key a texture on without changing the base material.
        meta.setCustomModelData(info.getModelData());

        // Tag the item with its token type
        meta.getPersistentDataContainer().set(tokenKey, PersistentDataType.STRING, tokenId.toLowerCase());

        // Writes the edited copy back; without this the stack would keep plain default meta with
        // no name, lore, model data or tag.
        item.setItemMeta(meta);
        // The returned stack carries the lowercase id in its tag, which is exactly what
        // getTokenType will later return for it.
        return item;
    }

    /**
     * Gets the token type from an item
     */
    public String getTokenType(ItemStack item) {
        // Short-circuit order matters: the null check must come first so hasItemMeta is never
        // called on null; stacks without meta cannot carry the tag and give null.
        if (item == null || !item.hasItemMeta()) return null;
        ItemMeta meta = item.getItemMeta();
        // Checks for a string value under the token key before reading; items without the tag are
        // not tokens and give null.
        if (!meta.getPersistentDataContainer().has(tokenKey, PersistentDataType.STRING)) {
            return null;
        }
        // Returns the stored id as written by createToken, which is always lowercase; the value is
        // not checked against the catalog, so a tagged item keeps reporting its id even if no
        // definition exists for it.
        return meta.getPersistentDataContainer().get(tokenKey, PersistentDataType.STRING);
    }

    /**
     * Checks if an item is a token
     */
    public boolean isToken(ItemStack item) {
        // An item counts as a token only when it carries the tag; name, lore and material play no
        // part.
        return getTokenType(item) != null;
    }

    /**
     * Gets all registered tokens keyed by ID
     */
    public Map<String, TokenInfo> getAllTokens() {
        // Returns the live catalog map itself, so any put or remove by a caller changes what
        // createToken can build from then on.
        return tokens;
    }

    /**
     * Exposes the shared key so other code can read or write the same tag that createToken and
     * getTokenType use.
     */
    public NamespacedKey getTokenKey() {
        return tokenKey;
    }

    /**
     * Token information class
     */
    public static class TokenInfo {
        /**
         * Catalog key; matches the map key it is stored under.
         */
        private final String id;
        /**
         * Plain readable name, separate from the coloured title.
         */
        private final String name;
        /**
         * Base item type for stacks built from this definition; several entries share one.
         */
        private final Material material;
        /**
         * Custom model data value applied to created stacks.
         */
        private final int modelData;
        /**
         * Coloured, bold title shown as the item name.
         */
        private final String displayName;
        /**
         * Lore rows in display order; empty strings are blank rows.
         */
        private final String[] lore;

        /**
         * Holds the fields exactly as passed; nothing is validated or defensively copied, so the
         * lore array is the same object the caller built.
         */
        public TokenInfo(String id, String name, Material material, int modelData, String displayName, String[] lore) {
            this.id = id;
            this.name = name;
            this.material = material;
            this.modelData = modelData;
            this.displayName = displayName;
            this.lore = lore;
        }

        public String getId() { return id; }
        public String getName() { return name; }
        public Material getMaterial() { return material; }
        public int getModelData() { return modelData; }
        public String getDisplayName() { return displayName; }
        /**
         * Returns the stored array itself, not a copy; writing into it would change the lore of
         * every stack createToken builds for this entry afterwards.
         */
        public String[] getLore() { return lore; }
    }
}
