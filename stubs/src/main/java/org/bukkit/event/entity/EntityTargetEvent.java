// Stand-in for the Bukkit API, which no registry here serves: only what IxdeVia and the stand-in host call.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

/** A mob's own AI picks a target (or forgets it, target null); cancelled, the mob keeps the one it had. */
public class EntityTargetEvent extends EntityEvent implements Cancellable {

    private final Entity target;
    private boolean cancel;

    /**
     * The reason is dropped here; Bukkit keeps it for getReason.
     */
    public EntityTargetEvent(Entity entity, Entity target, TargetReason reason) {
        super(entity);
        this.target = target;
    }

    public Entity getTarget() {
        return target;
    }

    @Override
    public boolean isCancelled() {
        return cancel;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }

    public enum TargetReason {
        CLOSEST_PLAYER
    }
}
