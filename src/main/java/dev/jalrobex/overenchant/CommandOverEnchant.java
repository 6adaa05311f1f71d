/*
 * Implements a chat command that sets, changes or removes one enchantment at any level from 0 to
 * 255 on the sender's held item, and lists every registered enchantment in pages. The execute
 * method resolves the enchantment by numeric id or by a loose name match, copies the item's
 * current enchantments into an ordered map, edits that map and writes it back before syncing the
 * player's inventory. Name resolution, display text and tab suggestions all share the same
 * normalize, display-name and vanilla-name helpers, so every suggested name resolves back to its
 * enchantment.
 */
package dev.jalrobex.overenchant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.StatCollector;

public final class CommandOverEnchant extends CommandBase {
    /**
     * Upper bound passed with args[1] at the level parse; the lower bound of 0 is what selects the
     * removal path.
     */
    private static final int MAX_SAFE_LEVEL = 255;
    /**
     * Page size for the list subcommand; with 24 registered enchantments it gives 3 pages.
     */
    private static final int ENCHANTMENTS_PER_PAGE = 10;

    @Override
    public String func_71517_b() {
        return "overenchant";
    }

    @Override
    public List func_71514_a() {
        return Arrays.asList("oe");
    }

    @Override
    public String func_71518_a(final ICommandSender sender) {
        return "/overenchant <enchantment name|id> <0-255> or /overenchant list [page]";
    }

    @Override
    public int func_82362_a() {
        return 2;
    }

    @Override
    public void func_71515_b(final ICommandSender sender, final String[] args) {
        // The "list" check, in any letter case, runs before the argument-count check, so
        // "/overenchant list" with one argument is not treated as a usage error. With no page
        // argument, page 1 is shown.
        if (args.length >= 1 && "list".equalsIgnoreCase(args[0])) {
            final int page = args.length >= 2 ? func_71528_a(sender, args[1], 1) : 1;
            showEnchantments(sender, page);
            return;
        }
        if (args.length != 2) {
            throw new WrongUsageException(func_71518_a(sender));
        }

        final EntityPlayerMP player = func_71521_c(sender);
        final ItemStack heldItem = player.func_71045_bC();
        if (heldItem == null) {
            send(sender, EnumChatFormatting.RED + "You must hold an item in your main hand.");
            return;
        }

        // The name or id is resolved before args[1] is looked at, so an unknown or ambiguous name
        // is reported even when the level is also bad.
        final Enchantment enchantment = findEnchantment(args[0]);
        if (enchantment == null) {
            send(sender, EnumChatFormatting.RED + "Unknown or ambiguous enchantment. Use /overenchant list.");
            return;
        }

        final int level = func_71532_a(sender, args[1], 0, MAX_SAFE_LEVEL);
        // Writing converts the plain book item to an enchanted book for the whole stack, so only a
        // single book is accepted here.
        if (heldItem.func_77973_b() == Items.field_151122_aG && heldItem.field_77994_a != 1) {
            send(sender, EnumChatFormatting.RED + "Hold exactly one regular book when creating an enchanted book.");
            return;
        }

        @SuppressWarnings("unchecked")
        final Map<Integer, Integer> enchantments = new LinkedHashMap<Integer, Integer>(EnchantmentHelper.func_82781_a(heldItem));
        final Integer currentLevel = enchantments.get(enchantment.field_77352_x);

        // Level 0 means removal. This path skips the applicability and conflict checks, so an
        // enchantment can always be removed if present.
        if (level == 0) {
            if (currentLevel == null) {
                send(sender, EnumChatFormatting.RED + "That item does not have " + displayName(enchantment) + ".");
                return;
            }
            enchantments.remove(enchantment.field_77352_x);
            writeEnchantments(heldItem, enchantments);
            sync(player);
            send(sender, EnumChatFormatting.GREEN + "Removed " + displayName(enchantment) + " from the held item.");
            return;
        }

        if (!canApply(enchantment, heldItem)) {
            send(sender, EnumChatFormatting.RED + "That enchantment cannot normally be applied to this item.");
            return;
        }
        // Each other enchantment already on the item is tested in both directions. Ids outside the
        // registry array and empty registry slots are skipped rather than treated as conflicts.
        // The entry for the same id is skipped too, so re-levelling an enchantment never conflicts
        // with itself.
        for (final Integer otherId : enchantments.keySet()) {
            if (otherId == enchantment.field_77352_x || otherId < 0 || otherId >= Enchantment.field_77331_b.length) continue;
            final Enchantment other = Enchantment.field_77331_b[otherId];
            if (other == null) continue;
            if (!enchantment.func_77326_a(other) || !other.func_77326_a(enchantment)) {
                send(sender, EnumChatFormatting.RED + displayName(enchantment) + " conflicts with " + displayName(other) + ".");
                return;
            }
        }
        // An identical level is rejected. A different level falls through to put, which replaces
        // the value while keeping the key's position in the map.
        if (currentLevel != null && currentLevel == level) {
            send(sender, EnumChatFormatting.RED + "That item already has " + displayName(enchantment) + " " + level + ".");
            return;
        }

        enchantments.put(enchantment.field_77352_x, level);
        writeEnchantments(heldItem, enchantments);
        sync(player);
        send(sender, EnumChatFormatting.GREEN + "Set " + displayName(enchantment) + " to level " + level + ".");
    }

    private static boolean canApply(final Enchantment enchantment, final ItemStack stack) {
        // Plain and enchanted books pass for every enchantment, so the enchantment's own check is
        // consulted only for other items.
        return isBook(stack) || enchantment.func_92089_a(stack);
    }

    private static void writeEnchantments(final ItemStack stack, final Map<Integer, Integer> enchantments) {
        // A plain book turns into an enchanted book; its stored enchantments are cleared before rewriting.
        if (stack.func_77973_b() == Items.field_151122_aG) {
            stack.func_150996_a(Items.field_151134_bR);
        }
        if (stack.func_77973_b() == Items.field_151134_bR && stack.func_77942_o()) {
            stack.func_77978_p().func_82580_o("StoredEnchantments");
        }
        EnchantmentHelper.func_82782_a(enchantments, stack);
    }

    private static boolean isBook(final ItemStack stack) {
        return stack.func_77973_b() == Items.field_151122_aG || stack.func_77973_b() == Items.field_151134_bR;
    }

    /**
     * Called after each writeEnchantments, on both the remove path and the set path, once the
     * stack has been modified.
     */
    private static void sync(final EntityPlayerMP player) {
        player.field_71071_by.func_70296_d();
        player.field_71069_bz.func_75142_b();
    }

    /**
     * A numeric query is looked up directly by array index. An id out of range, or pointing at an
     * empty slot, yields null. Any other query is normalized and compared against every registered
     * enchantment.
     */
    private static Enchantment findEnchantment(final String query) {
        try {
            final int id = Integer.parseInt(query);
            return id >= 0 && id < Enchantment.field_77331_b.length ? Enchantment.field_77331_b[id] : null;
        } catch (final NumberFormatException ignored) {
            final String wanted = normalize(query);
            Enchantment match = null;
            for (final Enchantment enchantment : Enchantment.field_77331_b) {
                if (enchantment == null || !matches(enchantment, wanted)) continue;
                // A second, different enchantment matching the same query makes the result null
                // (ambiguous). The same instance seen twice does not.
                if (match != null && match != enchantment) return null;
                match = enchantment;
            }
            return match;
        }
    }

    /**
     * The query matches if it equals, after normalization, the raw key, the key without
     * "enchantment.", the translated name, the vanilla name, or that name with "minecraft:". The
     * prefixed form is only tried for enchantments that have a vanilla name.
     */
    private static boolean matches(final Enchantment enchantment, final String wanted) {
        final String internal = enchantment.func_77320_a();
        final String translated = displayName(enchantment);
        final String vanillaName = canonicalVanillaName(enchantment);
        return normalize(internal).equals(wanted)
                || normalize(stripEnchantmentPrefix(internal)).equals(wanted)
                || normalize(translated).equals(wanted)
                || normalize(vanillaName).equals(wanted)
                || (!vanillaName.isEmpty() && normalize("minecraft:" + vanillaName).equals(wanted));
    }

    /**
     * A translation equal to its key is taken as missing, and the key without its "enchantment."
     * prefix is shown instead; for example "enchantment.foo" becomes "foo".
     */
    private static String displayName(final Enchantment enchantment) {
        final String translated = StatCollector.func_74838_a(enchantment.func_77320_a());
        return translated.equals(enchantment.func_77320_a())
                ? stripEnchantmentPrefix(enchantment.func_77320_a())
                : translated;
    }

    private static String stripEnchantmentPrefix(final String value) {
        return value.startsWith("enchantment.") ? value.substring("enchantment.".length()) : value;
    }

    /**
     * Lower-cases with Locale.ROOT and keeps only letters and digits. "Bane of Arthropods",
     * "bane_of_arthropods" and "minecraft:bane_of_arthropods" become "baneofarthropods",
     * "baneofarthropods" and "minecraftbaneofarthropods"; null becomes an empty string.
     */
    private static String normalize(final String value) {
        final String lower = value == null ? "" : value.toLowerCase(Locale.ROOT);
        final StringBuilder result = new StringBuilder(lower.length());
        for (int i = 0; i < lower.length(); i++) {
            final char c = lower.charAt(i);
            if (Character.isLetterOrDigit(c)) result.append(c);
        }
        return result.toString();
    }

    /**
     * Prefers the vanilla name and otherwise uses the display name, lower-cased with spaces turned
     * into underscores. Since normalize drops the underscores, the result always matches this
     * enchantment again in matches.
     */
    private static String suggestionName(final Enchantment enchantment) {
        String name = canonicalVanillaName(enchantment);
        if (name.isEmpty()) name = displayName(enchantment);
        return name.toLowerCase(Locale.ROOT).replace(' ', '_');
    }

    private static void showEnchantments(final ICommandSender sender, final int requestedPage) {
        final List<Enchantment> available = new ArrayList<Enchantment>();
        for (final Enchantment enchantment : Enchantment.field_77331_b) {
            if (enchantment != null) available.add(enchantment);
        }
        // Ceiling division with a minimum of one page: 24 entries give (24 + 9) / 10 = 3, and an
        // empty registry still reports 1 page.
        final int pages = Math.max(1, (available.size() + ENCHANTMENTS_PER_PAGE - 1) / ENCHANTMENTS_PER_PAGE);
        // A page past the end is clamped to the last page instead of printing an empty list.
        final int page = Math.min(requestedPage, pages);
        send(sender, EnumChatFormatting.GOLD + "Registered enchantments - page " + page + "/" + pages);
        // Page 3 of 24 entries gives start 20 and end min(30, 24) = 24.
        final int start = (page - 1) * ENCHANTMENTS_PER_PAGE;
        final int end = Math.min(start + ENCHANTMENTS_PER_PAGE, available.size());
        for (int i = start; i < end; i++) {
            final Enchantment enchantment = available.get(i);
            // Each line shows the numeric id, the display name and the suggestion name, and either
            // the id or the name can be typed back into the command.
            send(sender, EnumChatFormatting.YELLOW + String.valueOf(enchantment.field_77352_x) + EnumChatFormatting.GRAY
                    + " - " + displayName(enchantment) + " (" + suggestionName(enchantment) + ")");
        }
    }

    private static void send(final ICommandSender sender, final String message) {
        sender.func_145747_a(new ChatComponentText(message));
    }

    @Override
    public List func_71516_a(final ICommandSender sender, final String[] args) {
        // Only the first argument gets suggestions. These are "list" plus one suggestion name per
        // registered enchantment, handed to func_71531_a along with args.
        if (args.length != 1) return null;
        final List<String> suggestions = new ArrayList<String>();
        suggestions.add("list");
        for (final Enchantment enchantment : Enchantment.field_77331_b) {
            if (enchantment != null) suggestions.add(suggestionName(enchantment));
        }
        return func_71531_a(args, suggestions);
    }

    /**
     * Compares by identity against the enchantment fields listed below. Any other enchantment gets
     * an empty string, which makes suggestionName fall back to the display name and makes matches
     * skip the "minecraft:" form.
     */
    private static String canonicalVanillaName(final Enchantment enchantment) {
        if (enchantment == Enchantment.field_77332_c) return "protection";
        if (enchantment == Enchantment.field_77329_d) return "fire_protection";
        if (enchantment == Enchantment.field_77330_e) return "feather_falling";
        if (enchantment == Enchantment.field_77327_f) return "blast_protection";
        if (enchantment == Enchantment.field_77328_g) return "projectile_protection";
        if (enchantment == Enchantment.field_77340_h) return "respiration";
        if (enchantment == Enchantment.field_77341_i) return "aqua_affinity";
        if (enchantment == Enchantment.field_92091_k) return "thorns";
        if (enchantment == Enchantment.field_77338_j) return "sharpness";
        if (enchantment == Enchantment.field_77339_k) return "smite";
        if (enchantment == Enchantment.field_77336_l) return "bane_of_arthropods";
        if (enchantment == Enchantment.field_77337_m) return "knockback";
        if (enchantment == Enchantment.field_77334_n) return "fire_aspect";
        if (enchantment == Enchantment.field_77335_o) return "looting";
        if (enchantment == Enchantment.field_77349_p) return "efficiency";
        if (enchantment == Enchantment.field_77348_q) return "silk_touch";
        if (enchantment == Enchantment.field_77347_r) return "unbreaking";
        if (enchantment == Enchantment.field_77346_s) return "fortune";
        if (enchantment == Enchantment.field_77345_t) return "power";
        if (enchantment == Enchantment.field_77344_u) return "punch";
        if (enchantment == Enchantment.field_77343_v) return "flame";
        if (enchantment == Enchantment.field_77342_w) return "infinity";
        if (enchantment == Enchantment.field_151370_z) return "luck_of_the_sea";
        if (enchantment == Enchantment.field_151369_A) return "lure";
        return "";
    }
}
