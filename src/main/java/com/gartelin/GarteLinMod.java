/*
 * Sets up tool levelling. Initialization loads ToolConfig, then registers a gamemaster-only
 * /toollevel command tree. Its subcommands set, check or reset the level and XP that ToolXpHelper
 * stores on the main-hand stack, or reload the config. Every subcommand that touches an item first
 * passes the stack through isSupportedTool. The set and setplayer subcommands share setToolLevel
 * and differ only in whose held item they change.
 */
package com.gartelin;

import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.Permissions;
import net.minecraft.world.item.BrushItem;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShearsItem;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GarteLinMod implements ModInitializer {

    public static final String MOD_ID = "gartelin";
    public static final Logger LOGGER  = LoggerFactory.getLogger(MOD_ID);

    /** Returns true for any tool that this mod should track XP and levels for. */
    public static boolean isSupportedTool(ItemStack stack) {
        // An empty hand counts as unsupported, so commands report failure instead of writing level
        // data onto an empty stack.
        if (stack.isEmpty()) return false;
        Item item = stack.getItem();
        // Any stack carrying the TOOL data component qualifies; the three instanceof checks add
        // shears, fishing rods and brushes by item class.
        return stack.has(DataComponents.TOOL)
                || item instanceof ShearsItem
                || item instanceof FishingRodItem
                || item instanceof BrushItem;
    }

    /**
     * The level arguments below read ToolConfig.get().maxLevel while the command tree is being
     * built, so the config is loaded before registration.
     */
    @Override
    public void onInitialize() {
        // Load config first so it's ready before any world loads
        ToolConfig.load();

        LOGGER.info("[GarteLin] Mod initialized!");

        // -----------------------------------------------------------------------
        // Commands
        // -----------------------------------------------------------------------
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // The 0..maxLevel bound on both level arguments is fixed when this tree is built, so
            // reloadconfig alone does not change the accepted range; with maxLevel 10, "set 11" is
            // rejected by the parser before any executor runs.
            dispatcher.register(Commands.literal("toollevel")
                    .requires(source -> source.permissions().hasPermission(Permissions.COMMANDS_GAMEMASTER))

                    // /toollevel set <level>  — set level of held tool only
                    .then(Commands.literal("set")
                            .then(Commands.argument("level", IntegerArgumentType.integer(0, ToolConfig.get().maxLevel))
                                    .executes(ctx -> {
                                        int level = IntegerArgumentType.getInteger(ctx, "level");
                                        // getPlayerOrException throws a command exception when the
                                        // source is not a player, such as the console or a command
                                        // block, so "set" only works when run by a player.
                                        ServerPlayer player = ctx.getSource().getPlayerOrException();
                                        return setToolLevel(player, level, ctx.getSource());
                                    })))

                    // /toollevel setplayer <level> <player>  — set level of another player's held tool
                    .then(Commands.literal("setplayer")
                            .then(Commands.argument("level", IntegerArgumentType.integer(0, ToolConfig.get().maxLevel))
                                    .then(Commands.argument("player", EntityArgument.player())
                                            .executes(ctx -> {
                                                int level = IntegerArgumentType.getInteger(ctx, "level");
                                                // EntityArgument.player() resolves to exactly one
                                                // player; only the executor needs gamemaster
                                                // permission, not the target.
                                                ServerPlayer target = EntityArgument.getPlayer(ctx, "player");
                                                // Success and failure feedback go to the executor's
                                                // source, not to the target player.
                                                return setToolLevel(target, level, ctx.getSource());
                                            }))))

                    // /toollevel check
                    .then(Commands.literal("check")
                            .executes(ctx -> {
                                ServerPlayer player = ctx.getSource().getPlayerOrException();
                                ItemStack stack = player.getMainHandItem();
                                if (!isSupportedTool(stack)) {
                                    ctx.getSource().sendFailure(Component.literal("Hold a supported tool!"));
                                    return 0;
                                }
                                int level   = ToolXpHelper.getLevel(stack);
                                int xp      = ToolXpHelper.getXp(stack);
                                // With the default ten-entry xpTable, a level-10 tool falls
                                // outside the table and getXpForLevel returns 99999, so the
                                // message reads "XP: n/99999".
                                int xpNeeded = ToolXpHelper.getXpForNextLevel(level);
                                ctx.getSource().sendSuccess(
                                        () -> Component.literal(
                                                stack.getHoverName().getString()
                                                        + " | Lv." + level
                                                        + " | XP: " + xp + "/" + xpNeeded),
                                        false);
                                // The command result is the tool's level, so "execute store
                                // result" can capture it; a level-0 tool yields 0.
                                return level;
                            }))

                    // /toollevel reset
                    .then(Commands.literal("reset")
                            .executes(ctx -> {
                                ServerPlayer player = ctx.getSource().getPlayerOrException();
                                ItemStack stack = player.getMainHandItem();
                                if (!isSupportedTool(stack)) {
                                    ctx.getSource().sendFailure(Component.literal("Hold a supported tool!"));
                                    return 0;
                                }
                                // resetNbt goes through setLevel, which writes level 0 and XP 0
                                // into a copy of the existing custom data, so other custom-data
                                // keys on the stack are kept.
                                ToolXpHelper.resetNbt(stack);
                                ctx.getSource().sendSuccess(
                                        () -> Component.literal("Tool reset to Level 0!"), false);
                                return 1;
                            }))

                    // /toollevel reloadconfig
                    .then(Commands.literal("reloadconfig")
                            .executes(ctx -> {
                                // This replaces the ToolConfig singleton, so later reads through
                                // ToolConfig.get() (XP table, bonuses, maxLevel checks) see the
                                // new values right away.
                                ToolConfig.load();
                                ctx.getSource().sendSuccess(
                                        () -> Component.literal("Config reloaded!"), false);
                                return 1;
                            }))
            );
        });
    }

    // -------------------------------------------------------------------------
    // Helper
    // -------------------------------------------------------------------------
    private int setToolLevel(ServerPlayer player, int level, CommandSourceStack source) {
        // Only the main hand is examined; a tool in the offhand is ignored.
        ItemStack stack = player.getMainHandItem();
        if (!isSupportedTool(stack)) {
            source.sendFailure(Component.literal(player.getName().getString() + " must hold a supported tool!"));
            return 0;
        }
        // setLevel always zeroes the stored XP, so setting a tool to its current level still
        // discards its progress, and no level-up sound or message is sent.
        ToolXpHelper.setLevel(stack, level);
        source.sendSuccess(
                () -> Component.literal(player.getName().getString() + "'s held tool set to Level " + level + "!"),
                false);
        return 1;
    }
}
