/*
 * Credits damage about to be dealt to any living entity to the player the damage source names as
 * responsible. Arrow-delivered damage goes to a separate bow total, and all other damage goes to
 * the general total, so each hit lands in exactly one of the two.
 */
package com.example.adstats.trackers;

import com.example.adstats.player.PlayerStats;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

// Class to track damage dealt
public class DamageDealtTracker {
	
    @SubscribeEvent
    public static void onEntityHurt(LivingIncomingDamageEvent event) {
    	if (event.getEntity() instanceof LivingEntity target) {
    	    if (target.level().isClientSide) return;
    	
    	    DamageSource source = event.getSource();
    	    double damage = event.getAmount();

            // The responsible entity is the shooter for projectiles, while the direct entity is
            // the projectile itself, which is what the arrow test below inspects.
            if (source.getEntity() instanceof ServerPlayer player) {
            	
            	PlayerStats stats = PlayerStats.get(player);
            	
            	
            	// Example: a sword hit of 7 adds 7 to the general total, and an arrow hit of 6
            	// adds 6 only to the bow total.
            	if(!(source.getDirectEntity() instanceof AbstractArrow)) {
                    // Update total damage dealt (melee, spells, etc.)
    	            stats.setTotalDamageDealt(stats.getTotalDamageDealt() + damage);
            	}
            	else if(source.getDirectEntity() instanceof AbstractArrow) {
            		stats.setTotalDamageDealtByBow(stats.getTotalDamageDealtByBow() + damage);
            	}
            }
    	}
    }
}
