/*
 * Adds one to the player's fish-caught total each time the fishing event fires for a server
 * player. The count goes up once per catch, however many item stacks the catch yields.
 */
package com.example.adstats.trackers;

import com.example.adstats.player.PlayerStats;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.ItemFishedEvent;

public class FishingTracker {
	
    // Track fish caught
    
    @SubscribeEvent
    public static void onPlayerFish(ItemFishedEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            
        	if (player.level().isClientSide) return;
        	
        	PlayerStats stats = PlayerStats.get(player);
            stats.setTotalFishCaught(stats.getTotalFishCaught() + 1);
        }
    }

}
