// Plain stand-in for Forge 1.7.10 (not its code): the event a mod gets as the server starts. See README.md.
package cpw.mods.fml.common.event;

import net.minecraft.command.CommandHandler;
import net.minecraft.command.ICommand;

public class FMLServerStartingEvent {
    private final CommandHandler commandHandler;

    public FMLServerStartingEvent(CommandHandler commandHandler) {
        this.commandHandler = commandHandler;
    }

    public void registerServerCommand(ICommand command) {
        commandHandler.registerCommand(command);
    }
}
