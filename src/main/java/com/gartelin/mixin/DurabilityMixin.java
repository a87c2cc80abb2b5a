/*
 * Raises the maximum durability reported by supported tools according to their stored ToolLevel.
 * It adds a flat amount per level, plus an extra bonus once the configured max level is reached.
 * Stacks without custom data, or at level 0, keep the vanilla value.
 */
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
public class DurabilityMixin {

    @Inject(method = "getMaxDamage", at = @At("RETURN"), cancellable = true)
    private void boostMaxDurability(CallbackInfoReturnable<Integer> cir) {
        ItemStack stack = (ItemStack) (Object) this;
        if (!GarteLinMod.isSupportedTool(stack)) return;
        CustomData comp = stack.get(DataComponents.CUSTOM_DATA);
        if (comp == null) return;
        int level = comp.copyTag().getInt("ToolLevel").orElse(0);
        if (level <= 0) return;
        // For example, if durabilityBonusPerLevel were 25, a level 4 tool would get 100 extra
        // points on top of the vanilla maximum.
        int bonus = level * ToolConfig.get().durabilityBonusPerLevel;
        if (level >= ToolConfig.get().maxLevel) bonus += ToolConfig.get().level10BonusDurability;
        cir.setReturnValue(cir.getReturnValue() + bonus);
    }
}
