// Plain stand-in for Minecraft 1.7.10 (not its code): the base of every NBT value. See README.md.
package net.minecraft.nbt;

public abstract class NBTBase {
    public abstract byte getId();

    /** copy, deep. */
    public abstract NBTBase func_74737_b();
}
