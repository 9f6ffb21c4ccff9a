// Stand-in for NeoForge, which cannot be had here: only what the mod and the example host call.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.Event;

public abstract class PlayerEvent extends Event {
    /**
     * This stub holds any Entity, unlike NeoForge, which holds a Player.
     */
    private final Entity player;

    protected PlayerEvent(Entity player) {
        this.player = player;
    }

    public Entity getEntity() {
        return player;
    }

    public static class PlayerLoggedOutEvent extends PlayerEvent {
        public PlayerLoggedOutEvent(Entity player) {
            super(player);
        }
    }
}
