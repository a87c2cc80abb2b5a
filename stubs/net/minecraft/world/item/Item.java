// Stand-in for Minecraft's Item: its name, its max damage and whether its stacks carry the TOOL component.
package net.minecraft.world.item;

public class Item {
    final String name;
    final int maxDamage;
    final boolean tool;

    public Item(String name, int maxDamage, boolean tool) {
        this.name = name;
        this.maxDamage = maxDamage;
        this.tool = tool;
    }

    public interface TooltipContext {
    }
}
