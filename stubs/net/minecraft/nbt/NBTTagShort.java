// Plain stand-in for Minecraft 1.7.10 (not its code): an NBT short. See README.md.
package net.minecraft.nbt;

public class NBTTagShort extends NBTBase {
    final short value;

    public NBTTagShort(short value) {
        this.value = value;
    }

    @Override
    public byte getId() {
        return 2;
    }

    @Override
    public NBTBase func_74737_b() {
        return new NBTTagShort(value);
    }

    @Override
    public String toString() {
        return value + "s";
    }
}
