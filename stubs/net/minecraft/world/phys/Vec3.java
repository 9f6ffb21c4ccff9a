// Stand-in for Minecraft, which cannot be had here: only what the mod and the example host call.
package net.minecraft.world.phys;

public record Vec3(double x, double y, double z) {
    public double distanceTo(Vec3 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }
}
