// Stand-in for NeoForge, which cannot be had here: only what the mod and the example host call.
package net.neoforged.neoforge.event.brewing;

import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/**
 * This stub carries no brewed stack, unlike NeoForge's.
 */
public class PlayerBrewedPotionEvent extends PlayerEvent {
    public PlayerBrewedPotionEvent(Entity player) {
        super(player);
    }
}
