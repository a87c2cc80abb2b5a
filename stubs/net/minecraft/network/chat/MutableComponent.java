// Stand-in for Minecraft's MutableComponent: a text piece, its formatting and the pieces appended to it.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private final List<ChatFormatting> style = new ArrayList<>();
    private final List<MutableComponent> siblings = new ArrayList<>();

    MutableComponent(String text) {
        this.text = text;
    }

    public MutableComponent withStyle(ChatFormatting... formats) {
        style.addAll(List.of(formats));
        return this;
    }

    public MutableComponent append(Component sibling) {
        siblings.add((MutableComponent) sibling);
        return this;
    }

    @Override
    public String getString() {
        StringBuilder result = new StringBuilder(text);
        siblings.forEach(sibling -> result.append(sibling.getString()));
        return result.toString();
    }

    /** The text as the game shows it: each piece after the § codes of the style it has and inherits. */
    @Override
    public String toString() {
        return format(List.of());
    }

    private String format(List<ChatFormatting> inherited) {
        List<ChatFormatting> effective = new ArrayList<>(inherited);
        effective.addAll(style);
        StringBuilder result = new StringBuilder();
        if (!text.isEmpty()) {
            // The last colour wins; formats follow it, as a colour code clears them.
            effective.stream().filter(f -> !f.isFormat()).reduce((first, last) -> last).ifPresent(c -> result.append('§').append(c.code));
            effective.stream().filter(ChatFormatting::isFormat).distinct().forEach(f -> result.append('§').append(f.code));
            result.append(text);
        }
        siblings.forEach(sibling -> result.append(sibling.format(effective)));
        return result.toString();
    }
}
