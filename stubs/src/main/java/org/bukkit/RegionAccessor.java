// Stand-in for the Bukkit API, which no registry here serves: only what IxdeVia and the stand-in host call.
package org.bukkit;

import java.util.function.Consumer;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public interface RegionAccessor {

    int getHighestBlockYAt(Location location);

    <T extends Entity> T spawn(Location location, Class<T> clazz);

    /** Spawns an entity of that type, running the consumer on it before it is added to the world. */
    <T extends Entity> T spawn(Location location, Class<T> clazz, Consumer<? super T> function);

    Entity spawnEntity(Location location, EntityType type);
}
