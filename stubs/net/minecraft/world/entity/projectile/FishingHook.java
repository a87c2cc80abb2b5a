// Stand-in for Minecraft's FishingHook: a cast hook, with a fish on it or not.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class FishingHook {
    private final Player owner;
    private final boolean fishHooked;

    public FishingHook(Player owner, boolean fishHooked) {
        this.owner = owner;
        this.fishHooked = fishHooked;
    }

    public Player getPlayerOwner() {
        return owner;
    }

    /** Reels the hook in: 1 when it brings a fish, else 0. */
    public int retrieve(ItemStack usedStack) {
        return fishHooked ? 1 : 0;
    }
}
