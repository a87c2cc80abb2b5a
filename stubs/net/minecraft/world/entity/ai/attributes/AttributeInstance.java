// Stand-in for Minecraft's AttributeInstance: an entity's value of one attribute, from its base and modifiers.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class AttributeInstance {
    private final double base;
    private final Map<Identifier, AttributeModifier> modifiers = new HashMap<>();

    public AttributeInstance(Attribute attribute) {
        base = attribute.defaultValue();
    }

    public void removeModifier(Identifier id) {
        modifiers.remove(id);
    }

    public void addOrUpdateTransientModifier(AttributeModifier modifier) {
        modifiers.put(modifier.id(), modifier);
    }

    /** The base plus, for each ADD_MULTIPLIED_BASE modifier, its amount times the base. */
    public double getValue() {
        double value = base;
        for (AttributeModifier modifier : modifiers.values()) value += modifier.amount() * base;
        return value;
    }
}
