// Stand-in for Minecraft, which cannot be had here: only what the mod and the example host call.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final String name;
    private final BlockState defaultState;

    public Block(String name, BlockTags... tags) {
        this.name = name;
        // Tags are fixed at construction in this stub, unlike the game, which loads them from
        // data.
        this.defaultState = new BlockState(this, Set.of(tags));
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public Component getName() {
        return Component.literal(name);
    }
}
