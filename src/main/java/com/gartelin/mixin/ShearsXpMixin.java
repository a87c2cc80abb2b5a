/*
 * Awards 3 XP to shears when a player's interaction with a sheep succeeds on the server, and
 * announces a level-up if the gain causes one. The stack is read from the hand that performed the
 * interaction, so shears held in either hand count.
 */
package com.gartelin.mixin;

import com.gartelin.LevelUpHelper;
import com.gartelin.ToolXpHelper;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.animal.sheep.Sheep;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Sheep.class)
public class ShearsXpMixin {

    // Shearing uses Sheep.mobInteract — we inject after it returns to check if it was shears
    @Inject(
        method = "mobInteract",
        at = @At("RETURN")
    )
    private void onShearSheep(
            Player player,
            InteractionHand hand,
            CallbackInfoReturnable<InteractionResult> cir
    ) {
        if (player.level().isClientSide()) return;

        // Only fire if the interaction was successful (shearing actually happened)
        if (!cir.getReturnValue().consumesAction()) return;

        ItemStack stack = player.getItemInHand(hand);
        if (!(stack.getItem() instanceof net.minecraft.world.item.ShearsItem)) return;

        // A successful interaction with any item is narrowed to shears here, so for example
        // feeding a sheep wheat earns nothing.
        boolean leveledUp = ToolXpHelper.addXp(stack, 3);
        if (leveledUp && player instanceof ServerPlayer sp) {
            LevelUpHelper.notifyLevelUp(sp, stack, player.level());
        }
    }
}
