/*
 * Rebuilds the player's luck bonus from the combined luck level in PlayerStats, removing the
 * previous modifier by its fixed id before adding the new flat amount.
 */
package com.example.adstats.handlers;

import com.example.adstats.player.PlayerStats;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class LuckLevelHandler {
    public static void applyLuckLevel(ServerPlayer player) {
        PlayerStats stats = PlayerStats.get(player);
        int luckLevel = stats.getLuckLevel();

        // A player whose attribute map has no luck attribute is left unchanged.
        AttributeInstance attribute = player.getAttribute(Attributes.LUCK);
        if (attribute == null)
            return;

        // Removal comes first because the same id is reused below; level 0 still adds a
        // zero-valued modifier, which leaves luck as it was.
        attribute.removeModifier(ResourceLocation.fromNamespaceAndPath("adstats", "luck-level"));

        // Level 2 adds 0.2 luck; it is added rather than multiplied, as base luck is 0.
        double luckBonus = luckLevel * 0.1;
        AttributeModifier modifier = new AttributeModifier(
                ResourceLocation.fromNamespaceAndPath("adstats", "luck-level"),
                luckBonus,
                AttributeModifier.Operation.ADD_VALUE);

        attribute.addPermanentModifier(modifier);
    }
}
