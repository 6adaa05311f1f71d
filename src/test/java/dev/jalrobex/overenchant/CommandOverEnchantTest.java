/*
 * Checks the overenchant command and its aliases through ServerFixture. Each test holds a stack,
 * types lines as the level-2 player and compares the chat that comes back with the enchantments
 * left on the held item. The keys in the expected maps are the ids Enchantment assigns, such as 16
 * for Sharpness, 20 for Fire Aspect and 35 for Fortune. JUnit makes a new instance for each test
 * method, so each test gets its own CommandHandler and player.
 */
package dev.jalrobex.overenchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

public class CommandOverEnchantTest extends ServerFixture {
    @Test
    public void startRegistersBothCommandsByNameAndAliasForLevelTwo() {
        // Both list headers, "Registered enchantments" and "Registered Tinkers modifiers", start
        // with this prefix, so one loop covers the overenchant and overmodify names alike.
        for (String name : Arrays.asList("overenchant", "oe", "overmodify", "om", "tinkermodify")) {
            assertTrue(name, type("/" + name + " list").startsWith("\u00A76Registered"));
        }
        // The test expects level 1 to fail the permission check, and the expected refusal is the
        // text CommandHandler itself sends, so the command body never runs.
        EntityPlayerMP guest = new EntityPlayerMP(1);
        server.executeCommand(guest, "/oe list");
        assertEquals(Collections.singletonList("\u00A7cYou do not have permission to use this command."), guest.chat);
    }

    @Test
    public void setsAnEnchantmentAboveItsVanillaLevel() {
        // Level 10 is above Sharpness's vanilla maximum of 5, and the map shows it kept under id
        // 16.
        hold(new ItemStack(Items.diamond_sword));
        assertEquals("\u00A7aSet Sharpness to level 10.", type("/oe sharpness 10"));
        assertEquals(Collections.singletonMap(16, 10), enchantments());
        // The held stack is compared with slot 0 of field_71069_bz.clientSlots, so the edit must
        // reach that copy too, not only the inventory.
        assertEquals(player.func_71045_bC().toString(), String.valueOf(player.field_71069_bz.clientSlots[0]));
    }

    @Test
    public void levelZeroRemovesOneAndKeepsTheOthers() {
        hold(new ItemStack(Items.diamond_sword));
        type("/oe sharpness 10");
        type("/oe fire_aspect 255");
        // Removal accepts the numeric id 16 as well as a name; only Sharpness goes, and Fire
        // Aspect (20) stays at 255.
        assertEquals("\u00A7aRemoved Sharpness from the held item.", type("/oe 16 0"));
        assertEquals(Collections.singletonMap(20, 255), enchantments());
        // Level 0 for an enchantment the item lacks is an error, not a silent no-op.
        assertEquals("\u00A7cThat item does not have Smite.", type("/oe smite 0"));
    }

    @Test
    public void aSingleBookBecomesAnEnchantedBook() {
        // hold returns the very stack the player holds, so the assertions on book expect the
        // command to change this object's item in place rather than hand over a new stack.
        ItemStack book = hold(new ItemStack(Items.field_151122_aG));
        assertTrue(type("/oe minecraft:protection 7").startsWith("\u00A7a"));
        type("/oe thorns 3");
        assertEquals(Items.field_151134_bR, book.func_77973_b());
        // The levels sit under StoredEnchantments as shorts, in the order they were set:
        // protection 7 (id 0), then thorns 3 (id 7).
        assertEquals("{StoredEnchantments:[{id:0s,lvl:7s},{id:7s,lvl:3s}]}", book.func_77978_p().toString());
        type("/oe 0 0");
        assertEquals(Collections.singletonMap(7, 3), enchantments());
    }

    @Test
    public void listShowsTheRequestedPageAndTheLastOneBeyondIt() {
        String[] page = type("/oe list 2").split("\n");
        // A header plus ten entries means ten enchantments a page, so 24 give three pages; page 2
        // opens with the eleventh by id, 18, after ids 0-7, 16 and 17.
        assertEquals(11, page.length);
        assertEquals("\u00A76Registered enchantments - page 2/3", page[0]);
        assertEquals("\u00A7e18\u00A77 - Bane of Arthropods (bane_of_arthropods)", page[1]);
        // Page 9 is past the end and gives the last page instead of an error; page 3 opens with
        // the 21st id, 50.
        assertTrue(type("/oe list 9").startsWith("\u00A76Registered enchantments - page 3/3\n\u00A7e50"));
    }

    @Test
    public void tabCompletesOnlyTheFirstWord() {
        // Completions follow id order, not the alphabet: fire_protection (1) before fire_aspect
        // (20), and the keyword list before looting (21), luck_of_the_sea (61) and lure (62).
        assertEquals(Arrays.asList("fire_protection", "fire_aspect"), server.getPossibleCommands(player, "/oe fire"));
        assertEquals(Arrays.asList("list", "looting", "luck_of_the_sea", "lure"), server.getPossibleCommands(player, "/oe l"));
        assertTrue(server.getPossibleCommands(player, "/oe sharpness ").isEmpty());
    }

    @Test
    public void anyNameOrTheIdSelectsTheSameEnchantment() {
        // Six spellings of one enchantment: its short name, camel case, namespaced, the
        // func_77320_a key, the bare internal name and the id; level i + 1 differs each pass, so a
        // wrong match would show.
        String[] queries = { "fire_aspect", "FireAspect", "minecraft:fire_aspect", "enchantment.fire", "fire", "20" };
        for (int i = 0; i < queries.length; i++) {
            hold(new ItemStack(Items.diamond_sword));
            type("/oe " + queries[i] + " " + (i + 1));
            assertEquals(queries[i], Collections.singletonMap(20, i + 1), enchantments());
        }
        // A truncated name, an id with no enchantment (9), one past the 256 slots and a negative
        // one all give the same message.
        for (String unknown : Arrays.asList("fireaspec", "9", "256", "-1")) {
            assertEquals("\u00A7cUnknown or ambiguous enchantment. Use /overenchant list.", type("/oe " + unknown + " 1"));
        }
    }

    @Test
    public void refusesConflictsWrongItemsSameLevelsAndBookStacks() {
        hold(new ItemStack(Items.diamond_pickaxe));
        // Fortune 5 sets up three refusals: Silk Touch shares Fortune's group, Sharpness is for
        // weapons, and the same level again is refused.
        type("/oe fortune 5");
        assertEquals("\u00A7cSilk Touch conflicts with Fortune.", type("/oe silk_touch 1"));
        assertEquals("\u00A7cThat enchantment cannot normally be applied to this item.", type("/oe sharpness 1"));
        assertEquals("\u00A7cThat item already has Fortune 5.", type("/oe fortune 5"));
        // 256 breaks the 0-255 bound with func_71532_a's text, and the map then shows that none of
        // the refused commands touched Fortune 5.
        assertEquals("\u00A7cThe number you have entered (256) is too big, it must be at most 255", type("/oe fortune 256"));
        assertEquals(Collections.singletonMap(35, 5), enchantments());
        hold(new ItemStack(Items.field_151122_aG, 2));
        assertEquals("\u00A7cHold exactly one regular book when creating an enchanted book.", type("/oe protection 1"));
        // The refused stack of two must also be left with no tag at all.
        assertFalse(player.func_71045_bC().func_77942_o());
        // A null stack leaves the hand empty.
        hold(null);
        assertEquals("\u00A7cYou must hold an item in your main hand.", type("/oe fortune 1"));
    }

    @Test
    public void wrongArgumentCountsGiveTheUsage() {
        // Too few and too many arguments both give the usage text, with the "Usage: " prefix added
        // by WrongUsageException.
        assertEquals("\u00A7cUsage: /overenchant <enchantment name|id> <0-255> or /overenchant list [page]", type("/oe sharpness"));
        assertEquals("\u00A7cUsage: /overenchant <enchantment name|id> <0-255> or /overenchant list [page]", type("/oe a 1 2"));
    }
}
