// Stand-in for Minecraft, which cannot be had here: only what the mod and the example host call.
package net.minecraft.world.level.block.state;

import java.util.Set;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Block;

public class BlockState {
    private final Block block;
    private final Set<BlockTags> tags;

    public BlockState(Block block, Set<BlockTags> tags) {
        this.block = block;
        this.tags = tags;
    }

    public Block getBlock() {
        return block;
    }

    public boolean is(BlockTags tag) {
        return tags.contains(tag);
    }
}
