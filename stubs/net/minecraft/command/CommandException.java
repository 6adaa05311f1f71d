// Plain stand-in for Minecraft 1.7.10 (not its code): a command error, shown to the sender in red.
// See README.md.
package net.minecraft.command;

public class CommandException extends RuntimeException {
    public CommandException(String message) {
        super(message);
    }
}
