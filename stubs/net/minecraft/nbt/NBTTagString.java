// Plain stand-in for Minecraft 1.7.10 (not its code): an NBT string. See README.md.
package net.minecraft.nbt;

public class NBTTagString extends NBTBase {
    final String value;

    public NBTTagString(String value) {
        this.value = value;
    }

    @Override
    public byte getId() {
        return 8;
    }

    @Override
    public NBTBase func_74737_b() {
        return new NBTTagString(value);
    }

    @Override
    public String toString() {
        return '"' + value + '"';
    }
}
