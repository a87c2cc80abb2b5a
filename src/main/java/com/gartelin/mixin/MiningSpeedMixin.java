package com.gartelin.mixin;

import com.gartelin.ToolConfig;
import com.gartelin.GarteLinMod;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public class MiningSpeedMixin {

    /**
     * A fixed id lets removeModifier and addOrUpdateTransientModifier target only this bonus,
     * leaving other modifiers on the attribute untouched.
     */
    private static final Identifier MODIFIER_ID =
            Identifier.fromNamespaceAndPath(GarteLinMod.MOD_ID, "mining_speed_bonus");

    /**
     * Each tick the player is on the server side, apply (or update) an
     * ADD_MULTIPLIED_BASE modifier on BLOCK_BREAK_SPEED based on
     * the ToolLevel NBT on the currently held item.
     *
     * This applies to items with a TOOL component and to shears.
     */
    @Inject(method = "tick", at = @At("HEAD"))
    private void applyBlockBreakSpeedAttribute(CallbackInfo ci) {
        Player player = (Player)(Object) this;

        // Only the server tick is authoritative
        if (player.level().isClientSide()) return;

        net.minecraft.world.entity.ai.attributes.AttributeInstance attr =
                player.getAttribute(Attributes.BLOCK_BREAK_SPEED);
        if (attr == null) return;

        // Always remove the old modifier first so switching items works correctly
        attr.removeModifier(MODIFIER_ID);

        // Validate mainHand
        net.minecraft.world.item.ItemStack stack = player.getMainHandItem();
        // The modifier has already been removed above, so returning early here leaves the player
        // with no bonus.
        if (stack.isEmpty()) return;

        net.minecraft.world.item.Item item = stack.getItem();
        // Shears pass through the instanceof check, separately from the TOOL component check.
        if (!stack.has(net.minecraft.core.component.DataComponents.TOOL)
                && !(item instanceof net.minecraft.world.item.ShearsItem)) return;

        // Validate NBT
        net.minecraft.world.item.component.CustomData comp =
                stack.get(net.minecraft.core.component.DataComponents.CUSTOM_DATA);
        if (comp == null) return;

        int level = comp.copyTag().getInt("ToolLevel").orElse(0);
        // Level 0 or a missing level gets no bonus.
        if (level <= 0) return;

        // Apply bonus based on config tiers
        float bonus = ToolConfig.get().getSpeedBonusForLevel(level);
        // ADD_MULTIPLIED_BASE adds bonus times the base value. A bonus of 0.25 on base 1.0 gives
        // +0.25, or +25%. The modifier is transient, so it is not saved with the player.
        attr.addOrUpdateTransientModifier(new net.minecraft.world.entity.ai.attributes.AttributeModifier(
                MODIFIER_ID,
                bonus,
                net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation.ADD_MULTIPLIED_BASE));
    }
}
