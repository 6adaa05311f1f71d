// Small working replacement for Tinkers' Construct (written from its callers, not its code): Reinforced, a
// one-step modifier (obsidian) that raises its level by one. See README.md.
package tconstruct.modifiers.tools;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import tconstruct.library.modifier.ItemModifier;

public class ModReinforced extends ItemModifier {
    public ModReinforced(ItemStack[] items, int effect) {
        super(items, effect, "Reinforced");
    }

    @Override
    public void modify(ItemStack[] recipe, ItemStack tool) {
        NBTTagCompound tags = useSlotIfNew(tool);
        tags.func_74768_a(key, tags.func_74762_e(key) + 1);
    }
}
