// Stand-in for Minecraft's Items: the items the console can give.
package net.minecraft.world.item;

/**
 * Six items only, unlike Minecraft's full set.
 */
public final class Items {
    public static final Item AIR = new Item("Air", 0, false);
    public static final Item DIAMOND_PICKAXE = new Item("Diamond Pickaxe", 1561, true);
    public static final Item SHEARS = new ShearsItem("Shears", 238);
    public static final Item FISHING_ROD = new FishingRodItem("Fishing Rod", 64);
    public static final Item BRUSH = new BrushItem("Brush", 64);
    public static final Item STICK = new Item("Stick", 0, false);
}
