// Stand-in for Minecraft's DataComponents: the kinds of item stack data the mod and the stand-ins read.
package net.minecraft.core.component;

import net.minecraft.world.item.component.CustomData;

public final class DataComponents {
    public static final DataComponentType<Boolean> TOOL = new DataComponentType<>();
    public static final DataComponentType<CustomData> CUSTOM_DATA = new DataComponentType<>();
    /** True when the stack's tooltip display hides the whole tooltip. */
    public static final DataComponentType<Boolean> TOOLTIP_DISPLAY = new DataComponentType<>();
}
