// Stand-in for the Bukkit API, which no registry here serves: only what IxdeVia and the stand-in host call.
package org.bukkit.entity;

import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Nameable;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.metadata.Metadatable;
import org.bukkit.util.Vector;

public interface Entity extends Metadatable, CommandSender, Nameable {

    Location getLocation();

    World getWorld();

    UUID getUniqueId();

    boolean teleport(Location location);

    Vector getVelocity();

    void setVelocity(Vector velocity);

    /** The other entities in the box of these half-sizes around this one. */
    List<Entity> getNearbyEntities(double x, double y, double z);

    void setCustomNameVisible(boolean flag);

    void setFireTicks(int ticks);

    boolean isValid();

    boolean isDead();

    /** Whether the server saves the entity with its chunk; one that doesn't is gone when the chunk unloads. */
    boolean isPersistent();

    void setPersistent(boolean persistent);

    void remove();
}
