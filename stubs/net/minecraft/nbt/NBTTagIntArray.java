// Plain stand-in for Minecraft 1.7.10 (not its code): an NBT int array. See README.md.
package net.minecraft.nbt;

import java.util.Arrays;

public class NBTTagIntArray extends NBTBase {
    final int[] value;

    public NBTTagIntArray(int[] value) {
        this.value = value;
    }

    @Override
    public byte getId() {
        return 11;
    }

    @Override
    public NBTBase func_74737_b() {
        return new NBTTagIntArray(value.clone());
    }

    @Override
    public String toString() {
        return Arrays.toString(value).replace(", ", ",");
    }
}
