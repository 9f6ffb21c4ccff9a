package com.example.adstats.handlers;

import com.example.adstats.player.PlayerStats;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Recomputes the armor-toughness bonus from the current toughness level; the remove-then-add
 * order keeps one modifier per player.
 */
public class ToughnessLevelHandler {
    public static void applyToughnessLevel(ServerPlayer player) {
        PlayerStats stats = PlayerStats.get(player);
        int toughnessLevel = stats.getToughnessLevel();

        AttributeInstance attribute = player.getAttribute(Attributes.ARMOR_TOUGHNESS);
        // If the player has no armor-toughness attribute, nothing is removed or added.
        if (attribute == null)
            return;

        // Removal must come first: adding a modifier whose id is already present throws, and this
        // id is the same on every call.
        attribute.removeModifier(ResourceLocation.fromNamespaceAndPath("adstats", "toughness-level"));

        // Each level adds 0.1 toughness; it is added rather than multiplied, as base toughness is 0.
        double toughnessBonus = toughnessLevel * 0.1;
        // Level 1 gives 0 + 0.1 = 0.1, and level 2 gives 0.2. Level 0 adds a modifier of 0.
        AttributeModifier modifier = new AttributeModifier(
                ResourceLocation.fromNamespaceAndPath("adstats", "toughness-level"),
                toughnessBonus,
                AttributeModifier.Operation.ADD_VALUE);

        attribute.addPermanentModifier(modifier);
    }
}
