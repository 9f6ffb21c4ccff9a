/*
 * Counts a player's potion activity. Brewing, finishing a drink of a plain potion, and a splash
 * potion landing each add one to the same total-potions-interaction counter in the player's stats,
 * so the total cannot tell the three apart. Each handler reads the current value, adds one and
 * writes it back. Only server-side player objects are counted.
 */
package com.example.adstats.trackers;

import com.example.adstats.player.PlayerStats;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.projectile.ThrownSplashPotion;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.brewing.PlayerBrewedPotionEvent;
import net.neoforged.neoforge.event.entity.ProjectileImpactEvent;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;

public class AlchemyTracker {
	
    // Track potion brewing
    
	@SubscribeEvent
    public static void onPotionBrewed(PlayerBrewedPotionEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            
        	// Returns early for a client-side level, so only the server's copy of the player adds
        	// to the counter.
        	if (player.level().isClientSide) return;
        	
        	System.out.println("Potion brewed: " + event.getEntity().getDisplayName());
        	
            PlayerStats stats = PlayerStats.get(player);
            stats.setTotalPotionsInteraction(stats.getTotalPotionsInteraction() + 1); // Increment total potions interaction (brew)
        }
    }
    
    // Track potion using
    
    @SubscribeEvent
    public static void onPotionDrunk(LivingEntityUseItemEvent.Finish event) {
        if (event.getEntity() instanceof ServerPlayer player) {
        	
        	if (player.level().isClientSide) return;
        	
            ItemStack item = event.getItem();
            
            // Finishing use of anything else, such as food or a milk bucket, leaves the counter
            // unchanged.
            if (!item.isEmpty() && item.getItem() == Items.POTION) {
            	
            	System.out.println("Potion used: " + item.getItemName());
            	
                PlayerStats stats = PlayerStats.get(player);
                stats.setTotalPotionsInteraction(stats.getTotalPotionsInteraction() + 1); // Increment total potions interaction (use)
            }
        }
    }
    
    // Track potion throwing
    
    @SubscribeEvent
    public static void onPotionThrown(ProjectileImpactEvent event) {
         // Counts when the thrown potion hits something, not when it leaves the hand, so a potion
         // that never impacts adds nothing.
         if(event.getProjectile() instanceof ThrownSplashPotion potion) {
        	// A null owner fails this check too, so a potion whose thrower cannot be resolved is
        	// not counted.
        	if(potion.getOwner() instanceof ServerPlayer player) {
        		
        		System.out.println("Potion thrown by: " + player.getName().getString());
        		
        		PlayerStats stats = PlayerStats.get(player);
                // Example: with a counter of 4, the impact sets it to 5.
                stats.setTotalPotionsInteraction(stats.getTotalPotionsInteraction() + 1); // Increment total potions interaction (throw)
        	}
         }
    }
}
