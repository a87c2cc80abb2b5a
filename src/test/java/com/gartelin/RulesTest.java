package com.gartelin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The rules the jobs rest on: XP and levels, and the config file. */
class RulesTest {
    @TempDir
    Path gameDir;
    Path config;

    @BeforeEach
    void useGameDir() {
        System.setProperty("fabric.gameDir", gameDir.toString());
        config = gameDir.resolve("config").resolve(ToolConfig.CONFIG_FILE);
        ToolConfig.load();
    }

    @Test
    void addXpLevelsOncePerCallAndStopsAtMax() {
        ItemStack stack = new ItemStack(Items.DIAMOND_PICKAXE);
        assertFalse(ToolXpHelper.addXp(stack, 90));
        assertTrue(ToolXpHelper.addXp(stack, 250));
        assertEquals(1, ToolXpHelper.getLevel(stack));
        assertEquals(240, ToolXpHelper.getXp(stack));
        assertTrue(ToolXpHelper.addXp(stack, 0));
        assertEquals(2, ToolXpHelper.getLevel(stack));
        assertEquals(40, ToolXpHelper.getXp(stack));

        ToolXpHelper.setLevel(stack, 10);
        assertFalse(ToolXpHelper.addXp(stack, 50000));
        assertEquals(10, ToolXpHelper.getLevel(stack));
        assertEquals(0, ToolXpHelper.getXp(stack));
    }

    @Test
    void resetKeepsOtherCustomData() {
        ItemStack stack = new ItemStack(Items.DIAMOND_PICKAXE);
        CompoundTag tag = new CompoundTag();
        tag.putInt("Other", 7);
        tag.putInt("ToolLevel", 3);
        tag.putInt("ToolXP", 5);
        ToolXpHelper.setNbt(stack, tag);
        ToolXpHelper.resetNbt(stack);
        assertEquals("{Other=7, ToolLevel=0, ToolXP=0}", stack.get(DataComponents.CUSTOM_DATA).toString());
    }

    @Test
    void badConfigFilesGiveDefaultsAndStayAsTheyAre() throws Exception {
        for (String text : new String[] {"{ not json", ""}) {
            Files.writeString(config, text);
            ToolConfig.load();
            assertEquals(10, ToolConfig.get().maxLevel);
            assertEquals(text, Files.readString(config));
        }
        Files.writeString(config, "{\"maxLevel\": 5}");
        ToolConfig.load();
        assertEquals(5, ToolConfig.get().maxLevel);
        assertEquals(50, ToolConfig.get().durabilityBonusPerLevel);
    }

    @Test
    void xpOutsideTheTableAndSpeedBonus() {
        ToolConfig config = ToolConfig.get();
        assertEquals(99999, config.getXpForLevel(-1));
        assertEquals(99999, config.getXpForLevel(10));
        assertEquals(0f, config.getSpeedBonusForLevel(0));
        assertEquals(1.5f, config.getSpeedBonusForLevel(10), 1e-6);
        config.maxSpeedBonus = 1.0f;
        assertEquals(1.0f, config.getSpeedBonusForLevel(10));
    }
}
