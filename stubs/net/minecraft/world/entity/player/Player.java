// Stand-in for Minecraft's Player: a named entity with a main hand and an offhand.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final String name;
    private final ItemStack[] hands = {new ItemStack(Items.AIR), new ItemStack(Items.AIR)};

    public Player(Level level, String name) {
        super(level);
        this.name = name;
    }

    public Component getName() {
        return Component.literal(name);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hands[hand.ordinal()];
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands[hand.ordinal()] = stack;
    }

    public ItemStack getMainHandItem() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }

    public ItemStack getOffhandItem() {
        return getItemInHand(InteractionHand.OFF_HAND);
    }

    /** One game tick of the player; the stand-in has nothing of its own to do in it. */
    public void tick() {
    }
}
