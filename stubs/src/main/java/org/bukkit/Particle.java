// Stand-in for the Bukkit API, which no registry here serves: only what IxdeVia and the stand-in host call.
package org.bukkit;

import org.bukkit.block.data.BlockData;

public enum Particle {
    ASH, BLOCK_CRACK(BlockData.class), BUBBLE_COLUMN_UP, CLOUD, DRAGON_BREATH, END_ROD, EXPLOSION_LARGE, FLAME, LAVA,
    MOB_APPEARANCE, NOTE, PORTAL, REDSTONE(DustOptions.class), REVERSE_PORTAL, SCULK_CHARGE_POP, SLIME, SMOKE_NORMAL,
    SNOW_SHOVEL, SONIC_BOOM, SOUL, SOUL_FIRE_FLAME, SPELL_WITCH, SQUID_INK, SWEEP_ATTACK, VILLAGER_ANGRY,
    VILLAGER_HAPPY, WATER_DROP;

    private final Class<?> dataType;

    Particle() {
        this(Void.class);
    }

    Particle(Class<?> dataType) {
        this.dataType = dataType;
    }

    /** The data this particle must be spawned with, Void when it takes none. */
    public Class<?> getDataType() {
        return dataType;
    }

    public static class DustOptions {

        public DustOptions(Color color, float size) {
        }
    }
}
