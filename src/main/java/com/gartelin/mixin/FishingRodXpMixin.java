package com.gartelin.mixin;

import com.gartelin.LevelUpHelper;
import com.gartelin.ToolXpHelper;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(FishingHook.class)
public class FishingRodXpMixin {

    /**
     * Intercepts retrieve(ItemStack) which is called when the player reels in the rod.
     * We award 5 XP only when the return value is greater than 0.
     *
     * The rod is resolved from the owner's main hand, then offhand.
     */
    @Inject(method = "retrieve", at = @At("RETURN"))
    private void onReel(ItemStack usedStack, CallbackInfoReturnable<Integer> cir) {
        // A non-positive result from retrieve earns nothing.
        if (cir.getReturnValue() <= 0) return;

        FishingHook hook = (FishingHook) (Object) this;
        Player player = hook.getPlayerOwner();
        // A hook can exist without a player owner.
        if (player == null) return;

        // XP is only awarded on the server side.
        if (player.level().isClientSide()) return;

        // Find the FishingRodItem — main hand first, then offhand
        ItemStack rodStack = player.getMainHandItem();
        // usedStack is ignored and the rod is looked up again. When both hands hold a rod, the
        // main-hand rod gets the 5 XP.
        if (!(rodStack.getItem() instanceof FishingRodItem)) {
            rodStack = player.getOffhandItem();
        }
        if (!(rodStack.getItem() instanceof FishingRodItem)) return;

        boolean leveledUp = ToolXpHelper.addXp(rodStack, 5);
        if (leveledUp && player instanceof ServerPlayer sp) {
            LevelUpHelper.notifyLevelUp(sp, rodStack, player.level());
        }
    }
}
