// Plain stand-in for Minecraft 1.7.10 (not its code): an item, with the kind that enchantments check.
// See README.md.
package net.minecraft.item;

import net.minecraft.init.Items;

public class Item {
    private final String name;
    /** armor_head, armor_torso, armor_legs, armor_feet, weapon, digger, bow, fishing_rod, or null. */
    private final String type;
    private final int maxDamage;

    public Item(String name, String type, int maxDamage) {
        this.name = name;
        this.type = type;
        this.maxDamage = maxDamage;
        // Self-registers; the game's Item constructor registers nothing.
        Items.registry.put(name, this);
    }

    public String getType() {
        return type;
    }

    public boolean isDamageable() {
        return maxDamage > 0;
    }

    @Override
    public String toString() {
        return name;
    }
}
