// Stand-in for Minecraft's Sheep: shears take its wool once.
package net.minecraft.world.entity.animal.sheep;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ShearsItem;
import net.minecraft.world.level.Level;

/**
 * Shearing drops no wool and leaves the shears undamaged, unlike Minecraft.
 */
public class Sheep extends LivingEntity {
    private boolean sheared;

    public Sheep(Level level) {
        super(level);
    }

    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        if (sheared || !(player.getItemInHand(hand).getItem() instanceof ShearsItem)) return InteractionResult.PASS;
        sheared = true;
        return InteractionResult.SUCCESS;
    }
}
