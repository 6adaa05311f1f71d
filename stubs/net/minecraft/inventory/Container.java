// Plain stand-in for Minecraft 1.7.10 (not its code): the player's container, holding what the client
// was last sent. See README.md.
package net.minecraft.inventory;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;

public class Container {
    private final InventoryPlayer inventory;
    /** The slots as the client sees them. */
    public final ItemStack[] clientSlots = new ItemStack[36];

    public Container(InventoryPlayer inventory) {
        this.inventory = inventory;
    }

    /** detectAndSendChanges: sends each changed slot to the client. */
    public void func_75142_b() {
        for (int i = 0; i < clientSlots.length; i++) {
            ItemStack stack = inventory.mainInventory[i];
            // Compares printed forms; the game uses ItemStack.areItemStacksEqual.
            if (String.valueOf(stack).equals(String.valueOf(clientSlots[i]))) continue;
            clientSlots[i] = stack == null ? null : stack.func_77946_l();
        }
    }
}
