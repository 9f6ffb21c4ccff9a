// Stand-in for Minecraft, which cannot be had here: only what the mod and the example host call.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.ResourceLocation;

public record AttributeModifier(ResourceLocation id, double amount, Operation operation) {
    /**
     * Lacks Minecraft's ADD_MULTIPLIED_BASE.
     */
    public enum Operation {
        /** The amount is added to the base value. */
        ADD_VALUE,
        /** The attribute's value is multiplied by (1 + amount). */
        ADD_MULTIPLIED_TOTAL
    }
}
