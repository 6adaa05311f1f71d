// Plain stand-in for Minecraft 1.7.10 (not its code): a player's inventory, the hotbar first. See README.md.
package net.minecraft.entity.player;

import net.minecraft.item.ItemStack;

public class InventoryPlayer {
    public final ItemStack[] mainInventory = new ItemStack[36];
    /** currentItem: the held hotbar slot. */
    public int field_70461_c;
    public boolean inventoryChanged;

    /** setInventorySlotContents */
    public void func_70299_a(int slot, ItemStack stack) {
        // Armor slots (36 up) throw here.
        mainInventory[slot] = stack;
    }

    /** markDirty */
    public void func_70296_d() {
        inventoryChanged = true;
    }
}
