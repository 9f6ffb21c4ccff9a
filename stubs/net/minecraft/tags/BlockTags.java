// Stand-in for Minecraft, which cannot be had here: only what the mod and the example host call.
package net.minecraft.tags;

public enum BlockTags {
    LOGS, LEAVES, MINEABLE_WITH_PICKAXE, MINEABLE_WITH_SHOVEL
}
