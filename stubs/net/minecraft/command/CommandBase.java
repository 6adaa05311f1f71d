// Plain stand-in for Minecraft 1.7.10 (not its code): the base of server commands and the statics they
// call. Errors carry English text in place of the host's translation keys. See README.md.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;

public abstract class CommandBase implements ICommand {
    /** getRequiredPermissionLevel */
    public int func_82362_a() {
        return 4;
    }

    @Override
    public List func_71514_a() {
        return null;
    }

    @Override
    public List func_71516_a(ICommandSender sender, String[] args) {
        return null;
    }

    @Override
    public boolean canCommandSenderUseCommand(ICommandSender sender) {
        return sender.canCommandSenderUseCommand(func_82362_a(), func_71517_b());
    }

    /** parseIntWithMin */
    public static int func_71528_a(ICommandSender sender, String text, int min) {
        return func_71532_a(sender, text, min, Integer.MAX_VALUE);
    }

    /** parseIntBounded */
    public static int func_71532_a(ICommandSender sender, String text, int min, int max) {
        final int value;
        try {
            value = Integer.parseInt(text);
        } catch (NumberFormatException notANumber) {
            // Every error here is a plain CommandException; Minecraft throws its
            // NumberInvalidException subclass for a bad or out-of-range number.
            throw new CommandException("'" + text + "' is not a valid number");
        }
        if (value < min) throw new CommandException("The number you have entered (" + value + ") is too small, it must be at least " + min);
        if (value > max) throw new CommandException("The number you have entered (" + value + ") is too big, it must be at most " + max);
        return value;
    }

    /** getCommandSenderAsPlayer */
    public static EntityPlayerMP func_71521_c(ICommandSender sender) {
        if (sender instanceof EntityPlayerMP) return (EntityPlayerMP) sender;
        throw new CommandException("You must specify which player you wish to perform this action on.");
    }

    /** The given words that start with the last argument, ignoring case. */
    public static List func_71531_a(String[] args, Iterable words) {
        String last = args[args.length - 1];
        List<String> result = new ArrayList<String>();
        for (Object word : words) {
            String text = String.valueOf(word);
            if (text.regionMatches(true, 0, last, 0, last.length())) result.add(text);
        }
        return result;
    }

    public static List func_71530_a(String[] args, String... words) {
        return func_71531_a(args, Arrays.asList(words));
    }
}
