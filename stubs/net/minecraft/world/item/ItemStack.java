// Stand-in for Minecraft, which cannot be had here: only what the mod and the example host call.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

public class ItemStack {
    private final Item item;
    private final int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() {
        // A null item counts as empty in this stub, unlike Minecraft, which uses air.
        return item == null || count <= 0;
    }

    public Item getItem() {
        return item;
    }

    public Component getItemName() {
        return Component.literal(item.name);
    }
}
