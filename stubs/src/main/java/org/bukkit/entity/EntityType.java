// Stand-in for the Bukkit API, which no registry here serves: only what IxdeVia and the stand-in host call.
package org.bukkit.entity;

/** The kinds that IxdeVia spawns by type; each names the nearest interface this stand-in has for it. */
public enum EntityType {
    CAVE_SPIDER(Spider.class), ENDERMITE(Monster.class), HUSK(Zombie.class), SILVERFISH(Monster.class),
    SKELETON(Skeleton.class), SKELETON_HORSE(Animals.class), STRAY(Skeleton.class), STRIDER(Animals.class),
    ZOGLIN(Monster.class), ZOMBIE(Zombie.class), ZOMBIE_HORSE(Animals.class), ZOMBIE_VILLAGER(Zombie.class),
    ZOMBIFIED_PIGLIN(Zombie.class);

    private final Class<? extends Entity> clazz;

    EntityType(Class<? extends Entity> clazz) {
        this.clazz = clazz;
    }

    public Class<? extends Entity> getEntityClass() {
        return clazz;
    }
}
