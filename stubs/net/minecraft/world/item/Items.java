// Stand-in for Minecraft, which cannot be had here: only what the mod and the example host call.
package net.minecraft.world.item;

public class Items {
    public static final Item POTION = new Item("Potion");
    public static final Item MILK_BUCKET = new Item("Milk Bucket");
}
