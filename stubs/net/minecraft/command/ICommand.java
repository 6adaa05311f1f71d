// Plain stand-in for Minecraft 1.7.10 (not its code): the command type the server registers. See README.md.
package net.minecraft.command;

import java.util.List;

public interface ICommand {
    /** getCommandName */
    String func_71517_b();

    /** getCommandAliases */
    List func_71514_a();

    /** getCommandUsage */
    String func_71518_a(ICommandSender sender);

    /** processCommand */
    void func_71515_b(ICommandSender sender, String[] args);

    /** addTabCompletionOptions, or null for none */
    List func_71516_a(ICommandSender sender, String[] args);

    boolean canCommandSenderUseCommand(ICommandSender sender);
}
