package com.gartelin;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job of the mod, played on the game console as a user types it, with the mixins applied. */
class ConsoleTest {
    @TempDir
    Path gameDir;

    /** The README's start: the Fabric Loader stand-in on this game directory. */
    private Process start() throws IOException {
        return new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Dfabric.gameDir=" + gameDir, "-cp", System.getProperty("java.class.path"),
                "net.fabricmc.loader.impl.launch.Knot").redirectErrorStream(true).start();
    }

    private static void send(Process console, String... lines) throws IOException {
        console.getOutputStream().write((String.join("\n", lines) + "\n").getBytes(UTF_8));
        console.getOutputStream().flush();
    }

    /** Sends the last lines and returns what the console printed until the input ended. */
    private static String finish(Process console, String... lines) throws Exception {
        send(console, lines);
        console.getOutputStream().close();
        String output = new String(console.getInputStream().readAllBytes(), UTF_8);
        assertEquals(0, console.waitFor(), output);
        return output;
    }

    private String play(String... lines) throws Exception {
        return finish(start(), lines);
    }

    private static void assertShows(String output, String... expected) {
        for (String text : expected) assertTrue(output.contains(text), "missing " + text + " in:\n" + output);
    }

    @Test
    void startWritesDefaultConfigThenReadsIt() throws Exception {
        String output = play("give diamond_pickaxe", "/toollevel check");
        assertEquals(1, output.split("\\[GarteLin] Mod initialized!", -1).length - 1, output);
        assertShows(output, "[result] 0");
        Path config = gameDir.resolve("config/gartelin.json");
        assertShows(Files.readString(config), "\"maxLevel\": 10", "\"durabilityBonusPerLevel\": 50", "20000");

        Files.writeString(config, "{\"maxLevel\": 5}");
        assertShows(play("give diamond_pickaxe", "/toollevel set 6"), "§cInteger must not be more than 5, found 6");
        assertEquals("{\"maxLevel\": 5}", Files.readString(config));
    }

    @Test
    void hudFramesMoveTheRainbow() throws Exception {
        // Each line is a frame and "frames 8" adds eight: 11 frames move the colours one step (every 8).
        assertShows(play("give diamond_pickaxe", "/toollevel set 10", "frames 8", "item"), "[item] §6★ §6D§ei§aa");
    }

    @Test
    void setRaisesTheHeldTool() throws Exception {
        assertShows(play("give diamond_pickaxe", "/toollevel set 4", "item"),
                "[chat] Player's held tool set to Level 4!\n[result] 1", "custom data {ToolLevel=4, ToolXP=0}");
    }

    @Test
    void setplayerRaisesAnotherPlayersTool() throws Exception {
        assertShows(play("player Alex", "give diamond_pickaxe", "player Player", "/toollevel setplayer 5 Alex", "player Alex", "item"),
                "[chat] Alex's held tool set to Level 5!\n[result] 1", "custom data {ToolLevel=5, ToolXP=0}");
    }

    @Test
    void checkShowsLevelAndXp() throws Exception {
        assertShows(play("give diamond_pickaxe", "mine stone 150", "/toollevel check"),
                "[chat] Diamond Pickaxe | Lv.1 | XP: 50/200\n[result] 1");
    }

    @Test
    void resetReturnsToLevelZero() throws Exception {
        assertShows(play("give diamond_pickaxe", "/toollevel set 3", "mine stone", "/toollevel reset", "item"),
                "[chat] Tool reset to Level 0!\n[result] 1", "custom data {ToolLevel=0, ToolXP=0}");
    }

    @Test
    void reloadconfigRereadsTheFile() throws Exception {
        Process console = start();
        send(console, "give diamond_pickaxe", "/toollevel set 2", "item");
        BufferedReader out = new BufferedReader(new InputStreamReader(console.getInputStream(), UTF_8));
        String line;
        do {
            line = out.readLine();
            assertNotNull(line);
        } while (!line.startsWith("[item]"));
        Files.writeString(gameDir.resolve("config/gartelin.json"), "{\"durabilityBonusPerLevel\": 100}");
        assertShows(finish(console, "/toollevel reloadconfig", "item"), "[chat] Config reloaded!\n[result] 1", "max damage 1761");
    }

    @Test
    void commandFailures() throws Exception {
        String output = play("/toollevel check", "give diamond_pickaxe", "/toollevel set 11", "/toollevel set five",
                "/toollevel setplayer 5 Nobody", "player Alex", "player Player", "/toollevel setplayer 5 Alex", "player Alex", "/toollevel check");
        assertShows(output, "[chat] §cHold a supported tool!\n[result] 0", "[chat] §cInteger must not be more than 10, found 11",
                "[chat] §cExpected integer", "[chat] §cNo player was found", "[chat] §cAlex must hold a supported tool!\n[result] 0",
                "[chat] §cUnknown or incomplete command, see below for error");
        assertEquals(2, output.split("\\[result]", -1).length - 1, output);
    }

    @Test
    void miningEarnsXpAndLevels() throws Exception {
        String output = play("give diamond_pickaxe", "mine stone 100", "mine bedrock", "item", "/toollevel set 9", "mine dirt 20000",
                "give stick", "mine stone", "item");
        assertShows(output, "[sound] entity.experience_orb.pickup volume 1.0 pitch 1.2\n[action bar] §a▲ §eDiamond Pickaxe§f → Level §a§l1",
                "custom data {ToolLevel=1, ToolXP=0}", "[sound] entity.player.levelup volume 1.0 pitch 1.0\n[chat] §6✦ §b",
                "§e has reached §6§lMAX LEVEL§6! ✦", "[item] Stick | max damage 0 | glint false | custom data null");
    }

    @Test
    void shearsEarnFromLeaves() throws Exception {
        assertShows(play("give shears", "mine oak_leaves", "item"), "custom data {ToolXP=2}");
    }

    @Test
    void shearingASheepEarnsXp() throws Exception {
        assertShows(play("give shears", "shear", "item", "give diamond_pickaxe", "shear", "item"),
                "custom data {ToolXP=3}", "[item] Diamond Pickaxe | max damage 1561 | glint false | custom data null");
    }

    @Test
    void fishingEarnsXpForMainHandElseOffhandRod() throws Exception {
        assertShows(play("give fishing_rod", "fish", "fish nothing", "item"), "[item] Fishing Rod | max damage 64 | glint false | custom data {ToolXP=5}");
        // 20 catches give the offhand rod its 100 XP for level 1.
        String[] lines = Collections.nCopies(22, "fish").toArray(String[]::new);
        lines[0] = "give fishing_rod offhand";
        lines[1] = "give stick";
        assertShows(play(lines), "[action bar] §a▲ §eFishing Rod§f → Level §a§l1");
    }

    @Test
    void brushingEarnsXp() throws Exception {
        assertShows(play("give brush", "brush 20", "item"), "custom data {ToolXP=4}");
    }

    @Test
    void levelsRaiseDurability() throws Exception {
        assertShows(play("give diamond_pickaxe", "/toollevel set 3", "item", "/toollevel set 10", "item"), "max damage 1711", "max damage 2561");
    }

    @Test
    void levelsRaiseMiningSpeedOfTheHeldTool() throws Exception {
        assertShows(play("give diamond_pickaxe", "/toollevel set 10", "tick", "give stick", "tick"),
                "[tick] block break speed 2.5\n", "[tick] block break speed 1.0\n");
    }

    @Test
    void maxLevelGlints() throws Exception {
        String output = play("give diamond_pickaxe", "/toollevel set 9", "item", "/toollevel set 10", "item");
        assertShows(output, "2011 | glint false", "2561 | glint true");
    }

    @Test
    void maxLevelNameIsRainbow() throws Exception {
        String output = play("give diamond_pickaxe", "/toollevel set 9", "item", "/toollevel set 10", "item");
        assertShows(output, "[item] Diamond Pickaxe | max damage 2011", "[item] §c★ §cD§6i§ea§am§bo§dn§cd§6 §eP§ai§bc§dk§ca§6x§ee | max damage 2561");
    }

    @Test
    void tooltipShortView() throws Exception {
        String output = play("give diamond_pickaxe", "mine stone 37", "tooltip");
        assertShows(output, "[tooltip] Diamond Pickaxe\n[tooltip] \n[tooltip] §f Level §e0§7  /  10\n"
                + "[tooltip] §7 [§a■§a■§a■§a■§7■§7■§7■§7■§7■§7■§7]\n[tooltip] §7 Hold §f§lSHIFT§7 for details\n");
        assertFalse(output.contains("XP\n"), output);
        // A tooltip that its display hides stays hidden, and showing it is no error.
        output = play("give diamond_pickaxe", "hidetooltip", "tooltip");
        assertFalse(output.contains("[tooltip]") || output.contains("[console]"), output);
    }
}
