// Small working replacement for Tinkers' Construct (written from its callers, not its code): makes the tools
// and registers the modifiers. See README.md.
package tconstruct.tools;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import tconstruct.library.crafting.ModifyBuilder;
import tconstruct.library.tools.ToolCore;
import tconstruct.modifiers.tools.ModLapis;
import tconstruct.modifiers.tools.ModRedstone;
import tconstruct.modifiers.tools.ModReinforced;

public class TinkerTools {
    public static final ToolCore pickaxe = new ToolCore("pickaxe", "digger", "harvest");
    public static final ToolCore broadsword = new ToolCore("broadsword", "weapon", "weapon");

    static {
        ModifyBuilder.registerModifier(new ModRedstone(2,
                new ItemStack[] { new ItemStack(Items.redstone), new ItemStack(Items.redstone_block) }, new int[] { 1, 9 }));
        ModifyBuilder.registerModifier(new ModLapis(10,
                new ItemStack[] { new ItemStack(Items.lapis_lazuli), new ItemStack(Items.lapis_block) }, new int[] { 1, 9 }));
        ModifyBuilder.registerModifier(new ModReinforced(new ItemStack[] { new ItemStack(Items.obsidian) }, 16));
    }

    /** Loading this class makes the tools and registers the modifiers, as the host's start does. */
    public static void init() {
    }
}
