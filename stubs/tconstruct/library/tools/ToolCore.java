// Small working replacement for Tinkers' Construct (written from its callers, not its code): a modifiable
// tool item; its tool data sits under "InfiTool". See README.md.
package tconstruct.library.tools;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import tconstruct.library.modifier.IModifyable;

public class ToolCore extends Item implements IModifyable {
    private final String[] traits;

    public ToolCore(String name, String type, String... traits) {
        super(name, type, 100);
        this.traits = traits;
    }

    @Override
    public String getBaseTagName() {
        return "InfiTool";
    }

    @Override
    public String getModifyType() {
        return "Tool";
    }

    /** Such as "harvest" or "weapon". */
    public String[] getTraits() {
        return traits.clone();
    }

    /** A new tool as a tool station makes it: fresh tool data with three free modifier slots. */
    public ItemStack buildTool() {
        NBTTagCompound data = new NBTTagCompound();
        data.func_74768_a("Modifiers", 3);
        data.func_74768_a("Damage", 0);
        data.func_74768_a("MiningSpeed", 400);
        data.func_74768_a("Attack", 5);
        NBTTagCompound root = new NBTTagCompound();
        root.func_74782_a(getBaseTagName(), data);
        ItemStack tool = new ItemStack(this);
        tool.func_77982_d(root);
        return tool;
    }
}
