// Plain stand-in for Minecraft 1.7.10 (not its code): a chat message. See README.md.
package net.minecraft.util;

public interface IChatComponent {
    String getUnformattedText();
}
