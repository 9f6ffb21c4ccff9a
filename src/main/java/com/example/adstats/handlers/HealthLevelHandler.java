/*
 * Rebuilds the player's max-health bonus from the combined health level in PlayerStats, swapping
 * out the previous modifier by its fixed id so that repeated calls never stack.
 */
package com.example.adstats.handlers;

import com.example.adstats.player.PlayerStats;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class HealthLevelHandler {
    public static void applyHealthLevel(ServerPlayer player) {
        PlayerStats stats = PlayerStats.get(player);
        int healthLevel = stats.getHealthLevel();

        AttributeInstance attribute = player.getAttribute(Attributes.MAX_HEALTH);
        if (attribute == null)
            return;

        // The same id is reused below, so the old bonus has to be removed before the new one is
        // added.
        attribute.removeModifier(ResourceLocation.fromNamespaceAndPath("adstats", "health-level"));

        // Level 3 gives 0.3, which is applied as a factor of 1.3 on the total, so 20 max health
        // becomes 26.
        double healthMultiplier = healthLevel * 0.1;
        AttributeModifier modifier = new AttributeModifier(
                ResourceLocation.fromNamespaceAndPath("adstats", "health-level"),
                healthMultiplier,
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);

        attribute.addPermanentModifier(modifier);
    }
}
