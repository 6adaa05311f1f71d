// Small working replacement for Tinkers' Construct (written from its callers, not its code): Lapis, whose
// progress stops at 450 and gives Fortune to harvest tools and Looting to weapons, level 1 to 3 as it
// grows. See README.md.
package tconstruct.modifiers.tools;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import tconstruct.library.tools.ToolCore;

public class ModLapis extends ItemModTypeFilter {
    public ModLapis(int effect, ItemStack[] items, int[] values) {
        super(effect, "Lapis", items, values, 450, "\u00A79");
    }

    @Override
    protected void applyProgress(ItemStack tool, NBTTagCompound tags, int progress, int added) {
        int level = Math.min(3, 1 + progress / 150);
        List<String> traits = Arrays.asList(((ToolCore) tool.func_77973_b()).getTraits());
        Map<Integer, Integer> enchantments = EnchantmentHelper.func_82781_a(tool);
        if (traits.contains("harvest")) enchantments.put(Enchantment.field_77346_s.field_77352_x, level);
        if (traits.contains("weapon")) enchantments.put(Enchantment.field_77335_o.field_77352_x, level);
        EnchantmentHelper.func_82782_a(enchantments, tool);
    }
}
