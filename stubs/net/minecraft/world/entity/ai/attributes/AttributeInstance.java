// Stand-in for Minecraft, which cannot be had here: only what the mod and the example host call.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class AttributeInstance {
    private final double baseValue;
    private final Map<ResourceLocation, AttributeModifier> modifiers = new HashMap<>();

    public AttributeInstance(Attributes attribute) {
        this.baseValue = attribute.defaultValue;
    }

    public void removeModifier(ResourceLocation id) {
        modifiers.remove(id);
    }

    public void addPermanentModifier(AttributeModifier modifier) {
        if (modifiers.containsKey(modifier.id()))
            throw new IllegalArgumentException("Modifier is already applied on this attribute: " + modifier.id());
        modifiers.put(modifier.id(), modifier);
    }

    /**
     * Unlike the game, the result is not clamped to the attribute's allowed range, and there is no
     * multiply-base step.
     */
    public double getValue() {
        double value = baseValue;
        for (AttributeModifier modifier : modifiers.values())
            if (modifier.operation() == AttributeModifier.Operation.ADD_VALUE)
                value += modifier.amount();
        for (AttributeModifier modifier : modifiers.values())
            if (modifier.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)
                value *= 1 + modifier.amount();
        return value;
    }
}
