// Stand-in for a Minecraft server's world, which can't be had here: flat ground with its top at y=63, the blocks
// and entities that plug-ins place, and a record of explosions, lightning, particles and sounds. No mob AI or physics.
package standin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class StandInWorld implements World {

    public static final int GROUND_Y = 63;

    private final String name;
    private final Map<List<Integer>, Material> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final List<Explosion> explosions = new ArrayList<>();
    private final List<Location> lightningStrikes = new ArrayList<>();
    private final Map<Particle, Integer> particles = new EnumMap<>(Particle.class);
    private final Map<Sound, Integer> sounds = new EnumMap<>(Sound.class);
    private final Map<List<Integer>, List<Entity>> unloadedChunks = new HashMap<>();

    public record Explosion(Location location, float power, boolean setFire, boolean breakBlocks) {
    }

    public StandInWorld(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Block getBlockAt(int x, int y, int z) {
        List<Integer> key = List.of(x, y, z);
        return new Block() {
            @Override
            public Material getType() {
                return blocks.getOrDefault(key, y <= GROUND_Y ? Material.DIRT : Material.AIR);
            }

            @Override
            public void setType(Material type) {
                blocks.put(key, type);
            }

            @Override
            public Location getLocation() {
                return new Location(StandInWorld.this, x, y, z);
            }
        };
    }

    /** The top block that blocks motion, as the server's MOTION_BLOCKING heightmap: air and cobwebs don't. */
    @Override
    public int getHighestBlockYAt(Location location) {
        int y = 319;
        while (y > -64 && List.of(Material.AIR, Material.COBWEB)
                .contains(getBlockAt(location.getBlockX(), y, location.getBlockZ()).getType())) {
            y--;
        }
        return y;
    }

    @Override
    public <T extends Entity> T spawn(Location location, Class<T> clazz) {
        return spawn(location, clazz, null);
    }

    @Override
    public <T extends Entity> T spawn(Location location, Class<T> clazz, Consumer<? super T> function) {
        String typeName = clazz.getSimpleName().replaceAll("([a-z])([A-Z])", "$1_$2").toUpperCase();
        return spawn(location, clazz, typeName, function);
    }

    private <T extends Entity> T spawn(Location location, Class<T> clazz, String typeName, Consumer<? super T> fn) {
        T entity = StandInEntity.create(clazz, typeName, location.clone(), null);
        if (fn != null) {
            fn.accept(entity);
        }
        entities.add(entity);
        return entity;
    }

    @Override
    public Entity spawnEntity(Location location, EntityType type) {
        return spawn(location, type.getEntityClass(), type.name(), null);
    }

    @Override
    public Item dropItemNaturally(Location location, ItemStack item) {
        // The spawned Item does not carry the given stack, unlike Bukkit, where the dropped Item
        // holds it.
        return spawn(location, Item.class);
    }

    void add(Entity entity) {
        entities.add(entity);
    }

    void remove(Entity entity) {
        entities.remove(entity);
    }

    /**
     * Unloads the chunk (16 by 16 blocks) that holds x, z, as a server does when no player is near: its entities other
     * than players leave the world, and those that persist are saved, to come back as new entities when it loads.
     */
    public void unloadChunk(int x, int z) {
        List<Entity> saved = new ArrayList<>();
        for (Entity entity : getEntities()) {
            Location at = entity.getLocation();
            if (!(entity instanceof Player) && at.getBlockX() >> 4 == x >> 4 && at.getBlockZ() >> 4 == z >> 4) {
                if (entity.isPersistent()) {
                    saved.add(StandInEntity.of(entity).saved());
                }
                entity.remove();
            }
        }
        unloadedChunks.put(List.of(x >> 4, z >> 4), saved);
    }

    /** Loads the chunk that holds x, z again, with the entities saved when it unloaded. */
    public void loadChunk(int x, int z) {
        entities.addAll(unloadedChunks.getOrDefault(List.of(x >> 4, z >> 4), List.of()));
        unloadedChunks.remove(List.of(x >> 4, z >> 4));
    }

    /** The entities in the world, in the order they came into it. */
    @Override
    public List<Entity> getEntities() {
        return List.copyOf(entities);
    }

    @Override
    public Collection<Entity> getNearbyEntities(Location location, double x, double y, double z) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : entities) {
            Location at = entity.getLocation();
            if (entity.isValid() && Math.abs(at.getX() - location.getX()) <= x
                    && Math.abs(at.getY() - location.getY()) <= y && Math.abs(at.getZ() - location.getZ()) <= z) {
                found.add(entity);
            }
        }
        return found;
    }

    @Override
    public boolean createExplosion(Location loc, float power, boolean setFire, boolean breakBlocks) {
        // The explosion is only recorded: no block breaks or burns, and true always comes back.
        // Bukkit returns false when the explosion is cancelled.
        explosions.add(new Explosion(loc.clone(), power, setFire, breakBlocks));
        return true;
    }

    public List<Explosion> getExplosions() {
        return explosions;
    }

    @Override
    public void strikeLightning(Location loc) {
        lightningStrikes.add(loc.clone());
    }

    public List<Location> getLightningStrikes() {
        return lightningStrikes;
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        sounds.merge(sound, 1, Integer::sum);
    }

    /** How often each sound was played. */
    public Map<Sound, Integer> getSounds() {
        return sounds;
    }

    @Override
    public void spawnParticle(Particle particle, Location location, int count) {
        spawnParticle(particle, location, count, 0, 0, 0, 0, null);
    }

    @Override
    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY,
            double offsetZ, double extra) {
        spawnParticle(particle, location, count, offsetX, offsetY, offsetZ, extra, null);
    }

    @Override
    public <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY,
            double offsetZ, T data) {
        spawnParticle(particle, location, count, offsetX, offsetY, offsetZ, 1, data);
    }

    /** Counts the particles; refuses data that the particle doesn't take, or none where it needs some. */
    @Override
    public <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY,
            double offsetZ, double extra, T data) {
        Class<?> dataType = particle.getDataType();
        if (dataType == Void.class ? data != null : !dataType.isInstance(data)) {
            throw new IllegalArgumentException("data should be " + dataType + " got "
                    + (data == null ? null : data.getClass()));
        }
        particles.merge(particle, count, Integer::sum);
    }

    /** How many particles of each kind were spawned. */
    public Map<Particle, Integer> getParticles() {
        return particles;
    }
}
