// Stand-in for Minecraft, which cannot be had here: only what the mod and the example host call.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final Level level;
    private Vec3 position = new Vec3(0, 0, 0);

    public Entity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public Vec3 position() {
        return position;
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    /**
     * Gives the class name, unlike Minecraft's entity-type name.
     */
    public Component getName() {
        return Component.literal(getClass().getSimpleName());
    }

    public Component getDisplayName() {
        return getName();
    }
}
