// Stand-in for NeoForge, which cannot be had here: only what the mod and the example host call.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.Entity;

/**
 * This stub carries no drops, unlike NeoForge's.
 */
public class ItemFishedEvent extends PlayerEvent {
    public ItemFishedEvent(Entity player) {
        super(player);
    }
}
