/*
 * Checks the overmodify command on Tinkers tools from buildTool: tests type om lines and read the
 * InfiTool compound through toolData() and the command's history under OverEnchantModifierHistory.
 * Applications there holds one "point:" string per application, and removal works from that list.
 * The tests expect removal to rebuild the tool so that hand-made wear and a display name survive,
 * and to refuse once the tool was changed another way after the first overmodify. Listing, tab
 * completion, argument bounds and cancellation by a listener on MinecraftForge.EVENT_BUS are
 * checked as well.
 */
package dev.jalrobex.overenchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import cpw.mods.fml.common.eventhandler.IEventListener;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagString;
import net.minecraftforge.common.MinecraftForge;
import tconstruct.tools.TinkerTools;

public class CommandOverModifyTest extends ServerFixture {
    private ItemStack holdPickaxe() {
        // buildTool gives a tool with tool data, unlike a bare new ItemStack(TinkerTools.pickaxe),
        // which the refusal test shows has none.
        return hold(TinkerTools.pickaxe.buildTool());
    }

    private String history(ItemStack tool) {
        // Type 8 is the NBT id for string tags, so this reads Applications as a list of strings.
        return tool.func_77978_p().func_74775_l("OverEnchantModifierHistory").func_150295_c("Applications", 8).toString();
    }

    @Test
    public void appliesAModifierSeveralTimesWithoutUsingSlotsAndRecordsEach() {
        ItemStack tool = holdPickaxe();
        // The modifier name "haste" selects Redstone, and three applications add three entries to
        // the history.
        assertEquals("\u00A7aApplied Redstone 3 times without consuming materials or modifier slots.", type("/om haste 3"));
        assertEquals("[3,1]", toolData().func_74781_a("Redstone").toString());
        // Modifiers is checked after three applications as the test's hold on the message's claim
        // that no modifier slots were used.
        assertEquals(3, toolData().func_74762_e("Modifiers"));
        assertEquals("[\"point:redstone\",\"point:redstone\",\"point:redstone\"]", history(tool));
        // With no amount, "apply" applies once, giving Reinforced 1.
        type("/om apply reinforced");
        assertEquals(1, toolData().func_74762_e("Reinforced"));
    }

    @Test
    public void lapisKeepsRisingPast450() {
        holdPickaxe();
        // 750 is past 450, yet the Lapis count follows it and the tip reads 750/750, with Fortune
        // 5 (id 35) on the pickaxe.
        type("/om apply lapis 750");
        assertEquals(750, toolData().func_74759_k("Lapis")[0]);
        assertEquals("\"\u00A79Lapis (750/750)\"", toolData().func_74781_a("ModifierTip1").toString());
        assertEquals(Collections.singletonMap(35, 5), enchantments());
        hold(TinkerTools.broadsword.buildTool());
        // On a broadsword the name "looting" also selects Lapis; 451 reads 451/600 and gives
        // Looting 3 (id 21).
        type("/om looting 451");
        assertEquals("\"\u00A79Lapis (451/600)\"", toolData().func_74781_a("ModifierTip1").toString());
        assertEquals(Collections.singletonMap(21, 3), enchantments());
    }

    @Test
    public void removeTakesTheNewestFirstKeepsWearAndAllGivesTheToolBack() {
        ItemStack tool = holdPickaxe();
        // before is the whole tag as built, compared again once everything has been removed.
        String before = tool.func_77978_p().toString();
        type("/om reinforced");
        type("/om haste 2");
        type("/om reinforced");
        // Damage and a display name are set by hand after the applications; the assertions below
        // expect removal to keep both.
        toolData().func_74768_a("Damage", 50);
        NBTTagCompound display = new NBTTagCompound();
        display.func_74778_a("Name", "Digger");
        player.func_71045_bC().func_77978_p().func_74782_a("display", display);
        // One removal of reinforced leaves the other reinforced entry and both redstone entries,
        // with Reinforced still at 1.
        assertEquals("\u00A7aRemoved 1 command-applied modifier application.", type("/om remove reinforced"));
        assertEquals("[\"point:reinforced\",\"point:redstone\",\"point:redstone\"]", history(player.func_71045_bC()));
        assertEquals(1, toolData().func_74762_e("Reinforced"));
        assertEquals(50, toolData().func_74762_e("Damage"));
        assertEquals("{Name:\"Digger\"}", player.func_71045_bC().func_77978_p().func_74781_a("display").toString());
        assertEquals("\u00A7aRemoved 3 command-applied modifier applications.", type("/om remove all"));
        // With the last three removed, undoing the hand edits must give back the exact tag as
        // built, without a history compound.
        toolData().func_74768_a("Damage", 0);
        player.func_71045_bC().func_77978_p().func_82580_o("display");
        assertEquals(before, player.func_71045_bC().func_77978_p().toString());
    }

    @Test
    public void aSecondRemovalRebuildsFromTheUntouchedSnapshot() {
        holdPickaxe();
        type("/om reinforced 3");
        // Two single removals from three leave Reinforced at 1, and remove all then drops the key
        // altogether.
        type("/om remove reinforced 1");
        type("/om remove reinforced 1");
        assertEquals(1, toolData().func_74762_e("Reinforced"));
        type("/om remove all");
        assertFalse(toolData().func_74764_b("Reinforced"));
    }

    @Test
    public void removeRefusesAToolChangedSinceItsSnapshot() {
        holdPickaxe();
        type("/om haste 2");
        // An overenchant edit after the first overmodify counts as an outside change, so removal
        // is refused and Efficiency 7 (id 32) and the Redstone data both stay.
        type("/oe efficiency 7");
        assertEquals("\u00A7cThis item was changed after its first /overmodify; removing now would lose that change.",
                type("/om remove redstone"));
        assertEquals(Collections.singletonMap(32, 7), enchantments());
        assertEquals("[2,1]", toolData().func_74781_a("Redstone").toString());
    }

    @Test
    public void removeCountsAllFormsAndNothingToRemove() {
        holdPickaxe();
        // With no overmodify yet there is no history, which has its own message, apart from the
        // empty case at the end.
        assertEquals("\u00A7cThis item has no modifier history from this version of /overmodify.", type("/om remove all"));
        type("/om haste 4");
        type("/om reinforced");
        type("/om haste 2");
        // The history holds seven entries here (haste 4, reinforced, haste 2); "all 2" takes two
        // of them, whatever their modifier.
        assertEquals("\u00A7aRemoved 2 command-applied modifier applications.", type("/om remove all 2"));
        // lapis was never applied by the command on this tool, so there is nothing of it to
        // remove.
        assertEquals("\u00A7cThat modifier was not applied by /overmodify on this item.", type("/om remove lapis"));
        type("/om remove redstone 2");
        assertEquals("[2,1]", toolData().func_74781_a("Redstone").toString());
        // "all" as the amount removes every Redstone entry and drops its key, while Reinforced
        // keeps 1.
        type("/om remove redstone all");
        assertFalse(toolData().func_74764_b("Redstone"));
        assertEquals(1, toolData().func_74762_e("Reinforced"));
        // Applications replaced by a string tag no longer reads as a list, and the command then
        // has nothing to remove.
        player.func_71045_bC().func_77978_p().func_74775_l("OverEnchantModifierHistory").func_74782_a("Applications", new NBTTagString("x"));
        assertEquals("\u00A7cThere are no command-applied modifiers to remove.", type("/om remove all"));
    }

    @Test
    public void listShowsTheModifiers() {
        // Page 2 of a one-page list gives page 1, with the three modifiers in name order.
        assertEquals("\u00A76Registered Tinkers modifiers - page 1/1\n\u00A7elapis\u00A77 - ModLapis\n"
                + "\u00A7eredstone\u00A77 - ModRedstone\n\u00A7ereinforced\u00A77 - ModReinforced", type("/om list 2"));
    }

    @Test
    public void tabCompletesKeywordsModifiersAndAll() {
        // The keyword "remove" comes before the modifier names, and "apply" is not offered for
        // "re".
        assertEquals(Arrays.asList("remove", "redstone", "reinforced"), server.getPossibleCommands(player, "/om re"));
        // After remove, "all" comes first and every registered modifier is offered, applied or
        // not.
        assertEquals(Arrays.asList("all", "lapis", "redstone", "reinforced"), server.getPossibleCommands(player, "/om remove "));
        assertEquals(Arrays.asList("redstone", "reinforced"), server.getPossibleCommands(player, "/om apply re"));
        // For the amount after a remove target only "all" is offered.
        assertEquals(Collections.singletonList("all"), server.getPossibleCommands(player, "/om remove redstone a"));
        // An amount after a bare modifier name gets no completion.
        assertTrue(server.getPossibleCommands(player, "/om haste ").isEmpty());
    }

    @Test
    public void refusesOtherItemsToolsWithoutDataAndUnknownModifiers() {
        hold(new ItemStack(Items.diamond_pickaxe));
        assertEquals("\u00A7cHold a Tinkers' Construct item in your main hand.", type("/om haste"));
        hold(new ItemStack(TinkerTools.pickaxe));
        assertEquals("\u00A7cThe held Tinkers' item has no tool data.", type("/om haste"));
        holdPickaxe();
        // emerald is not among the three registered modifiers.
        assertEquals("\u00A7cUnknown or incompatible modifier. Use /overmodify list.", type("/om emerald"));
        // Amounts are bounded at 1000 through func_71532_a.
        assertEquals("\u00A7cThe number you have entered (1001) is too big, it must be at most 1000", type("/om haste 1001"));
    }

    @Test
    public void aCancelledModifyEventKeepsNothing() {
        String before = holdPickaxe().func_77978_p().toString();
        // This listener cancels every event it gets; Event.setCanceled throws for an event that is
        // not cancelable, so the modify event must be cancelable for this line to work.
        IEventListener cancel = event -> event.setCanceled(true);
        MinecraftForge.EVENT_BUS.register(cancel);
        try {
            assertEquals("\u00A7cThe modifier application was cancelled by another mod.", type("/om haste 2"));
        } finally {
            // Unregistering in finally keeps the cancelling listener off the shared static bus for
            // later tests, even when the assertion fails.
            MinecraftForge.EVENT_BUS.unregister(cancel);
        }
        // A cancelled application must leave the whole tag as built, with no history added.
        assertEquals(before, player.func_71045_bC().func_77978_p().toString());
    }

    @Test
    public void wrongArgumentCountsGiveTheUsage() {
        String usage = "\u00A7cUsage: /overmodify <modifier> [amount], /overmodify apply <modifier> [amount], "
                + "/overmodify remove <modifier|all> [amount|all], or /overmodify list [page]";
        // No arguments and extra arguments both give the full usage, while remove alone gives only
        // its own.
        assertEquals(usage, type("/om"));
        assertEquals(usage, type("/om apply haste 1 2"));
        assertEquals("\u00A7cUsage: /overmodify remove <modifier|all> [amount|all]", type("/om remove"));
    }
}
