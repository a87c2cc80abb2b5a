/*
 * Replaces the displayed name of a supported tool at or above the configured max level with a star
 * followed by the name. Each character is coloured from a six-colour cycle that shifts as
 * RainbowAnimator.tick advances. Lower-level or untagged tools keep the vanilla name.
 */
package com.gartelin.mixin;

import com.gartelin.RainbowAnimator;
import com.gartelin.ToolConfig;
import com.gartelin.GarteLinMod;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ItemStack.class)
public class RainbowNameMixin {

    private static final ChatFormatting[] RAINBOW = {
        ChatFormatting.RED, ChatFormatting.GOLD, ChatFormatting.YELLOW,
        ChatFormatting.GREEN, ChatFormatting.AQUA, ChatFormatting.LIGHT_PURPLE
    };

    @Inject(method = "getHoverName", at = @At("RETURN"), cancellable = true)
    private void rainbowName(CallbackInfoReturnable<Component> cir) {
        ItemStack stack = (ItemStack)(Object) this;
        if (!GarteLinMod.isSupportedTool(stack)) return;
        CustomData comp = stack.get(DataComponents.CUSTOM_DATA);
        if (comp == null) return;
        int level = comp.copyTag().getInt("ToolLevel").orElse(0);
        if (level < ToolConfig.get().maxLevel) return;

        // getString flattens the vanilla name to plain text, so any original styling is replaced
        // by the rainbow colours.
        String name = cir.getReturnValue().getString();
        // The palette moves one step per 8 counts of the tick counter. For example, tick 20 gives
        // 20/8 = 2, so the star and the first letter are YELLOW and the second letter is GREEN.
        int offset = (RainbowAnimator.tick / 8) % RAINBOW.length;
        MutableComponent rainbow = Component.literal("");
        rainbow.append(Component.literal("★ ").withStyle(RAINBOW[offset % RAINBOW.length]));
        for (int i = 0; i < name.length(); i++) {
            rainbow.append(Component.literal(String.valueOf(name.charAt(i)))
                .withStyle(RAINBOW[(i + offset) % RAINBOW.length]));
        }
        cir.setReturnValue(rainbow);
    }
}
