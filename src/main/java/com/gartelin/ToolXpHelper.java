package com.gartelin;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public class ToolXpHelper {

    // -------------------------------------------------------------------------
    // Read / write helpers
    // -------------------------------------------------------------------------

    public static CompoundTag getNbt(ItemStack stack) {
        // copyTag returns a copy, so edits to the returned tag take effect only after it is passed
        // to setNbt.
        CustomData comp = stack.get(DataComponents.CUSTOM_DATA);
        return comp != null ? comp.copyTag() : new CompoundTag();
    }

    public static void setNbt(ItemStack stack, CompoundTag tag) {
        // This replaces the whole CUSTOM_DATA component. Write back the full tag from getNbt, not
        // a fresh one, or other keys are lost.
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }

    // -------------------------------------------------------------------------
    // XP & level logic
    // -------------------------------------------------------------------------

    public static int getXp(ItemStack stack) {
        return getNbt(stack).getInt("ToolXP").orElse(0);
    }

    public static int getLevel(ItemStack stack) {
        return getNbt(stack).getInt("ToolLevel").orElse(0);
    }

    /** Returns XP required to reach the NEXT level from the current level. */
    public static int getXpForNextLevel(int currentLevel) {
        return ToolConfig.get().getXpForLevel(currentLevel);
    }

    /**
     * Adds {@code amount} XP to the tool.
     *
     * @return {@code true} if the tool levelled up as a result.
     */
    public static boolean addXp(ItemStack stack, int amount) {
        int currentLevel = getLevel(stack);
        // Tools at max level stop gaining XP; the stored XP is left as it is.
        if (currentLevel >= ToolConfig.get().maxLevel) return false;

        CompoundTag nbt = getNbt(stack);
        int currentXp = nbt.getInt("ToolXP").orElse(0) + amount;
        int xpNeeded  = getXpForNextLevel(currentLevel);

        // At most one level per call; the surplus carries over. Example: level 0 with 90 XP plus
        // 250 becomes level 1 with 240 XP. That already exceeds the 200 needed for level 2, but
        // the tool waits for the next call to level again.
        if (currentXp >= xpNeeded) {
            nbt.putInt("ToolLevel", currentLevel + 1);
            nbt.putInt("ToolXP",    currentXp - xpNeeded); // carry over overflow
        } else {
            nbt.putInt("ToolXP", currentXp);
        }

        setNbt(stack, nbt);
        return currentXp >= xpNeeded;
    }

    /** Directly sets the level (used by commands). Resets XP to 0. */
    public static void setLevel(ItemStack stack, int level) {
        CompoundTag nbt = getNbt(stack);
        nbt.putInt("ToolLevel", level);
        nbt.putInt("ToolXP", 0);
        setNbt(stack, nbt);
    }
    
    public static void resetNbt(ItemStack stack) {
        setLevel(stack, 0);
    }

    // -------------------------------------------------------------------------
    // Stat bonus helpers
    // -------------------------------------------------------------------------

    /** Returns the durability bonus for the given tool level. */
    public static int getDurBonus(ItemStack stack) {
        int level = getLevel(stack);
        int bonus = level * ToolConfig.get().durabilityBonusPerLevel;
        // With the defaults, level 10 gives 10 * 50 + 500 = 1000.
        if (level >= ToolConfig.get().maxLevel) bonus += ToolConfig.get().level10BonusDurability;
        return bonus;
    }
}
