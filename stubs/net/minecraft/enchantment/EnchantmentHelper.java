// Plain stand-in for Minecraft 1.7.10 (not its code): reads and writes a stack's enchantments, "ench" on
// an item and "StoredEnchantments" on an enchanted book. See README.md.
package net.minecraft.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class EnchantmentHelper {
    /** getEnchantments: id -> level. */
    public static Map<Integer, Integer> func_82781_a(ItemStack stack) {
        Map<Integer, Integer> result = new LinkedHashMap<Integer, Integer>();
        if (!stack.func_77942_o()) return result;
        NBTTagList list = stack.func_77978_p().func_150295_c(listName(stack), 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound entry = list.getCompoundTagAt(i);
            result.put((int) entry.getShort("id"), (int) entry.getShort("lvl"));
        }
        return result;
    }

    /**
     * setEnchantments: on an enchanted book it adds or overwrites entries and never removes one; on
     * anything else it writes "ench" anew, and removes it when the map is empty.
     */
    public static void func_82782_a(Map<Integer, Integer> enchantments, ItemStack stack) {
        boolean book = stack.func_77973_b() == Items.field_151134_bR;
        if (!stack.func_77942_o()) {
            if (enchantments.isEmpty()) return;
            stack.func_77982_d(new NBTTagCompound());
        }
        NBTTagCompound root = stack.func_77978_p();
        NBTTagList list = book ? root.func_150295_c(listName(stack), 10) : new NBTTagList();
        for (Map.Entry<Integer, Integer> enchantment : enchantments.entrySet()) {
            NBTTagCompound entry = null;
            for (int i = 0; book && i < list.func_74745_c(); i++) {
                if (list.getCompoundTagAt(i).getShort("id") == enchantment.getKey()) entry = list.getCompoundTagAt(i);
            }
            if (entry == null) {
                entry = new NBTTagCompound();
                entry.setShort("id", (short) (int) enchantment.getKey());
                list.func_74742_a(entry);
            }
            // Sets the level even when it is lower; the game's enchanted book keeps the higher
            // level.
            entry.setShort("lvl", (short) (int) enchantment.getValue());
        }
        if (list.func_74745_c() > 0) {
            root.func_74782_a(listName(stack), list);
        } else if (!book) {
            root.func_82580_o("ench");
        }
    }

    private static String listName(ItemStack stack) {
        return stack.func_77973_b() == Items.field_151134_bR ? "StoredEnchantments" : "ench";
    }
}
