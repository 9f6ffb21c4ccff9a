// Stand-in for Minecraft, which cannot be had here: only what the mod and the example host call.
package net.minecraft.server.level;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class ServerPlayer extends LivingEntity {
    private final String name;
    private final CompoundTag persistentData;
    private final Map<Attributes, AttributeInstance> attributes;

    /** A player joining for the first time: empty persistent data, every attribute at its base. */
    public ServerPlayer(Level level, String name) {
        super(level);
        this.name = name;
        this.persistentData = new CompoundTag();
        this.attributes = new EnumMap<>(Attributes.class);
        for (Attributes attribute : Attributes.values())
            attributes.put(attribute, new AttributeInstance(attribute));
    }

    /** A new player object for the same player, with its persistent data and attributes as saved. */
    public ServerPlayer(ServerPlayer saved) {
        super(saved.level());
        this.name = saved.name;
        this.persistentData = saved.persistentData;
        this.attributes = saved.attributes;
        setPos(saved.position().x(), saved.position().y(), saved.position().z());
    }

    public AttributeInstance getAttribute(Attributes attribute) {
        return attributes.get(attribute);
    }

    /**
     * Prints to standard output here, while Minecraft sends the message to the player's client
     * instead.
     */
    public void sendSystemMessage(Component message) {
        System.out.println("[chat] " + message.getString());
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    @Override
    public Component getName() {
        return Component.literal(name);
    }
}
