// Stand-in for Minecraft, which cannot be had here: only what the mod and the example host call.
package net.minecraft.world.item;

public class Item {
    final String name;

    /**
     * This stub takes a name, unlike Minecraft's Item, which takes properties.
     */
    public Item(String name) {
        this.name = name;
    }
}
