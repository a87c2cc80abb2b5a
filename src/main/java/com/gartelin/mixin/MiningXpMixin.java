package com.gartelin.mixin;

import com.gartelin.LevelUpHelper;
import com.gartelin.ToolXpHelper;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemStack.class)
public class MiningXpMixin {

    // mineBlock is called after a block is successfully broken with the tool
    // We award XP only when the tool has a TOOL component (real tool, not fist)
    // and the block was breakable by it (destroySpeed > 0)
    @Inject(
        method = "mineBlock",
        at = @At("TAIL")
    )
    private void onMineBlock(
            net.minecraft.world.level.Level level,
            net.minecraft.world.level.block.state.BlockState block,
            net.minecraft.core.BlockPos pos,
            net.minecraft.world.entity.player.Player player,
            CallbackInfo ci
    ) {
        // XP is only awarded on the server side.
        if (level.isClientSide()) return;

        ItemStack stack = (ItemStack)(Object) this;

        // Only real breakable tools (pickaxes, axes, shovels, hoes)
        if (!stack.has(net.minecraft.core.component.DataComponents.TOOL)) return;

        // Don't give XP if the block wasn't actually breakable by this tool
        if (block.getDestroySpeed(level, pos) <= 0) return;

        // Gives 1 XP per block. ShearsLeavesXpMixin hooks the same method independently, so an
        // item that passes both checks earns from each.
        boolean leveledUp = ToolXpHelper.addXp(stack, 1);
        if (leveledUp && player instanceof ServerPlayer sp) {
            LevelUpHelper.notifyLevelUp(sp, stack, level);
        }
    }
}
