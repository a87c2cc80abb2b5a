// Stand-in for Minecraft's ChatFormatting: colours and formats with their § codes.
package net.minecraft;

public enum ChatFormatting {
    RED('c'), GOLD('6'), YELLOW('e'), GREEN('a'), AQUA('b'), LIGHT_PURPLE('d'), WHITE('f'), GRAY('7'), BOLD('l');

    public final char code;

    ChatFormatting(char code) {
        this.code = code;
    }

    public boolean isFormat() {
        return this == BOLD;
    }
}
