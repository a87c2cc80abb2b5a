/*
 * Grants tool XP to a brush while it is used on the server. After each vanilla use tick, a tick
 * whose remaining count is a multiple of ten adds 2 XP to the stack. A level-up reported by the
 * helper is then announced to the player.
 */
package com.gartelin.mixin;

import com.gartelin.LevelUpHelper;
import com.gartelin.ToolXpHelper;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BrushItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BrushItem.class)
public class BrushXpMixin {

    @Inject(method = "onUseTick", at = @At("TAIL"))
    private void onBrushTick(Level level, LivingEntity entity, ItemStack stack, int remainingUseTicks, CallbackInfo ci) {
        if (level.isClientSide()) return;
        if (!(entity instanceof Player player)) return;
        // Award 2 XP every 10 ticks
        if (remainingUseTicks % 10 != 0) return;
        // The boolean result says whether this gain crossed into a new level, and only that case
        // leads to a notification.
        boolean leveledUp = ToolXpHelper.addXp(stack, 2);
        if (leveledUp && player instanceof ServerPlayer sp) {
            LevelUpHelper.notifyLevelUp(sp, stack, level);
        }
    }
}
