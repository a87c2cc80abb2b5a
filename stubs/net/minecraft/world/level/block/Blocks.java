// Stand-in for Minecraft's Blocks: the blocks the console can break.
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block STONE = new Block(1.5f);
    public static final Block DIRT = new Block(0.5f);
    public static final Block OAK_LEAVES = new LeavesBlock(0.2f);
    public static final Block BEDROCK = new Block(-1f);
}
