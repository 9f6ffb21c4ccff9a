// Stand-in for NeoForge, which cannot be had here: only what the mod and the example host call.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.Entity;

/**
 * This stub carries no item or enchantments, unlike NeoForge's.
 */
public class PlayerEnchantItemEvent extends PlayerEvent {
    public PlayerEnchantItemEvent(Entity player) {
        super(player);
    }
}
