// Plain stand-in for Minecraft 1.7.10 (not its code): the server's command handler, which runs typed
// "/name args" lines and answers tab completion. See README.md.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;

public class CommandHandler {
    /** Commands by name and alias. */
    private final Map<String, ICommand> commands = new LinkedHashMap<String, ICommand>();

    public void registerCommand(ICommand command) {
        commands.put(command.func_71517_b(), command);
        List aliases = command.func_71514_a();
        if (aliases == null) return;
        for (Object alias : aliases) {
            if (!commands.containsKey(alias)) commands.put((String) alias, command);
        }
    }

    /** Runs a line as typed in chat; 1 when the command ran to its end. */
    public int executeCommand(ICommandSender sender, String line) {
        String[] words = (line.startsWith("/") ? line.substring(1) : line).split(" ");
        ICommand command = commands.get(words[0]);
        String error;
        if (command == null) {
            error = "Unknown command. Try /help for a list of commands";
        } else if (!command.canCommandSenderUseCommand(sender)) {
            error = "You do not have permission to use this command.";
        } else {
            try {
                command.func_71515_b(sender, Arrays.copyOfRange(words, 1, words.length));
                return 1;
            } catch (CommandException problem) {
                error = problem.getMessage();
            } catch (RuntimeException problem) {
                error = "An unknown error occurred while attempting to perform this command";
            }
        }
        sender.func_145747_a(new ChatComponentText(EnumChatFormatting.RED + error));
        return 0;
    }

    /** Tab completion of a partial line: command names for the first word, else the command's own. */
    public List<String> getPossibleCommands(ICommandSender sender, String partial) {
        String[] words = (partial.startsWith("/") ? partial.substring(1) : partial).split(" ", -1);
        List<String> result = new ArrayList<String>();
        if (words.length == 1) {
            for (Map.Entry<String, ICommand> entry : commands.entrySet()) {
                // Case-sensitive here; the game matches command names ignoring case.
                if (entry.getKey().startsWith(words[0]) && entry.getValue().canCommandSenderUseCommand(sender)) result.add(entry.getKey());
            }
            return result;
        }
        ICommand command = commands.get(words[0]);
        if (command == null || !command.canCommandSenderUseCommand(sender)) return result;
        List options = command.func_71516_a(sender, Arrays.copyOfRange(words, 1, words.length));
        if (options != null) for (Object option : options) result.add((String) option);
        return result;
    }
}
