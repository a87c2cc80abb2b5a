/*
 * Gives feedback after a tool gains a level. It reads the level already stored on the stack, so it
 * must run after ToolXpHelper has written the new level. It plays a sound at the player's
 * position, then sends either a chat announcement at max level or a short action-bar message
 * otherwise.
 */
package com.gartelin;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LevelUpHelper {

    /**
     * Passing null as the player to playSound sends the sound to every nearby listener, including
     * this player; normal level-ups use the orb pickup sound at pitch 1.2.
     */
    public static void notifyLevelUp(ServerPlayer player, ItemStack stack, Level level) {
        int newLevel  = ToolXpHelper.getLevel(stack);
        // With maxLevel 10, reaching level 10 takes the max branch, while reaching level 9 shows
        // the overlay.
        boolean isMax = newLevel >= ToolConfig.get().maxLevel;

        // --- Sound ---
        level.playSound(
                null,
                player.getX(), player.getY(), player.getZ(),
                isMax ? SoundEvents.PLAYER_LEVELUP : SoundEvents.EXPERIENCE_ORB_PICKUP,
                SoundSource.PLAYERS, 1.0f,
                isMax ? 1.0f : 1.2f
        );

        // --- Message ---
        if (isMax) {
            // A system message stays in the chat history, which marks the max-level event more
            // lastingly than the overlay.
            player.sendSystemMessage(Component
                    .literal("✦ ")
                    .withStyle(ChatFormatting.GOLD)
                    .append(Component.literal(stack.getHoverName().getString())
                            .withStyle(ChatFormatting.AQUA))
                    .append(Component.literal(" has reached ")
                            .withStyle(ChatFormatting.YELLOW))
                    .append(Component.literal("MAX LEVEL")
                            .withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD))
                    .append(Component.literal("! ✦")
                            .withStyle(ChatFormatting.GOLD)));
        } else {
            // An overlay message appears briefly above the hotbar instead of in chat.
            player.sendOverlayMessage(Component
                    .literal("▲ ")
                    .withStyle(ChatFormatting.GREEN)
                    .append(Component.literal(stack.getHoverName().getString())
                            .withStyle(ChatFormatting.YELLOW))
                    .append(Component.literal(" → Level ")
                            .withStyle(ChatFormatting.WHITE))
                    .append(Component.literal(String.valueOf(newLevel))
                            .withStyle(ChatFormatting.GREEN, ChatFormatting.BOLD)));
        }
    }
}
