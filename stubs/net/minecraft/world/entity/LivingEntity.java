// Stand-in for Minecraft's LivingEntity, with the Entity part it inherits: level, position, attributes.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.level.Level;

/**
 * getAttribute makes an instance for any attribute; Minecraft's gives null for one the entity
 * lacks.
 */
public class LivingEntity {
    private final Level level;
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    protected double x;
    protected double y;
    protected double z;

    public LivingEntity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public AttributeInstance getAttribute(Attribute attribute) {
        return attributes.computeIfAbsent(attribute, AttributeInstance::new);
    }
}
