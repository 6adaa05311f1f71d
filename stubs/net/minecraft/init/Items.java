// Plain stand-in for Minecraft 1.7.10 (not its code): the items the mod and its tests use, at least one
// for each kind that an enchantment goes on, and the Tinkers modifiers' materials. See README.md.
package net.minecraft.init;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.item.Item;

public class Items {
    /** Every item by name; declared first, since each new Item adds itself here. */
    public static final Map<String, Item> registry = new LinkedHashMap<String, Item>();

    /** book */
    public static final Item field_151122_aG = new Item("book", null, 0);
    /** enchanted_book */
    public static final Item field_151134_bR = new Item("enchanted_book", null, 0);
    public static final Item diamond_helmet = new Item("diamond_helmet", "armor_head", 363);
    public static final Item diamond_chestplate = new Item("diamond_chestplate", "armor_torso", 528);
    public static final Item diamond_leggings = new Item("diamond_leggings", "armor_legs", 495);
    public static final Item diamond_boots = new Item("diamond_boots", "armor_feet", 429);
    public static final Item diamond_sword = new Item("diamond_sword", "weapon", 1561);
    public static final Item diamond_pickaxe = new Item("diamond_pickaxe", "digger", 1561);
    public static final Item bow = new Item("bow", "bow", 384);
    public static final Item fishing_rod = new Item("fishing_rod", "fishing_rod", 64);
    public static final Item redstone = new Item("redstone", null, 0);
    public static final Item redstone_block = new Item("redstone_block", null, 0);
    public static final Item lapis_lazuli = new Item("lapis_lazuli", null, 0);
    public static final Item lapis_block = new Item("lapis_block", null, 0);
    public static final Item obsidian = new Item("obsidian", null, 0);
}
