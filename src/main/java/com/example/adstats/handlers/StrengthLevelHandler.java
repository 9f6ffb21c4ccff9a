/*
 * Reads the player's strength level from PlayerStats and mirrors it onto the attack-damage
 * attribute as one percentage modifier with a fixed id.
 */
package com.example.adstats.handlers;

import com.example.adstats.player.PlayerStats;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Recomputes the attack-damage bonus from the current strength level; the remove-then-add order
 * keeps one modifier per player.
 */
public class StrengthLevelHandler {
    public static void applyStrengthLevel(ServerPlayer player) {
        PlayerStats stats = PlayerStats.get(player);
        int strengthLevel = stats.getStrengthLevel();

        AttributeInstance attribute = player.getAttribute(Attributes.ATTACK_DAMAGE);
        // A player without this attribute is left untouched: nothing is removed and nothing is
        // added.
        if (attribute == null)
            return;

        // This removal has to come first, because adding a modifier whose id is already applied
        // throws IllegalArgumentException.
        attribute.removeModifier(ResourceLocation.fromNamespaceAndPath("adstats", "strength-level"));

        // Each level adds 10% of the total attack damage.
        double strengthMultiplier = strengthLevel * 0.1;
        // A level of 0 still adds a modifier, with amount 0, which leaves the value unchanged.
        // Worked case: 310 fighting damage gives fighting level 5, so strength level 5 / 5 = 1 and
        // amount 0.1; base 1.0 × 1.1 = 1.1.
        AttributeModifier modifier = new AttributeModifier(
                ResourceLocation.fromNamespaceAndPath("adstats", "strength-level"),
                strengthMultiplier,
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);

        attribute.addPermanentModifier(modifier);
    }
}
