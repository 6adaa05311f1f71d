package dev.jalrobex.overenchant;

import java.util.Map;

import org.junit.Before;

import cpw.mods.fml.common.event.FMLServerStartingEvent;
import net.minecraft.command.CommandHandler;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import tconstruct.tools.TinkerTools;

/** Starts the mod on the stand-in server as the host does, with one player of permission level 2. */
public abstract class ServerFixture {
    /**
     * JUnit makes a new instance for each test, so every test gets a fresh handler, player and
     * chat.
     */
    protected final CommandHandler server = new CommandHandler();
    protected final EntityPlayerMP player = new EntityPlayerMP(2);

    @Before
    public void startServer() {
        // Tinkers first, as the mod requires it; this runs before every test.
        TinkerTools.init();
        new OverEnchant().serverStarting(new FMLServerStartingEvent(server));
    }

    /** Runs a line as typed in chat, and gives the chat it brought, a line each. */
    protected String type(String line) {
        // Cleared first so the result holds only this line's messages.
        player.chat.clear();
        server.executeCommand(player, line);
        return String.join("\n", player.chat);
    }

    protected ItemStack hold(ItemStack stack) {
        // Fills the selected slot; null empties the hand.
        player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, stack);
        return stack;
    }

    protected Map<Integer, Integer> enchantments() {
        return EnchantmentHelper.func_82781_a(player.func_71045_bC());
    }

    protected NBTTagCompound toolData() {
        return player.func_71045_bC().func_77978_p().func_74775_l("InfiTool");
    }
}
