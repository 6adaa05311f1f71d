// Plain stand-in for Minecraft 1.7.10 (not its code): chat colours, as their formatting codes. See README.md.
package net.minecraft.util;

public enum EnumChatFormatting {
    /**
     * Only five of the game's formatting codes.
     */
    RED('c'), GREEN('a'), GOLD('6'), YELLOW('e'), GRAY('7');

    private final char code;

    EnumChatFormatting(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }
}
