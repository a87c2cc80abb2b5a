// Stand-in for Minecraft's CommandSourceStack: a player running a command; feedback goes to its chat.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.PermissionSet;

/**
 * sendSuccess ignores broadcastToOps and messages only this player, unlike Minecraft, which can
 * also tell operators.
 */
public class CommandSourceStack {
    private final MinecraftServer server;
    private final ServerPlayer player;

    public CommandSourceStack(MinecraftServer server, ServerPlayer player) {
        this.server = server;
        this.player = player;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    public PermissionSet permissions() {
        return player.permissions;
    }

    public void sendSuccess(Supplier<Component> message, boolean broadcastToOps) {
        player.sendSystemMessage(message.get());
    }

    public void sendFailure(Component message) {
        player.sendSystemMessage(Component.empty().append(message).withStyle(ChatFormatting.RED));
    }
}
