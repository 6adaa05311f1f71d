// Small working replacement for Tinkers' Construct (written from its callers, not its code): Redstone, which
// raises mining speed by 8 for each progress point and has no cap. See README.md.
package tconstruct.modifiers.tools;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class ModRedstone extends ItemModTypeFilter {
    public ModRedstone(int effect, ItemStack[] items, int[] values) {
        super(effect, "Redstone", items, values, Integer.MAX_VALUE, "\u00A74");
    }

    @Override
    protected void applyProgress(ItemStack tool, NBTTagCompound tags, int progress, int added) {
        tags.func_74768_a("MiningSpeed", tags.func_74762_e("MiningSpeed") + 8 * added);
    }
}
