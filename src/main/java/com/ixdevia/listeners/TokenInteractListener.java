/*
 * Handles right-click use of mob tokens and keeps summoned mobs off their summoner.
 * onPlayerInteract keeps only main-hand right clicks and asks the token manager for the item's
 * token type. It then checks permission and the shared cooldown manager and dispatches through
 * executeAbility to the matching ability class. Only when that call returns true does it store a
 * per-player, per-type cooldown from getCooldownForToken, in milliseconds. onSummonTarget cancels
 * any targeting whose target UUID string equals the mob's "owner" metadata value.
 */
package com.ixdevia.listeners;

import com.ixdevia.IxdeVia;
import com.ixdevia.abilities.BeeAbility;
import com.ixdevia.abilities.BlazeAbility;
import com.ixdevia.abilities.BreezeAbility;
import com.ixdevia.abilities.CatAbility;
import com.ixdevia.abilities.CreeperAbility;
import com.ixdevia.abilities.DrownedAbility;
import com.ixdevia.abilities.ElderGuardianAbility;
import com.ixdevia.abilities.EnderDragonAbility;
import com.ixdevia.abilities.EndermanAbility;
import com.ixdevia.abilities.EvokerAbility;
import com.ixdevia.abilities.GenericAbility;
import com.ixdevia.abilities.GhastAbility;
import com.ixdevia.abilities.GuardianAbility;
import com.ixdevia.abilities.HoglinAbility;
import com.ixdevia.abilities.IronGolemAbility;
import com.ixdevia.abilities.MagmaCubeAbility;
import com.ixdevia.abilities.PhantomAbility;
import com.ixdevia.abilities.PiglinAbility;
import com.ixdevia.abilities.PiglinBruteAbility;
import com.ixdevia.abilities.PillagerAbility;
import com.ixdevia.abilities.RavagerAbility;
import com.ixdevia.abilities.ShulkerAbility;
import com.ixdevia.abilities.SkeletonAbility;
import com.ixdevia.abilities.SlimeAbility;
import com.ixdevia.abilities.SnowGolemAbility;
import com.ixdevia.abilities.SpiderAbility;
import com.ixdevia.abilities.VexAbility;
import com.ixdevia.abilities.VindicatorAbility;
import com.ixdevia.abilities.WardenAbility;
import com.ixdevia.abilities.WitchAbility;
import com.ixdevia.abilities.WitherAbility;
import com.ixdevia.abilities.WitherSkeletonAbility;
import com.ixdevia.abilities.WolfAbility;
import com.ixdevia.abilities.ZombieAbility;
import com.ixdevia.utils.CooldownManager;
import com.ixdevia.utils.SoundUtils;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

public class TokenInteractListener implements Listener {

    /**
     * Supplies the token and cooldown managers, and is passed on to every ability call.
     */
    private final IxdeVia plugin;

    public TokenInteractListener(IxdeVia plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        // PlayerInteractEvent can fire once for each hand. Ignoring the off hand means one click
        // runs an ability at most once.
        if (event.getHand() != EquipmentSlot.HAND) {
            return;
        }

        // Left clicks and physical actions such as stepping on plates are ignored.
        if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) {
            return;
        }

        Player player = event.getPlayer();
        ItemStack item = player.getInventory().getItemInMainHand();

        // Null marks a non-token item, and the event then goes on untouched.
        String tokenType = plugin.getTokenManager().getTokenType(item);
        if (tokenType == null) {
            return;
        }

        // This check comes before the cancel, so a player without permission only gets the
        // message, and the vanilla interaction still happens.
        if (!player.hasPermission("ixdevia.use")) {
            player.sendMessage(ChatColor.RED + "You don't have permission to use tokens!");
            return;
        }

        // Cancelling stops the vanilla use of the held item or the clicked block once the token is
        // being used.
        event.setCancelled(true);

        CooldownManager cooldownManager = plugin.getCooldownManager();

        if (cooldownManager.isOnCooldown(player.getUniqueId(), tokenType)) {
            // Milliseconds are cut down to whole seconds: 2999 ms shows as 2s, and anything under
            // a second shows as 0s.
            long remaining = cooldownManager.getRemainingCooldown(player.getUniqueId(), tokenType) / 1000;
            player.sendMessage(ChatColor.RED + "Token on cooldown! " + ChatColor.GOLD + remaining + "s" + ChatColor.RED
                    + " remaining.");
            SoundUtils.playCooldownSound(player);
            return;
        }

        // A false result means the ability did not fire, so no cooldown is set and the player can
        // try again at once.
        boolean success = executeAbility(player, tokenType);

        if (success) {
            // The cooldown is keyed by player UUID and token type, so each type runs its own
            // timer. For example, creeper stores 30000 ms.
            long cooldown = getCooldownForToken(tokenType);
            cooldownManager.setCooldown(player.getUniqueId(), tokenType, cooldown);
        }
    }

    @EventHandler
    public void onSummonTarget(EntityTargetEvent event) {
        // A summon's own AI may pick the player who summoned it: it fights for them, never against them
        if (event.getTarget() != null && event.getEntity().hasMetadata("owner") && event.getTarget().getUniqueId()
                .toString().equals(event.getEntity().getMetadata("owner").get(0).value())) {
            // Only the first "owner" metadata value is compared, as a string, against the target's
            // UUID. Any other target passes, so summons still attack everyone else. Events with no
            // target or no owner metadata are left alone.
            event.setCancelled(true);
        }
    }

    private boolean executeAbility(Player player, String tokenType) {
        // Types with a case here use their own ability class. Any other string goes to
        // GenericAbility with the type, so a token id is usable without a case here. Cooldowns
        // still apply only when the chosen call returns true.
        switch (tokenType) {
            case "creeper":
                return CreeperAbility.execute(plugin, player);
            case "breeze":
                return BreezeAbility.execute(plugin, player);
            case "blaze":
                return BlazeAbility.execute(plugin, player);
            case "enderman":
                return EndermanAbility.execute(plugin, player);
            case "zombie":
                return ZombieAbility.execute(plugin, player);
            case "skeleton":
                return SkeletonAbility.execute(plugin, player);
            case "spider":
                return SpiderAbility.execute(plugin, player);
            case "ghast":
                return GhastAbility.execute(plugin, player);
            case "wither_skeleton":
                return WitherSkeletonAbility.execute(plugin, player);
            case "slime":
                return SlimeAbility.execute(plugin, player);
            case "magma_cube":
                return MagmaCubeAbility.execute(plugin, player);
            case "ender_dragon":
                return EnderDragonAbility.execute(plugin, player);
            case "wither":
                return WitherAbility.execute(plugin, player);
            case "iron_golem":
                return IronGolemAbility.execute(plugin, player);
            case "snow_golem":
                return SnowGolemAbility.execute(plugin, player);
            case "wolf":
                return WolfAbility.execute(plugin, player);
            case "cat":
                return CatAbility.execute(plugin, player);
            case "phantom":
                return PhantomAbility.execute(plugin, player);
            case "drowned":
                return DrownedAbility.execute(plugin, player);
            case "guardian":
                return GuardianAbility.execute(plugin, player);
            case "elder_guardian":
                return ElderGuardianAbility.execute(plugin, player);
            case "shulker":
                return ShulkerAbility.execute(plugin, player);
            case "pillager":
                return PillagerAbility.execute(plugin, player);
            case "vindicator":
                return VindicatorAbility.execute(plugin, player);
            case "evoker":
                return EvokerAbility.execute(plugin, player);
            case "vex":
                return VexAbility.execute(plugin, player);
            case "ravager":
                return RavagerAbility.execute(plugin, player);
            case "witch":
                return WitchAbility.execute(plugin, player);
            case "warden":
                return WardenAbility.execute(plugin, player);
            case "bee":
                return BeeAbility.execute(plugin, player);
            case "hoglin":
                return HoglinAbility.execute(plugin, player);
            case "piglin":
                return PiglinAbility.execute(plugin, player);
            case "piglin_brute":
                return PiglinBruteAbility.execute(plugin, player);
            default:
                return GenericAbility.execute(plugin, player, tokenType);
        }
    }

    private long getCooldownForToken(String tokenType) {
        // Values are in milliseconds and grouped by tier. Several types listed here, such as cow
        // or giant, have no case in executeAbility, so they run through GenericAbility but still
        // get the tier set here.
        switch (tokenType) {
            // Bosses and Elite mobs - longer cooldowns
            case "ender_dragon":
            case "wither":
            case "elder_warden":
                // 120000 ms is the longest cooldown of all the tiers.
                return 120000; // 2 minutes
            case "warden":
                return 90000; // 1.5 minutes
            case "enderman":
            case "elder_guardian":
            case "ravager":
            case "giant":
            case "sniffer":
            case "turtle":
                // elder_guardian, ravager and enderman share this tier with types that go through
                // GenericAbility.
                return 60000; // 60 seconds
            case "iron_golem":
            case "villager":
            case "evoker":
            case "piglin_brute":
                return 50000; // 50 seconds
            case "blaze":
            case "wither_skeleton":
            case "illusioner":
            case "skeleton_horse":
            case "zombie_horse":
            case "creaking":
                return 45000; // 45 seconds
            case "zombie":
            case "witch":
            case "zombie_villager":
            case "zombified_piglin":
            case "hoglin":
            case "zoglin":
            case "piglin":
            case "cow":
            case "drowned":
            case "wandering_trader":
            case "cat":
            case "vindicator":
            case "polar_bear":
                return 40000; // 40 seconds
            case "skeleton":
            case "magma_cube":
            case "phantom":
            case "husk":
            case "stray":
            case "bogged":
            case "guardian":
            case "vex":
            case "wolf":
            case "panda":
            case "mooshroom":
            case "axolotl":
            case "trader_llama":
            case "killer_bunny":
                return 35000; // 35 seconds
            case "creeper":
            case "spider":
            case "cave_spider":
            case "squid":
            case "glow_squid":
            case "sheep":
            case "bee":
            case "strider":
            case "goat":
            case "armadillo":
            case "snow_fox":
            case "snow_golem":
            case "shulker":
            case "pufferfish":
            case "mule":
            case "allay":
            case "horse":
            case "cod":
            case "frog":
                return 30000; // 30 seconds
            case "breeze":
            case "slime":
            case "silverfish":
            case "endermite":
            case "ocelot":
            case "bat":
            case "llama":
            case "rabbit":
            case "fox":
            case "camel":
            case "donkey":
            case "dolphin":
            case "chicken":
                return 25000; // 25 seconds
            case "pig":
            case "parrot":
            case "salmon":
            case "tropical_fish":
            case "tadpole":
                // The shortest tier, 20000 ms, is used only by these five types.
                return 20000; // 20 seconds
            default:
                // An unlisted type gets 30000 ms, the same as the creeper tier, so a new token id
                // always gets some cooldown.
                return 30000; // Default 30 seconds
        }
    }
}
