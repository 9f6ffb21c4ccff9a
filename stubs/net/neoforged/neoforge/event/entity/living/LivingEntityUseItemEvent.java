// Stand-in for NeoForge, which cannot be had here: only what the mod and the example host call.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;

public abstract class LivingEntityUseItemEvent extends Event {
    private final Entity entity;
    private final ItemStack item;

    protected LivingEntityUseItemEvent(Entity entity, ItemStack item) {
        this.entity = entity;
        this.item = item;
    }

    public Entity getEntity() {
        return entity;
    }

    public ItemStack getItem() {
        return item;
    }

    /** Posted once an entity has finished using an item. */
    public static class Finish extends LivingEntityUseItemEvent {
        /**
         * This stub has no duration or result stack, unlike NeoForge's Finish.
         */
        public Finish(Entity entity, ItemStack item) {
            super(entity, item);
        }
    }
}
