/*
 * Adds damage a server player is about to take to their damage-taken total, but only when the
 * source names a living attacker. Damage from falls, fire or drowning, which has no responsible
 * entity, is never counted.
 */
package com.example.adstats.trackers;

import com.example.adstats.player.PlayerStats;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

public class DefenseTracker {
	
    @SubscribeEvent
    public static void onPlayerHurt(LivingIncomingDamageEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
        	
        	if (player.level().isClientSide) return;
        	
            DamageSource source = event.getSource();
            // Example: a hit of 3.5 raises a total of 10.0 to 13.5, and the amount is added as
            // reported without rounding.
            double damage = event.getAmount();

            // Only count damage caused by living entities
            if (source.getEntity() instanceof LivingEntity) {
                PlayerStats stats = PlayerStats.get(player);
                
                stats.setTotalDamageTaken(stats.getTotalDamageTaken() + damage);
            }
        }
    }

}
