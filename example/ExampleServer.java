// Example server: does the Forge server's part for the mod on the stand-ins in stubs/, and no more. It
// loads the mod, starts it, and lets one operator type lines on standard input. See README.md.
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import dev.jalrobex.overenchant.OverEnchant;
import net.minecraft.command.CommandHandler;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import tconstruct.library.tools.ToolCore;
import tconstruct.tools.TinkerTools;

public class ExampleServer {
    public static void main(String[] args) throws Exception {
        // The mod is loaded after Tinkers' Construct, which it requires.
        TinkerTools.init();
        CommandHandler handler = new CommandHandler();
        Mod mod = OverEnchant.class.getAnnotation(Mod.class);
        System.out.println("Loading mod " + mod.modid() + ": " + mod.name() + " " + mod.version());
        // Needs a constructor with no parameters; this one instance serves every handler called
        // below.
        Object instance = OverEnchant.class.getDeclaredConstructor().newInstance();
        // getMethods sees only public methods. Each @EventHandler whose first parameter is
        // FMLServerStartingEvent gets an event tied to this same handler, so the mod's commands
        // land where typed lines run.
        for (Method method : OverEnchant.class.getMethods()) {
            if (method.isAnnotationPresent(Mod.EventHandler.class)
                    && method.getParameterTypes()[0] == FMLServerStartingEvent.class) {
                method.invoke(instance, new FMLServerStartingEvent(handler));
            }
        }

        EntityPlayerMP player = new EntityPlayerMP(4);
        // Naming UTF-8 makes input decode the same whatever the platform's default charset.
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            line = line.trim();
            if (line.isEmpty()) continue;
            System.out.println("> " + line);
            if (line.startsWith("/")) {
                handler.executeCommand(player, line);
            } else if (line.startsWith("hold ")) {
                // The line was trimmed, so at least one character follows "hold " and words[0] is
                // never empty; runs of spaces split as one.
                hold(player, line.substring(5).trim().split(" +"));
            } else if (line.startsWith("tab ")) {
                // The line was trimmed, so no trailing space reaches here: "tab /oe sharpness "
                // completes the first argument, not the second.
                System.out.println("completions: " + handler.getPossibleCommands(player, line.substring(4)));
            } else {
                System.out.println("Type a /command, hold <item> [count] or tab <partial line>.");
            }
            // Chat is cleared after printing, so each line shows only the messages it caused.
            for (String message : player.chat) System.out.println("chat: " + message);
            player.chat.clear();
            // Reads clientSlots at the selected slot rather than the inventory.
            ItemStack seen = player.field_71069_bz.clientSlots[player.field_71071_by.field_70461_c];
            System.out.println("held: " + (seen == null ? "nothing" : seen));
        }
    }

    /** Puts a new stack in the player's hand; a Tinkers tool comes as a tool station makes it. */
    private static void hold(EntityPlayerMP player, String[] words) {
        Item item = Items.registry.get(words[0]);
        if (item == null) {
            System.out.println("Unknown item. Items: " + Items.registry.keySet());
            return;
        }
        // A ToolCore ignores the count: buildTool gives the tool with its tool data, which a bare
        // ItemStack of it lacks.
        ItemStack stack = item instanceof ToolCore ? ((ToolCore) item).buildTool()
                : new ItemStack(item, words.length > 1 ? Integer.parseInt(words[1]) : 1);
        player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, stack);
        player.field_71069_bz.func_75142_b();
    }
}
