// Plain stand-in for Minecraft 1.7.10 (not its code): the base of every NBT value. See README.md.
package net.minecraft.nbt;

public abstract class NBTBase {
    public abstract byte getId();

    /** copy, deep. */
    public abstract NBTBase func_74737_b();

    /** Same type and value. */
    @Override
    public boolean equals(Object other) {
        return other instanceof NBTBase && getId() == ((NBTBase) other).getId() && toString().equals(other.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
