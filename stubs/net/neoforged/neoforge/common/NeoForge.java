// Stand-in for NeoForge, which cannot be had here: only what the mod and the example host call.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

public class NeoForge {
    /** The game event bus: the real bus from net.neoforged:bus. */
    public static final IEventBus EVENT_BUS = BusBuilder.builder().build();
}
