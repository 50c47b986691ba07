// Stand-in for the Bukkit API, which no registry here serves: only what IxdeVia and the stand-in host call.
package org.bukkit.entity;

import org.bukkit.Particle;
import org.bukkit.projectiles.ProjectileSource;

public interface AreaEffectCloud extends Entity {

    void setDuration(int duration);

    void setRadius(float radius);

    void setRadiusPerTick(float radiusPerTick);

    void setParticle(Particle particle);

    void setSource(ProjectileSource source);
}
