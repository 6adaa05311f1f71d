// Plain stand-in for Minecraft 1.7.10 (not its code): a chat message of plain text. See README.md.
package net.minecraft.util;

public class ChatComponentText implements IChatComponent {
    private final String text;

    public ChatComponentText(String text) {
        this.text = text;
    }

    @Override
    public String getUnformattedText() {
        return text;
    }
}
