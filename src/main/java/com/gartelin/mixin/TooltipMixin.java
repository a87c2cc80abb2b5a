/*
 * Adds a tool-level section to the client tooltip of supported tools, built from the ToolLevel and
 * ToolXP values in the stack's custom data and from the active ToolConfig. Without Shift it shows
 * either an animated max-level banner or a level line with a progress bar, followed by a hint.
 * With Shift it adds the raw XP count and, from level 1 up, the mining-speed and durability
 * bonuses. The helper builders only format text, and all the numbers are worked out once in the
 * injected method.
 */
package com.gartelin.mixin;

import com.gartelin.RainbowAnimator;
import com.gartelin.ToolConfig;
import com.gartelin.GarteLinMod;
import com.gartelin.ToolXpHelper;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(ItemStack.class)
public class TooltipMixin {

    /**
     * Number of squares in the progress bar; the fill count is scaled against it.
     */
    private static final int BAR_LENGTH = 10;
    /**
     * Same six-colour order as the hover-name rainbow, so the max-level banner cycles in step with
     * the tool's name.
     */
    private static final ChatFormatting[] RAINBOW = {
        ChatFormatting.RED, ChatFormatting.GOLD, ChatFormatting.YELLOW,
        ChatFormatting.GREEN, ChatFormatting.AQUA, ChatFormatting.LIGHT_PURPLE
    };

    @Inject(method = "getTooltipLines", at = @At("RETURN"))
    private void appendToolLevelTooltip(Item.TooltipContext context, Player player, TooltipFlag type, CallbackInfoReturnable<List<Component>> cir) {
        ItemStack stack = (ItemStack)(Object) this;
        if (!GarteLinMod.isSupportedTool(stack)) return;

        CustomData comp = stack.get(DataComponents.CUSTOM_DATA);
        // A stack with no custom data is read through an empty tag, so level and XP fall back to 0
        // and a fresh tool still shows Level 0.
        CompoundTag nbt = comp != null ? comp.copyTag() : new CompoundTag();

        int level    = nbt.getInt("ToolLevel").orElse(0);
        int xp       = nbt.getInt("ToolXP").orElse(0);
        int maxLevel = ToolConfig.get().maxLevel;
        int xpNeeded = ToolXpHelper.getXpForNextLevel(level);
        // The config bonus is a fraction; for example, 0.35 becomes 35 after multiplying by 100
        // and rounding.
        int speedPct = Math.round(ToolConfig.get().getSpeedBonusForLevel(level) * 100);
        // Uses the same formula as the max-durability hook, so the bonus shown matches the amount
        // added in getMaxDamage.
        int durBonus = level * ToolConfig.get().durabilityBonusPerLevel
                + (level >= maxLevel ? ToolConfig.get().level10BonusDurability : 0);

        // Lines are added to the list vanilla returned, after its own entries. A hidden tooltip
        // comes back as an empty list that cannot be changed, and stays hidden.
        List<Component> tooltip = cir.getReturnValue();
        if (tooltip.isEmpty()) return;
        // Blank line separating the vanilla entries from the level section.
        tooltip.add(Component.empty());

        // Shift is polled directly from the GLFW window for both shift keys, so the view depends
        // on the key state at the moment the tooltip lines are built.
        long window = net.minecraft.client.Minecraft.getInstance().getWindow().handle();
        boolean isShiftHeld = org.lwjgl.glfw.GLFW.glfwGetKey(window, org.lwjgl.glfw.GLFW.GLFW_KEY_LEFT_SHIFT) == org.lwjgl.glfw.GLFW.GLFW_PRESS
                || org.lwjgl.glfw.GLFW.glfwGetKey(window, org.lwjgl.glfw.GLFW.GLFW_KEY_RIGHT_SHIFT) == org.lwjgl.glfw.GLFW.GLFW_PRESS;

        if (!isShiftHeld) {
            // ── MINIMAL VIEW ───────────────────────────────────────────────
            if (level >= maxLevel) {
                tooltip.add(buildAnimatedRainbow("  ✦ MAX LEVEL ✦  "));
            } else {
                tooltip.add(buildLevelLine(level, maxLevel));
                tooltip.add(buildProgressBar(xp, xpNeeded));
            }
            tooltip.add(Component.literal(" Hold ").withStyle(ChatFormatting.GRAY)
                .append(Component.literal("SHIFT").withStyle(ChatFormatting.WHITE, ChatFormatting.BOLD))
                .append(Component.literal(" for details").withStyle(ChatFormatting.GRAY)));
            // Returning here keeps the raw XP count and the stat lines for the Shift view only.
            return;
        }

        // ── FULL VIEW (SHIFT held) ─────────────────────────────────────
        // ── Level header ──────────────────────────────────────────────────
        if (level >= maxLevel) {
            tooltip.add(buildAnimatedRainbow("  ✦ MAX LEVEL ✦  "));
        } else {
            tooltip.add(buildLevelLine(level, maxLevel));
            tooltip.add(buildProgressBar(xp, xpNeeded));
            tooltip.add(Component.literal("   " + xp + " / " + xpNeeded + " XP")
                .withStyle(ChatFormatting.GRAY));
        }

        // ── Stats (only show non-zero bonuses) ───────────────────────────
        if (level > 0) {
            tooltip.add(Component.empty());
            tooltip.add(Component.literal("Mining Speed  ").withStyle(ChatFormatting.WHITE)
                .append(Component.literal("+" + speedPct + "%").withStyle(ChatFormatting.GREEN)));
            tooltip.add(Component.literal("Durability    ").withStyle(ChatFormatting.WHITE)
                .append(Component.literal("+" + durBonus).withStyle(ChatFormatting.AQUA)));
        }
    }

    /**
     * Produces, for example, " Level 3  /  10", with the level in yellow and the cap in grey.
     */
    private static Component buildLevelLine(int level, int maxLevel) {
        return Component.literal(" Level ").withStyle(ChatFormatting.WHITE)
            .append(Component.literal(String.valueOf(level)).withStyle(ChatFormatting.YELLOW))
            .append(Component.literal("  /  " + maxLevel).withStyle(ChatFormatting.GRAY));
    }

    /**
     * Colours each character separately, starting one palette step further along for every 8
     * counts of the shared tick counter.
     */
    private static MutableComponent buildAnimatedRainbow(String text) {
        int offset = (RainbowAnimator.tick / 8) % RAINBOW.length;
        MutableComponent result = Component.literal("");
        for (int i = 0; i < text.length(); i++) {
            result.append(Component.literal(String.valueOf(text.charAt(i)))
                .withStyle(RAINBOW[(i + offset) % RAINBOW.length]));
        }
        return result;
    }

    private static MutableComponent buildProgressBar(int xp, int xpNeeded) {
        // For example, 45 of 100 XP gives 4.5, which rounds to 5 green squares; a requirement of 0
        // or less shows a full bar.
        int filled = xpNeeded > 0 ? (int) Math.round((double) xp / xpNeeded * BAR_LENGTH) : BAR_LENGTH;
        // Caps the fill when stored XP exceeds the requirement; for example, 150 of 100 would
        // otherwise ask for 15 squares.
        filled = Math.min(filled, BAR_LENGTH);
        MutableComponent bar = Component.literal(" [").withStyle(ChatFormatting.GRAY);
        for (int i = 0; i < BAR_LENGTH; i++) {
            bar.append(Component.literal("■").withStyle(i < filled ? ChatFormatting.GREEN : ChatFormatting.GRAY));
        }
        bar.append(Component.literal("]").withStyle(ChatFormatting.GRAY));
        return bar;
    }
}
