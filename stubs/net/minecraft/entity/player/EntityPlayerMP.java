// Plain stand-in for Minecraft 1.7.10 (not its code): a player on the server, as a command sender with a
// permission level and the chat it received. See README.md.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.ICommandSender;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IChatComponent;

public class EntityPlayerMP implements ICommandSender {
    /** inventory */
    public final InventoryPlayer field_71071_by = new InventoryPlayer();
    /** inventoryContainer */
    public final Container field_71069_bz = new Container(field_71071_by);
    public final List<String> chat = new ArrayList<String>();
    private final int permissionLevel;

    public EntityPlayerMP(int permissionLevel) {
        this.permissionLevel = permissionLevel;
    }

    /** getCurrentEquippedItem, null when the hand is empty. */
    public ItemStack func_71045_bC() {
        return field_71071_by.mainInventory[field_71071_by.field_70461_c];
    }

    @Override
    public void func_145747_a(IChatComponent message) {
        chat.add(message.getUnformattedText());
    }

    @Override
    public boolean canCommandSenderUseCommand(int level, String commandName) {
        // Compares a fixed level; the game checks the server's operator list instead.
        return permissionLevel >= level;
    }
}
