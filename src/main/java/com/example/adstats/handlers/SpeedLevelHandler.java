package com.example.adstats.handlers;

import com.example.adstats.player.PlayerStats;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Recomputes the movement-speed bonus from the current speed level; the previous modifier is
 * removed first, so it is safe to call repeatedly.
 */
public class SpeedLevelHandler {
    public static void applySpeedLevel(ServerPlayer player) {
        PlayerStats stats = PlayerStats.get(player);
        int speedLevel = stats.getSpeedLevel();

        AttributeInstance attribute = player.getAttribute(Attributes.MOVEMENT_SPEED);
        // If the player has no movement-speed attribute, nothing is removed or added.
        if (attribute == null)
            return;

        // Removal must come first: adding a modifier whose id is already present throws, and this
        // id is the same on every call.
        attribute.removeModifier(ResourceLocation.fromNamespaceAndPath("adstats", "speed-level"));

        // Each level adds 10% of the total, e.g. level 1 multiplies movement speed by 1.1.
        double speedMultiplier = speedLevel * 0.1;
        // Level 0 still adds a modifier with amount 0, which leaves speed unchanged. Level 2 on
        // base 0.1 gives 0.1 × 1.2 = 0.12.
        AttributeModifier modifier = new AttributeModifier(
                ResourceLocation.fromNamespaceAndPath("adstats", "speed-level"),
                speedMultiplier,
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);

        attribute.addPermanentModifier(modifier);
    }
}
