// Stand-in for NeoForge, which cannot be had here: only what the mod and the example host call.
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.Event;

/**
 * This stub has no hit result and cannot be cancelled, unlike NeoForge's.
 */
public class ProjectileImpactEvent extends Event {
    private final Entity projectile;

    public ProjectileImpactEvent(Entity projectile) {
        this.projectile = projectile;
    }

    public Entity getProjectile() {
        return projectile;
    }
}
