// Stand-in for Minecraft, which cannot be had here: only what the mod and the example host call.
package net.minecraft.world.level.block;

import static net.minecraft.tags.BlockTags.*;

/** Tags as in the game, for the four tags the mod reads. */
public class Blocks {
    public static final Block WHEAT = new Block("Wheat");
    public static final Block CARROTS = new Block("Carrots");
    public static final Block POTATOES = new Block("Potatoes");
    public static final Block BEETROOTS = new Block("Beetroots");
    public static final Block MELON = new Block("Melon");
    public static final Block PUMPKIN = new Block("Pumpkin");
    public static final Block COCOA = new Block("Cocoa");
    public static final Block SUGAR_CANE = new Block("Sugar Cane");
    public static final Block SWEET_BERRY_BUSH = new Block("Sweet Berry Bush");
    public static final Block KELP = new Block("Kelp");
    public static final Block BAMBOO = new Block("Bamboo");
    public static final Block OAK_LOG = new Block("Oak Log", LOGS);
    public static final Block OAK_LEAVES = new Block("Oak Leaves", LEAVES);
    public static final Block STONE = new Block("Stone", MINEABLE_WITH_PICKAXE);
    public static final Block GRAVEL = new Block("Gravel", MINEABLE_WITH_SHOVEL);
    public static final Block SAND = new Block("Sand", MINEABLE_WITH_SHOVEL);
    public static final Block CLAY = new Block("Clay", MINEABLE_WITH_SHOVEL);
    public static final Block DIRT = new Block("Dirt", MINEABLE_WITH_SHOVEL);
    public static final Block GLASS = new Block("Glass");
}
