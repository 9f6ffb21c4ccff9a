// Stand-in for NeoForge, which cannot be had here: only what the mod and the example host call.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.Event;

/** Posted when an entity is about to take damage, before any reduction. */
public class LivingIncomingDamageEvent extends Event {
    private final Entity entity;
    private final DamageSource source;
    /**
     * The amount is final in this stub, unlike NeoForge, where handlers can change it or cancel
     * the event.
     */
    private final float amount;

    public LivingIncomingDamageEvent(Entity entity, DamageSource source, float amount) {
        this.entity = entity;
        this.source = source;
        this.amount = amount;
    }

    public Entity getEntity() {
        return entity;
    }

    public DamageSource getSource() {
        return source;
    }

    public float getAmount() {
        return amount;
    }
}
