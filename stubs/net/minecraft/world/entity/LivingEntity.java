// Stand-in for Minecraft, which cannot be had here: only what the mod and the example host call.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/**
 * Concrete here, while Minecraft's LivingEntity is abstract.
 */
public class LivingEntity extends Entity {
    public LivingEntity(Level level) {
        super(level);
    }
}
