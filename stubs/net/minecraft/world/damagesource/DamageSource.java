// Stand-in for Minecraft, which cannot be had here: only what the mod and the example host call.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

/** The causing entity (who is to blame) and the direct entity (what hit); either may be null. */
public class DamageSource {
    private final Entity causingEntity;
    private final Entity directEntity;

    public DamageSource(Entity causingEntity, Entity directEntity) {
        this.causingEntity = causingEntity;
        this.directEntity = directEntity;
    }

    public Entity getEntity() {
        return causingEntity;
    }

    public Entity getDirectEntity() {
        return directEntity;
    }
}
