// Stand-in for Minecraft, which cannot be had here: only what the mod and the example host call.
package net.minecraft.world.level;

public class Level {
    public final boolean isClientSide;

    public Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }
}
