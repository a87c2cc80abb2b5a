// Stand-in for Minecraft's client main: the game console of ../shared/DESIGN.md. It starts the client,
// calls the mod's entrypoints, starts the integrated server, joins "Player" as an operator, then plays
// one typed line per client frame until "quit" or the end of the input.
package net.minecraft.client.main;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.PermissionSet;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.sheep.Sheep;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.BrushItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Reads standard input as UTF-8 and splits each trimmed line into words. First words such as give,
 * mine, tick or tooltip act on the current player and the stack it holds. A first word starting
 * with / runs the rest of the line through the server's command dispatcher and prints the result.
 * A line that throws a runtime or reflection error prints a [console] message, and the loop goes
 * on. This differs from Minecraft's client main, which starts the game from launch options rather
 * than from typed lines.
 */
public class Main {
    private static MinecraftServer server;
    private static ServerPlayer player;

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        Minecraft minecraft = new Minecraft();
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        server = new MinecraftServer();
        player = server.join("Player");
        player.permissions = new PermissionSet(4);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            String[] words = line.trim().split("\\s+");
            minecraft.frame(() -> play(minecraft, words));
        }
    }

    private static void play(Minecraft minecraft, String[] words) {
        ItemStack stack = player.getMainHandItem();
        try {
            switch (words[0]) {
                case "player" -> player = server.join(words[1]);
                case "op" -> server.join(words[1]).permissions = new PermissionSet(4);
                case "give" -> player.setItemInHand(words.length > 2 && words[2].equals("offhand") ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND,
                        new ItemStack((Item) lookup(Items.class, words[1])));
                case "mine" -> {
                    BlockState state = new BlockState((Block) lookup(Blocks.class, words[1]));
                    for (int i = 0; i < count(words, 2); i++) stack.mineBlock(server.level, state, new BlockPos(0, 64, 0), player);
                }
                case "shear" -> new Sheep(server.level).mobInteract(player, InteractionHand.MAIN_HAND);
                case "fish" -> new FishingHook(player, !(words.length > 1 && words[1].equals("nothing"))).retrieve(stack);
                case "brush" -> {
                    // Remaining use ticks count down from 200, one call a tick.
                    for (int i = 0; i < count(words, 1) && stack.getItem() instanceof BrushItem brush; i++) brush.onUseTick(server.level, player, stack, 200 - i);
                }
                case "tick" -> {
                    for (int i = 0; i < count(words, 1); i++) server.players.values().forEach(Player::tick);
                    System.out.println("[tick] block break speed " + player.getAttribute(Attributes.BLOCK_BREAK_SPEED).getValue());
                }
                case "item" -> System.out.println("[item] " + stack.getHoverName() + " | max damage " + stack.getMaxDamage()
                        + " | glint " + stack.hasFoil() + " | custom data " + stack.get(DataComponents.CUSTOM_DATA));
                case "tooltip" -> stack.getTooltipLines(null, player, null).forEach(line -> System.out.println("[tooltip] " + line));
                case "hidetooltip" -> stack.set(DataComponents.TOOLTIP_DISPLAY, true);
                case "frames" -> {
                    for (int i = 0; i < count(words, 1); i++) minecraft.frame(() -> { });
                }
                default -> {
                    if (!words[0].startsWith("/")) throw new IllegalArgumentException("unknown line");
                    CommandSourceStack source = new CommandSourceStack(server, player);
                    try {
                        System.out.println("[result] " + server.commands.execute(String.join(" ", words).substring(1), source));
                    } catch (CommandSyntaxException e) {
                        source.sendFailure(Component.literal(e.getMessage()));
                    }
                }
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            System.out.println("[console] cannot play \"" + String.join(" ", words) + "\": " + e);
        }
    }

    private static Object lookup(Class<?> registry, String name) throws ReflectiveOperationException {
        return registry.getField(name.toUpperCase(Locale.ROOT)).get(null);
    }

    private static int count(String[] words, int index) {
        return words.length > index ? Integer.parseInt(words[index]) : 1;
    }
}
