// Stand-in for Minecraft's Attributes: the attribute the mod changes.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    public static final Attribute BLOCK_BREAK_SPEED = new Attribute(1.0);
}
