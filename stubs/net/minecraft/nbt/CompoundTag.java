// Stand-in for Minecraft's CompoundTag: named int values.
package net.minecraft.nbt;

import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;

/**
 * Holds only ints, unlike Minecraft's, which holds any tag type.
 */
public class CompoundTag {
    private final Map<String, Integer> values = new TreeMap<>();

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public Optional<Integer> getInt(String key) {
        return Optional.ofNullable(values.get(key));
    }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        copy.values.putAll(values);
        return copy;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
