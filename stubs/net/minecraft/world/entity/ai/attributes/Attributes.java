// Stand-in for Minecraft, which cannot be had here: only what the mod and the example host call.
package net.minecraft.world.entity.ai.attributes;

/**
 * An enum here, unlike Minecraft, where these are registered attribute holders.
 */
public enum Attributes {
    MAX_HEALTH(20), ATTACK_DAMAGE(1), MOVEMENT_SPEED(0.1), LUCK(0), ARMOR_TOUGHNESS(0);

    public final double defaultValue;

    Attributes(double defaultValue) {
        this.defaultValue = defaultValue;
    }
}
