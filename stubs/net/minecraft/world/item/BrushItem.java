// Stand-in for Minecraft's BrushItem.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class BrushItem extends Item {
    public BrushItem(String name, int maxDamage) {
        super(name, maxDamage, false);
    }

    /** One tick of brushing; there is no block to brush in the stand-in. */
    public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int remainingUseTicks) {
    }
}
