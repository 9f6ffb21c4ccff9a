// Stand-in for Minecraft, which cannot be had here: only what the mod and the example host call.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/**
 * This stub is neither abstract nor a projectile, unlike Minecraft's.
 */
public class AbstractArrow extends Entity {
    public AbstractArrow(Level level) {
        super(level);
    }
}
