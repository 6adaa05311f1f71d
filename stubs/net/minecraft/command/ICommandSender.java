// Plain stand-in for Minecraft 1.7.10 (not its code): whoever types a command. See README.md.
package net.minecraft.command;

import net.minecraft.util.IChatComponent;

public interface ICommandSender {
    /** addChatMessage */
    void func_145747_a(IChatComponent message);

    boolean canCommandSenderUseCommand(int permissionLevel, String commandName);
}
