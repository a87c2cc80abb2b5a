/*
 * Awards 1 XP to shears each time they finish breaking a leaves block on the server, and notifies
 * the player when the gain levels the shears up. It hooks the end of ItemStack.mineBlock, the same
 * point the mining XP hook uses for items with a TOOL component.
 */
package com.gartelin.mixin;

import com.gartelin.LevelUpHelper;
import com.gartelin.ToolXpHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemStack.class)
public class ShearsLeavesXpMixin {

    @Inject(
        method = "mineBlock",
        at = @At("TAIL")
    )
    private void onMineLeaves(
            Level level,
            BlockState state,
            BlockPos pos,
            Player player,
            CallbackInfo ci
    ) {
        if (level.isClientSide()) return;

        ItemStack stack = (ItemStack)(Object) this;

        // Must be shears
        if (!(stack.getItem() instanceof net.minecraft.world.item.ShearsItem)) return;

        // Must be leaves — LeavesBlock covers all leaf variants
        if (!(state.getBlock() instanceof net.minecraft.world.level.block.LeavesBlock)) return;

        // No block-hardness check is made here, so any block whose type is a LeavesBlock counts.
        boolean leveledUp = ToolXpHelper.addXp(stack, 1);
        if (leveledUp && player instanceof ServerPlayer sp) {
            LevelUpHelper.notifyLevelUp(sp, stack, level);
        }
    }
}
