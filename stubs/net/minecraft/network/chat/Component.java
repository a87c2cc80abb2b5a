// Stand-in for Minecraft's Component: chat text.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }

    static MutableComponent empty() {
        return literal("");
    }

    String getString();
}
