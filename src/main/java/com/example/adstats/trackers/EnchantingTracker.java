/*
 * Adds one to the player's items-enchanted total each time the enchant event fires for a server
 * player, whatever enchantment or level was applied.
 */
package com.example.adstats.trackers;

import com.example.adstats.player.PlayerStats;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEnchantItemEvent;

public class EnchantingTracker {
	
	@SubscribeEvent
	public static void onItemEnchanted(PlayerEnchantItemEvent event) {
	    if (event.getEntity() instanceof ServerPlayer player) {
	    	
	    	if (player.level().isClientSide) return;
	    	
	        System.out.println("Enchanted!");
	    	
	    	PlayerStats stats = PlayerStats.get(player);
	        // Example: a total of 2 becomes 3.
	        stats.setTotalItemsEnchanted(stats.getTotalItemsEnchanted() + 1);
	    }
	}

}
