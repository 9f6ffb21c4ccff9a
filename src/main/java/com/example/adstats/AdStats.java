/*
 * Connects the mod to the game's event bus. Each tracker class is handed to the bus, which then
 * routes matching events to it. A logout listener passes each leaving server-side player to
 * PlayerStats.saveCached, so that player's totals are written before the player object goes away.
 */
package com.example.adstats;

import com.example.adstats.player.PlayerStats;
import com.example.adstats.trackers.AlchemyTracker;
import com.example.adstats.trackers.BlockBreakTracker;
import com.example.adstats.trackers.DamageDealtTracker;
import com.example.adstats.trackers.DefenseTracker;
import com.example.adstats.trackers.DistanceTracker;
import com.example.adstats.trackers.EnchantingTracker;
import com.example.adstats.trackers.FishingTracker;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/**
 * Constructed once by the mod loader: registers the trackers on the game event bus and saves and
 * drops a player's cached stats when the player logs out.
 */
@Mod("adstats")
public class AdStats {
    public AdStats() {
        // Passing a Class rather than an instance subscribes only that class's static
        // @SubscribeEvent methods, so the trackers keep no per-instance state here.
        NeoForge.EVENT_BUS.register(BlockBreakTracker.class);
        NeoForge.EVENT_BUS.register(DamageDealtTracker.class);
        NeoForge.EVENT_BUS.register(DefenseTracker.class);
        NeoForge.EVENT_BUS.register(DistanceTracker.class);
        NeoForge.EVENT_BUS.register(FishingTracker.class);
        NeoForge.EVENT_BUS.register(EnchantingTracker.class);
        NeoForge.EVENT_BUS.register(AlchemyTracker.class);
        NeoForge.EVENT_BUS.addListener(PlayerEvent.PlayerLoggedOutEvent.class, event -> {
            // The pattern match skips any logout event whose entity is not a ServerPlayer, so
            // saveCached only ever receives server-side players.
            if (event.getEntity() instanceof ServerPlayer player)
                PlayerStats.saveCached(player);
        });
    }
}
