// Plain stand-in for Minecraft 1.7.10 (not its code): an NBT int. See README.md.
package net.minecraft.nbt;

public class NBTTagInt extends NBTBase {
    final int value;

    public NBTTagInt(int value) {
        this.value = value;
    }

    @Override
    public byte getId() {
        return 3;
    }

    @Override
    public NBTBase func_74737_b() {
        return new NBTTagInt(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
