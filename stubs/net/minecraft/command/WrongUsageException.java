// Plain stand-in for Minecraft 1.7.10 (not its code): a command error that shows the usage. See README.md.
package net.minecraft.command;

public class WrongUsageException extends CommandException {
    public WrongUsageException(String usage) {
        super("Usage: " + usage);
    }
}
