package com.example.adstats.trackers;

import com.example.adstats.player.PlayerStats;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class DistanceTracker {
	
	/**
	 * Keys are the player objects themselves, held weakly, so a player object that the game drops
	 * after a logout or respawn leaves this map, and a new one starts fresh.
	 */
	private static final Map<ServerPlayer, Vec3> lastPositions = new WeakHashMap<>();

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (event.getEntity() instanceof ServerPlayer player) {
        	if (player.level().isClientSide) return;
        	
        	Vec3 currentPos = player.position();
            // On a player's first tick the current position stands in for the last one, which
            // gives a distance of 0.
            Vec3 lastPos = lastPositions.getOrDefault(player, currentPos);

            // This is straight-line 3D distance, so a teleport adds its full jump length in a
            // single tick.
            double distance = currentPos.distanceTo(lastPos);
            // The position is stored before the threshold check, so a sub-0.1 step is dropped for
            // good instead of building up. Slow movement, under 0.1 blocks per tick, is never
            // counted at all.
            lastPositions.put(player, currentPos);

            // Only track if player moved more than a small threshold
            if (distance < 0.1) return;

            PlayerStats stats = PlayerStats.get(player);
            stats.setTotalDistanceTraveled(stats.getTotalDistanceTraveled() + distance);
        }
    }
}
