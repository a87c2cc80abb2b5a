// Stand-in for Minecraft's Block: how long it takes to break (-1: unbreakable).
package net.minecraft.world.level.block;

public class Block {
    public final float destroySpeed;

    public Block(float destroySpeed) {
        this.destroySpeed = destroySpeed;
    }
}
