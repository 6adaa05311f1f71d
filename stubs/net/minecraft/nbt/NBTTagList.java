// Plain stand-in for Minecraft 1.7.10 (not its code): an NBT list of values of one type. See README.md.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
    private final List<NBTBase> tags = new ArrayList<NBTBase>();
    private byte tagType;

    @Override
    public byte getId() {
        return 9;
    }

    public byte getTagType() {
        return tagType;
    }

    @Override
    public NBTBase func_74737_b() {
        NBTTagList copy = new NBTTagList();
        for (NBTBase tag : tags) copy.func_74742_a(tag.func_74737_b());
        return copy;
    }

    /** tagCount */
    public int func_74745_c() {
        return tags.size();
    }

    /** appendTag: a value of another type than the list's is left out, as the host does. */
    public void func_74742_a(NBTBase tag) {
        if (tagType == 0) tagType = tag.getId();
        if (tag.getId() == tagType) tags.add(tag);
    }

    /** getStringTagAt */
    public String func_150307_f(int index) {
        return index >= 0 && index < tags.size() && tagType == 8 ? ((NBTTagString) tags.get(index)).value : "";
    }

    public NBTTagCompound getCompoundTagAt(int index) {
        return index >= 0 && index < tags.size() && tagType == 10 ? (NBTTagCompound) tags.get(index) : new NBTTagCompound();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NBTTagList && tags.equals(((NBTTagList) other).tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        return tags.toString().replace(", ", ",");
    }
}
