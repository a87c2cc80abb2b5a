package com.gartelin.mixin;

import com.gartelin.ToolConfig;
import com.gartelin.GarteLinMod;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ItemStack.class)
public class EnchantGlintMixin {

    /**
     * The enchantment glow (foil effect shimmer) appears when tools are enchanted.
     * We hook hasFoil() to also show the glint when the tool is at the configured max level.
     */
    @Inject(method = "hasFoil", at = @At("RETURN"), cancellable = true)
    private void forceGlintAtMaxLevel(CallbackInfoReturnable<Boolean> cir) {
        // Only add the glint if the natural check said false — don't double-apply
        if (cir.getReturnValue()) return;

        ItemStack stack = (ItemStack) (Object) this;
        // Items that are not supported keep the vanilla result.
        if (!GarteLinMod.isSupportedTool(stack)) return;

        CustomData comp = stack.get(DataComponents.CUSTOM_DATA);
        if (comp == null) return;

        // A missing ToolLevel reads as 0. A tool with custom data but no level only glints if
        // maxLevel is 0 or less.
        int level = comp.copyTag().getInt("ToolLevel").orElse(0);
        // Checks >= rather than ==, so levels above a lowered maxLevel still glint.
        if (level >= ToolConfig.get().maxLevel) {
            cir.setReturnValue(true);
        }
    }
}
