package com.example.adstats.trackers;

import com.example.adstats.player.PlayerStats;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

/**
 * Each broken block adds to at most one skill, and the stats are saved after every break.
 */
public class BlockBreakTracker {
	
	@SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
		// Check if the event is on the server
        if (event.getPlayer() instanceof ServerPlayer player) {
        	if (player.level().isClientSide) return;
        	
            // Blocks are classified by their default state, so the properties of the actual broken
            // state do not affect the category.
            Block block = event.getState().getBlock();
            PlayerStats stats = PlayerStats.get(player);
            
            System.out.println("Block broken: " + block.getName());

            // Check if the block is farming, foraging, mining, or excavation and update appropriate stat
            if (isFarmingBlock(block)) {
                updateSkill(player, stats,"farming");
            } else if (isForagingBlock(block)) {
                updateSkill(player, stats,"foraging");
            } else if (isMiningBlock(block)) {
                updateSkill(player, stats,"mining");
            } else if (isExcavationBlock(block)) {
                updateSkill(player, stats,"excavation");
            }
            
            // This runs even when no category matched, so every break saves the stats.
            stats.save(player);
        }
    }
	
	// Helper method to update the correct skill stat based on category
    private static void updateSkill(ServerPlayer player, PlayerStats stats, String skillType) {
        // An unknown skill name falls through every case and changes nothing.
        switch (skillType) {
            case "farming" -> stats.setTotalBlocksFarmed(stats.getTotalBlocksFarmed() + 1);
            case "foraging" -> stats.setTotalBlocksForaged(stats.getTotalBlocksForaged() + 1);
            case "mining" -> stats.setTotalBlocksMined(stats.getTotalBlocksMined() + 1);
            case "excavation" -> stats.setTotalBlocksExcavated(stats.getTotalBlocksExcavated() + 1);
        }
    }
	
	// Helper method to check if the block is a farming block (example: wheat, carrots, etc.)
    private static boolean isFarmingBlock(Block block) {
        return block == Blocks.WHEAT || block == Blocks.CARROTS || block == Blocks.POTATOES || block == Blocks.BEETROOTS
                || block == Blocks.MELON || block == Blocks.PUMPKIN || block == Blocks.COCOA || block == Blocks.SUGAR_CANE
                || block == Blocks.SWEET_BERRY_BUSH || block == Blocks.KELP;
    }

    // Helper method to check if the block is a foraging block (example: logs, leaves, bamboo)
    private static boolean isForagingBlock(Block block) {
        return block.defaultBlockState().is(BlockTags.LOGS) || block.defaultBlockState().is(BlockTags.LEAVES) || block == Blocks.BAMBOO;
    }

    // Helper method to check if the block is a mining block (stone, ores, etc.)
    private static boolean isMiningBlock(Block block) {
        // Any block minable with a pickaxe counts here, not only stone and ores.
        return block.defaultBlockState().is(BlockTags.MINEABLE_WITH_PICKAXE);
    }

    // Helper method to check if the block is an excavation block (gravel, sand, etc.)
    private static boolean isExcavationBlock(Block block) {
        // Gravel, sand and clay are matched explicitly as well as through the shovel tag.
        return block.defaultBlockState().is(BlockTags.MINEABLE_WITH_SHOVEL) || block == Blocks.GRAVEL || block == Blocks.SAND || block == Blocks.CLAY;
    }

}
