package com.gartelin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class ToolConfig {

    public static final String CONFIG_FILE = "gartelin.json";

    /**
     * XP required to go from level N → N+1.
     * Index 0 = XP needed for level 0 → 1, index 9 = XP for level 9 → 10.
     */
    public int[] xpTable = {
            100,    // Level 0  → 1
            200,    // Level 1  → 2
            500,    // Level 2  → 3
            1000,   // Level 3  → 4
            1500,   // Level 4  → 5
            3000,   // Level 5  → 6
            5000,   // Level 6  → 7
            7500,   // Level 7  → 8
            10000,  // Level 8  → 9
            20000   // Level 9  → 10
    };

    /**
     * Levels from xpTable.length upward cost 99999 XP each, so keep maxLevel no larger than the
     * table length.
     */
    public int   maxLevel              = 10;
    public int   durabilityBonusPerLevel = 50;   // flat bonus per level
    public int   level10BonusDurability  = 500;  // extra on top at max level
    public float  speedBonusPerLevel      = 0.1f;   // speed bonus per level
    public float  level10ExtraSpeed       = 0.5f;   // extra flat bonus at max level
    public float  maxSpeedBonus           = Float.MAX_VALUE; // no cap

    // -------------------------------------------------------------------------

    private static ToolConfig instance;
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static ToolConfig get() {
        // Loads lazily on first use. load() swaps in a new object on every reload, so don't hold
        // the returned instance across a reload.
        if (instance == null) load();
        return instance;
    }

    public static void load() {
        Path file = FabricLoader.getInstance().getConfigDir().resolve(CONFIG_FILE);
        if (Files.exists(file)) {
            try (BufferedReader reader = Files.newBufferedReader(file)) {
                // Gson builds the object through the no-arg constructor, so keys missing from the
                // file keep the defaults above.
                instance = GSON.fromJson(reader, ToolConfig.class);
            } catch (Exception e) {
                // A malformed file is logged and falls back to defaults in memory; it is left on disk
                // unchanged.
                GarteLinMod.LOGGER.error("Failed to load config, using defaults", e);
                instance = new ToolConfig();
            }
            // An empty file parses to null
            if (instance == null) instance = new ToolConfig();
        } else {
            instance = new ToolConfig();
            // On first run the defaults are written out so the file exists to be edited.
            save();
        }
    }

    public static void save() {
        Path file = FabricLoader.getInstance().getConfigDir().resolve(CONFIG_FILE);
        try (BufferedWriter writer = Files.newBufferedWriter(file)) {
            GSON.toJson(instance, writer);
        } catch (Exception e) {
            GarteLinMod.LOGGER.error("Failed to save config", e);
        }
    }

    /** Returns XP required to advance FROM currentLevel TO currentLevel+1. */
    public int getXpForLevel(int currentLevel) {
        // Levels outside the table get a large fixed cost instead of throwing.
        if (currentLevel < 0 || currentLevel >= xpTable.length) return 99999;
        return xpTable[currentLevel];
    }

    /** Returns the cumulative speed bonus for the given level. */
    public float getSpeedBonusForLevel(int level) {
        if (level <= 0) return 0.0f;
        // With the defaults, level 5 gives 0.5 and level 10 gives 1.0 + 0.5 = 1.5.
        float bonus = level * speedBonusPerLevel;
        if (level >= maxLevel) bonus += level10ExtraSpeed;
        return Math.min(bonus, maxSpeedBonus);
    }
}
