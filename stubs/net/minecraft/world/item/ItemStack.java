// Stand-in for Minecraft's ItemStack: an item with its data components.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public final class ItemStack {
    private final Item item;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(Item item) {
        this.item = item;
        if (item.tool) components.put(DataComponents.TOOL, true);
    }

    public Item getItem() {
        return item;
    }

    public boolean isEmpty() {
        return item == Items.AIR;
    }

    public boolean has(DataComponentType<?> type) {
        return components.containsKey(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) {
        return (T) components.get(type);
    }

    public <T> void set(DataComponentType<T> type, T value) {
        components.put(type, value);
    }

    public int getMaxDamage() {
        return item.maxDamage;
    }

    /** Enchanted stacks glint; the stand-in has no enchantments. */
    public boolean hasFoil() {
        return false;
    }

    public Component getHoverName() {
        return Component.literal(item.name);
    }

    /** A hidden tooltip has no lines: an empty list that cannot be changed (the console has no creative mode). */
    public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
        if (Boolean.TRUE.equals(get(DataComponents.TOOLTIP_DISPLAY))) return List.of();
        return new ArrayList<>(List.of(getHoverName()));
    }

    /** Called after the stack broke a block; the stand-in's stacks take no damage from it. */
    public void mineBlock(Level level, BlockState state, BlockPos pos, Player player) {
    }
}
