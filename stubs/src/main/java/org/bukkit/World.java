// Stand-in for the Bukkit API, which no registry here serves: only what IxdeVia and the stand-in host call.
package org.bukkit;

import java.util.Collection;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.generator.WorldInfo;
import org.bukkit.inventory.ItemStack;

public interface World extends RegionAccessor, WorldInfo {

    Block getBlockAt(int x, int y, int z);

    /** The entities in the world, players included. */
    List<Entity> getEntities();

    /** The entities, players included, in the box of these half-sizes around the location. */
    Collection<Entity> getNearbyEntities(Location location, double x, double y, double z);

    boolean createExplosion(Location loc, float power, boolean setFire, boolean breakBlocks);

    void strikeLightning(Location loc);

    Item dropItemNaturally(Location location, ItemStack item);

    void playSound(Location location, Sound sound, float volume, float pitch);

    void spawnParticle(Particle particle, Location location, int count);

    void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY,
            double offsetZ, double extra);

    <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY,
            double offsetZ, T data);

    <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY,
            double offsetZ, double extra, T data);
}
