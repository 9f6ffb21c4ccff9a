// Stand-in for Minecraft, which cannot be had here: only what the mod and the example host call.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Number> values = new HashMap<>();

    public void putDouble(String key, double value) {
        values.put(key, value);
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public double getDoubleOr(String key, double fallback) {
        Number value = values.get(key);
        return value == null ? fallback : value.doubleValue();
    }

    public int getIntOr(String key, int fallback) {
        Number value = values.get(key);
        return value == null ? fallback : value.intValue();
    }
}
