// Stand-in for NeoForge, which cannot be had here: only what the mod and the example host call.
package net.neoforged.neoforge.event.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.Event;

public abstract class BlockEvent extends Event {
    private final BlockState state;

    protected BlockEvent(BlockState state) {
        this.state = state;
    }

    public BlockState getState() {
        return state;
    }

    /**
     * This stub is not cancellable and has no level or position, unlike NeoForge's.
     */
    public static class BreakEvent extends BlockEvent {
        private final Entity player;

        public BreakEvent(BlockState state, Entity player) {
            super(state);
            this.player = player;
        }

        public Entity getPlayer() {
            return player;
        }
    }
}
