// Plain stand-in for Minecraft 1.7.10 (not its code): a stack of an item with its tag. See README.md.
package net.minecraft.item;

import net.minecraft.nbt.NBTTagCompound;

public final class ItemStack {
    /** stackSize */
    public int field_77994_a;
    private Item item;
    private NBTTagCompound tag;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int size) {
        this.item = item;
        this.field_77994_a = size;
    }

    /** getItem */
    public Item func_77973_b() {
        return item;
    }

    /** sets the item */
    public void func_150996_a(Item item) {
        this.item = item;
    }

    /** hasTagCompound */
    public boolean func_77942_o() {
        return tag != null;
    }

    /** getTagCompound: the stack's own compound. */
    public NBTTagCompound func_77978_p() {
        return tag;
    }

    /** setTagCompound: keeps the given compound itself. */
    public void func_77982_d(NBTTagCompound tag) {
        this.tag = tag;
    }

    /** copy, deep. */
    public ItemStack func_77946_l() {
        ItemStack copy = new ItemStack(item, field_77994_a);
        if (tag != null) copy.tag = (NBTTagCompound) tag.func_74737_b();
        return copy;
    }

    @Override
    public String toString() {
        // The game prints size, x, name and @damage, without the tag.
        return field_77994_a + " " + item + (tag == null ? "" : " " + tag);
    }
}
