// Stand-in for a Minecraft server's entities and players, which can't be had here. Each entity is a Proxy of the
// interface it was spawned as, so instanceof answers as that interface declares; a call goes to the method of the
// same signature below, and any other setX / getX / isX keeps or reads a plain property. No AI: a target set is
// recorded, a velocity is kept, and only what plug-in code does changes health.
package standin;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class StandInEntity implements InvocationHandler {

    private static int lastId;

    private final int id = ++lastId;
    private final UUID uniqueId = UUID.randomUUID();
    private final String typeName;
    private final String name;
    private Entity self;
    private Location location;
    private Vector velocity = new Vector(0, 0, 0);
    private double health = 20;
    private boolean dead;
    private boolean removed;
    private final Map<String, MetadataValue> metadata = new HashMap<>();
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private final Map<String, Object> properties = new HashMap<>();
    private final StandInInventory inventory = new StandInInventory(36, "Crafting");
    private final Map<String, Boolean> permissions = new HashMap<>();
    private InventoryView openView;

    private StandInEntity(String typeName, Location location, String name) {
        this.typeName = typeName;
        this.location = location;
        this.name = name;
    }

    /** A new entity of that interface at the location; a name makes it a player. It is not in a world yet. */
    public static <T extends Entity> T create(Class<T> type, String typeName, Location location, String name) {
        StandInEntity handler = new StandInEntity(typeName, location, name);
        T entity = type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler));
        handler.self = entity;
        return entity;
    }

    public static StandInEntity of(Entity entity) {
        return (StandInEntity) Proxy.getInvocationHandler(entity);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Method own;
        try {
            own = StandInEntity.class.getMethod(method.getName(), method.getParameterTypes());
        } catch (NoSuchMethodException e) {
            return property(method, args);
        }
        try {
            return own.invoke(this, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    private Object property(Method method, Object[] args) {
        String methodName = method.getName();
        if (methodName.startsWith("set") && args != null && args.length == 1) {
            properties.put(methodName.substring(3), args[0]);
            return null;
        }
        if (!methodName.matches("(get|is)[A-Z].*") || args != null) {
            // A method with no counterpart here and no plain get, is or set form throws, while a
            // server implements every method of the interface.
            throw new UnsupportedOperationException("Not in the stand-in: " + method);
        }
        Object value = properties.get(methodName.replaceFirst("^(get|is)", ""));
        Class<?> type = method.getReturnType();
        return value == null && type.isPrimitive() ? Array.get(Array.newInstance(type, 1), 0) : value;
    }

    @Override
    public boolean equals(Object o) {
        return o == self || o == this;
    }

    @Override
    public int hashCode() {
        return id;
    }

    /** The entity's line in the world listing. */
    @Override
    public String toString() {
        StringBuilder line = new StringBuilder(label());
        if (properties.get("CustomName") != null) {
            line.append(" \"").append(ChatColor.stripColor((String) properties.get("CustomName"))).append('"');
        }
        line.append(" at ").append(location).append(" health ").append(health).append(dead ? " dead" : "");
        if (!effects.isEmpty()) {
            line.append(" effects ").append(effects.values());
        }
        if (properties.get("Target") instanceof Entity target) {
            line.append(" target ").append(of(target).label());
        }
        return line.toString();
    }

    private String label() {
        return "#" + id + " " + typeName + (name == null ? "" : " " + name);
    }

    public Location getLocation() {
        return location.clone();
    }

    public Location getEyeLocation() {
        // Eye height is 1.62 above the feet for every entity, a standing player's height, while in
        // the game it differs by type and pose.
        return location.clone().add(0, 1.62, 0);
    }

    public org.bukkit.World getWorld() {
        return location.getWorld();
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public boolean teleport(Location to) {
        // Always succeeds and fires no PlayerTeleportEvent, which a server fires when a player
        // teleports.
        location = to.clone();
        return true;
    }

    public Vector getVelocity() {
        return velocity.clone();
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity.clone();
    }

    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> nearby = new ArrayList<>(location.getWorld().getNearbyEntities(location, x, y, z));
        nearby.remove(self);
        return nearby;
    }

    public boolean isValid() {
        return !removed && !dead;
    }

    public boolean isDead() {
        return dead;
    }

    /** Entities persist unless set not to. */
    public boolean isPersistent() {
        return !Boolean.FALSE.equals(properties.get("Persistent"));
    }

    /** A new entity as the server reads this one back from its chunk: same type, place and properties, no metadata. */
    @SuppressWarnings("unchecked")
    Entity saved() {
        Entity copy = create((Class<Entity>) self.getClass().getInterfaces()[0], typeName, location, name);
        of(copy).properties.putAll(properties);
        return copy;
    }

    public void remove() {
        removed = true;
        ((StandInWorld) location.getWorld()).remove(self);
    }

    public double getHealth() {
        return health;
    }

    public void damage(double amount) {
        // No EntityDamageEvent is fired, and armour and effects don't lower the damage; a mob at
        // zero health leaves the world at once, where the game keeps it for its death animation.
        health = Math.max(0, health - amount);
        if (health == 0 && !dead) {
            dead = true;
            if (name == null) {
                ((StandInWorld) location.getWorld()).remove(self);
            }
        }
    }

    public void damage(double amount, Entity source) {
        // The source is ignored: no knockback, and no killer is recorded.
        damage(amount);
    }

    public boolean addPotionEffect(PotionEffect effect) {
        // Effects never wear off here, since the ticks don't touch them.
        effects.put(effect.getType(), effect);
        return true;
    }

    public boolean hasPotionEffect(PotionEffectType type) {
        return effects.containsKey(type);
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return List.copyOf(effects.values());
    }

    public EntityEquipment getEquipment() {
        return inventory;
    }

    /** Follows the line of sight from the eyes in small steps to the first block that isn't air. */
    public Block getTargetBlockExact(int maxDistance) {
        Location at = getEyeLocation();
        Vector step = at.getDirection().multiply(0.05);
        for (double travelled = 0; travelled <= maxDistance; travelled += 0.05) {
            Block block = at.getBlock();
            if (block.getType() != Material.AIR) {
                return block;
            }
            at.add(step);
        }
        return null;
    }

    public void setMetadata(String key, MetadataValue value) {
        metadata.put(key, value);
    }

    public List<MetadataValue> getMetadata(String key) {
        return metadata.containsKey(key) ? List.of(metadata.get(key)) : List.of();
    }

    public boolean hasMetadata(String key) {
        return metadata.containsKey(key);
    }

    public String getName() {
        return name != null ? name : typeName;
    }

    public void sendMessage(String message) {
        ((StandInServer) Bukkit.getServer()).tell((CommandSender) self, message);
    }

    /** A permission set on this player, else what plugin.yml declares by default; players here are not op. */
    public boolean hasPermission(String permission) {
        Boolean set = permissions.get(permission);
        return set != null ? set : ((StandInServer) Bukkit.getServer()).defaultPermission(permission);
    }

    public void setPermission(String permission, boolean value) {
        permissions.put(permission, value);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public InventoryView openInventory(Inventory top) {
        openView = new InventoryView(top, (Player) self, ((StandInInventory) top).getTitle());
        return openView;
    }

    /** The menu the player has open, else their own inventory. */
    public InventoryView getOpenInventory() {
        return openView != null ? openView : new InventoryView(inventory, (Player) self, inventory.getTitle());
    }

    public void closeInventory() {
        openView = null;
    }

    public void playSound(Location at, Sound sound, float volume, float pitch) {
        at.getWorld().playSound(at, sound, volume, pitch);
    }

    public boolean isOnline() {
        return name != null && !removed;
    }

    public Player getPlayer() {
        return isOnline() ? (Player) self : null;
    }

    void leave() {
        closeInventory();
        remove();
    }
}
