// Stand-in for NeoForge, which cannot be had here: only what the mod and the example host call.
package net.neoforged.neoforge.event.tick;

import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public abstract class PlayerTickEvent extends PlayerEvent {
    protected PlayerTickEvent(Entity player) {
        super(player);
    }

    /** Posted after the player's tick. */
    public static class Post extends PlayerTickEvent {
        public Post(Entity player) {
            super(player);
        }
    }
}
