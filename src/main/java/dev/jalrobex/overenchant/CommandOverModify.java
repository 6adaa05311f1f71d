/*
 * Implements a server command that applies, removes and lists tconstruct tool modifiers on the
 * held item without spending materials or modifier slots. Applying finds a registered modifier
 * whose recipe fits the held item and posts a ModifyEvent for each application. It then runs the
 * modifier under a temporarily huge slot count and logs the application in the item's NBT. The
 * first application stores a snapshot of the item's tag. Removal drops log entries, then rebuilds
 * the item by restoring that snapshot and replaying what is left, keeping current wear and
 * experience. Both mutating paths keep a copy of the held stack and write it back into the held
 * slot when a step throws.
 */
package dev.jalrobex.overenchant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;
import net.minecraftforge.common.MinecraftForge;

import tconstruct.library.crafting.ModifyBuilder;
import tconstruct.library.event.ModifyEvent;
import tconstruct.library.modifier.IModifyable;
import tconstruct.library.modifier.ItemModifier;
import tconstruct.modifiers.tools.ItemModTypeFilter;

public final class CommandOverModify extends CommandBase {
    private static final int MODIFIERS_PER_PAGE = 10;
    /**
     * Caps both the apply count and a numeric remove count.
     */
    private static final int MAX_APPLICATIONS_PER_COMMAND = 1000;
    /**
     * Root key of the compound holding the snapshot and the application log; its presence is what
     * marks an item as changed by this command.
     */
    private static final String HISTORY_TAG = "OverEnchantModifierHistory";
    private static final String HISTORY_BASE_TAG = "OriginalItemTag";
    private static final String HISTORY_APPLICATIONS_TAG = "Applications";

    @Override
    public String func_71517_b() {
        return "overmodify";
    }

    @Override
    public List func_71514_a() {
        return Arrays.asList("om", "tinkermodify");
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/overmodify <modifier> [amount], /overmodify apply <modifier> [amount], /overmodify remove <modifier|all> [amount|all], or /overmodify list [page]";
    }

    @Override
    public int func_82362_a() {
        return 2;
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        if (args.length >= 1 && "list".equalsIgnoreCase(args[0])) {
            int page = args.length >= 2 ? func_71528_a(sender, args[1], 1) : 1;
            showModifiers(sender, page);
            return;
        }

        if (args.length >= 1 && "remove".equalsIgnoreCase(args[0])) {
            removeTrackedModifiers(sender, args);
            return;
        }

        // A leading "apply" only shifts the arguments by one, so "/overmodify attack 3" and
        // "/overmodify apply attack 3" parse the same.
        int offset = args.length > 0 && "apply".equalsIgnoreCase(args[0]) ? 1 : 0;
        // After the offset, one or two arguments must remain: the modifier name and an optional
        // count.
        if (args.length < offset + 1 || args.length > offset + 2) {
            throw new WrongUsageException(func_71518_a(sender));
        }

        EntityPlayerMP player = func_71521_c(sender);
        ItemStack held = player.func_71045_bC();
        if (held == null || !(held.func_77973_b() instanceof IModifyable)) {
            send(sender, EnumChatFormatting.RED + "Hold a Tinkers' Construct item in your main hand.");
            return;
        }
        if (!held.func_77942_o()) {
            send(sender, EnumChatFormatting.RED + "The held Tinkers' item has no tool data.");
            return;
        }

        IModifyable modifiable = (IModifyable) held.func_77973_b();
        // findModifier already filters by compatibility, so null here covers both unknown names
        // and names with no variant that fits this item.
        ItemModifier modifier = findModifier(args[offset], held, modifiable);
        if (modifier == null) {
            send(sender, EnumChatFormatting.RED + "Unknown or incompatible modifier. Use /overmodify list.");
            return;
        }

        // Defaults to one application; an explicit count is parsed with
        // MAX_APPLICATIONS_PER_COMMAND as its limit.
        int amount = args.length == offset + 2 ? func_71532_a(sender, args[offset + 1], 1, MAX_APPLICATIONS_PER_COMMAND) : 1;

        // Built once and reused on every pass; applyWithoutCost hands the modifier a fresh copy
        // each time, so this array stays intact.
        ItemStack[] recipe = applicationRecipe(modifier);
        if (recipe.length == 0) {
            send(sender, EnumChatFormatting.RED + "That registry entry is not an applicable tool modifier.");
            return;
        }
        if (!passesCompatibilityCheck(modifier, held, modifiable, recipe)) {
            send(sender, EnumChatFormatting.RED + displayName(modifier) + " is not compatible with this item.");
            return;
        }

        // Taken before ensureHistory, so restoring it also discards a history compound this
        // command just created.
        ItemStack backup = held.func_77946_l();
        int applied = 0;
        try {
            // Runs before the loop, so any snapshot it stores excludes every application made by
            // this command.
            ensureHistory(held);
            for (int i = 0; i < amount; i++) {
                ModifyEvent event = new ModifyEvent(modifier, modifiable, held);
                // A cancelled event stops the loop but keeps the applications already made: for
                // amount 5 cancelled on the third pass, applied is 2 and the item keeps two.
                if (MinecraftForge.EVENT_BUS.post(event)) break;
                applyWithoutCost(modifier, held, modifiable, recipe);
                appendHistory(held, commandName(modifier));
                applied++;
            }
        } catch (Throwable problem) {
            // Writing the backup into the selected hotbar slot replaces the partly modified stack,
            // including any history it gained.
            player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, backup);
            sync(player);
            send(sender, EnumChatFormatting.RED + "The modifier rejected this item; no changes were kept.");
            return;
        }
        // Reached only when the very first event was cancelled; restoring the backup drops the
        // empty history that ensureHistory may have added.
        if (applied == 0) {
            player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, backup);
            sync(player);
            send(sender, EnumChatFormatting.RED + "The modifier application was cancelled by another mod.");
            return;
        }

        sync(player);
        send(sender, EnumChatFormatting.GREEN + "Applied " + displayName(modifier) + " "
                + applied + (applied == 1 ? " time" : " times") + " without consuming materials or modifier slots.");
    }

    /**
     * Parses the request, drops matching log entries newest first, checks that the full log still
     * reproduces the held item, then rebuilds the item from the snapshot with the shortened log.
     */
    private static void removeTrackedModifiers(ICommandSender sender, String[] args) {
        if (args.length < 2 || args.length > 3) {
            throw new WrongUsageException("/overmodify remove <modifier|all> [amount|all]");
        }

        EntityPlayerMP player = func_71521_c(sender);
        ItemStack held = player.func_71045_bC();
        if (held == null || !(held.func_77973_b() instanceof IModifyable) || !held.func_77942_o()) {
            send(sender, EnumChatFormatting.RED + "Hold a Tinkers' Construct item in your main hand.");
            return;
        }

        NBTTagCompound root = held.func_77978_p();
        // Without the history compound there is no snapshot to rebuild from.
        if (!root.func_74764_b(HISTORY_TAG)) {
            send(sender, EnumChatFormatting.RED + "This item has no modifier history from this version of /overmodify.");
            return;
        }

        NBTTagCompound history = root.func_74775_l(HISTORY_TAG);
        NBTTagList applications = history.func_150295_c(HISTORY_APPLICATIONS_TAG, 8);
        if (applications.func_74745_c() == 0) {
            send(sender, EnumChatFormatting.RED + "There are no command-applied modifiers to remove.");
            return;
        }

        // "all" as the modifier removes entries of every modifier, all of them unless an amount is
        // given; "all" as the amount removes every match of the named one.
        boolean everyModifier = "all".equalsIgnoreCase(args[1]);
        // Normalized like the logged names, so case, spaces and underscores in the argument do not
        // matter.
        String wanted = normalize(args[1]);
        int requested = 1;
        // True only for the two-argument "remove all"; with "remove all 3" it stays false and
        // requested becomes 3.
        boolean removeEveryMatch = everyModifier && args.length == 2;
        if (args.length == 3) {
            if ("all".equalsIgnoreCase(args[2])) {
                removeEveryMatch = true;
            } else {
                requested = func_71532_a(sender, args[2], 1, MAX_APPLICATIONS_PER_COMMAND);
            }
        }

        List<String> remaining = new ArrayList<String>();
        for (int i = 0; i < applications.func_74745_c(); i++) {
            remaining.add(applications.func_150307_f(i));
        }
        // The full log before removal, replayed below to check the item against its own history.
        List<String> recorded = new ArrayList<String>(remaining);

        // Newest applications are removed first.
        int removed = 0;
        // Walking backwards picks the newest entries first and keeps lower indices valid after
        // each remove. Example: log [a, b, a, c] with "remove a" drops index 2, then skips index 0
        // because requested is 1, leaving [a, b, c].
        for (int i = remaining.size() - 1; i >= 0; i--) {
            if (!everyModifier && !normalize(historyModifierName(remaining.get(i))).equals(wanted)) continue;
            if (!removeEveryMatch && removed >= requested) continue;
            remaining.remove(i);
            removed++;
        }

        if (removed == 0) {
            send(sender, EnumChatFormatting.RED + "That modifier was not applied by /overmodify on this item.");
            return;
        }

        ItemStack backup = held.func_77946_l();
        try {
            // Replaying every recorded application must give back the held item. Otherwise it was
            // changed since the snapshot in another way, at a tool station for example, and a rebuild
            // would lose that change.
            ItemStack replayed = held.func_77946_l();
            // rebuildFromHistory copies current wear, experience, display and RepairCost onto its
            // result, so those never fail this comparison; any other tag difference does.
            rebuildFromHistory(replayed, (IModifyable) held.func_77973_b(), history, recorded);
            if (!replayed.func_77978_p().equals(held.func_77978_p())) {
                send(sender, EnumChatFormatting.RED + "This item was changed after its first /overmodify; removing now would lose that change.");
                return;
            }
            // Only now is the held stack itself rewritten, with the shortened log.
            rebuildFromHistory(held, (IModifyable) held.func_77973_b(), history, remaining);
        } catch (Throwable problem) {
            player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, backup);
            sync(player);
            send(sender, EnumChatFormatting.RED + "The item could not be rebuilt; no changes were kept.");
            return;
        }
        sync(player);
        send(sender, EnumChatFormatting.GREEN + "Removed " + removed
                + " command-applied modifier " + (removed == 1 ? "application." : "applications."));
    }

    // Stores a snapshot of the item before the first command application.
    private static void ensureHistory(ItemStack tool) {
        NBTTagCompound root = tool.func_77978_p();
        // Returns early once a history exists, so later commands keep the first snapshot rather
        // than one that already includes applications.
        if (root.func_74764_b(HISTORY_TAG)) return;
        NBTTagCompound history = new NBTTagCompound();
        // Copied before the history compound is attached, so the snapshot itself carries no
        // history.
        history.func_74782_a(HISTORY_BASE_TAG, root.func_74737_b());
        history.func_74782_a(HISTORY_APPLICATIONS_TAG, new NBTTagList());
        root.func_74782_a(HISTORY_TAG, history);
    }

    private static void appendHistory(ItemStack tool, String modifierName) {
        NBTTagCompound history = tool.func_77978_p().func_74775_l(HISTORY_TAG);
        // Entries carry a "point:" prefix, which rebuildFromHistory reads to replay them with the
        // single-step recipe; entries without it replay with the full registered recipe.
        history.func_150295_c(HISTORY_APPLICATIONS_TAG, 8).func_74742_a(new NBTTagString("point:" + modifierName));
    }

    // Restores the original snapshot, replays the remaining applications and keeps the current wear and progress.
    private static void rebuildFromHistory(ItemStack tool, IModifyable modifiable, NBTTagCompound oldHistory,
            List<String> remaining) {
        // Copied before the tag is replaced, so the wear and progress values read after the replay
        // come from the item as it was.
        NBTTagCompound currentRoot = (NBTTagCompound) tool.func_77978_p().func_74737_b();
        NBTTagCompound currentBase = currentRoot.func_74775_l(modifiable.getBaseTagName());

        NBTTagCompound original = (NBTTagCompound) oldHistory.func_74775_l(HISTORY_BASE_TAG).func_74737_b();
        // A second copy leaves original untouched, since it is also written into the new history
        // below.
        tool.func_77982_d((NBTTagCompound) original.func_74737_b());

        for (String historyEntry : remaining) {
            String modifierName = historyModifierName(historyEntry);
            // The lookup runs against the partly rebuilt item, so each replayed modifier must fit
            // the item as it stands at that step; a failure throws and the caller restores its
            // backup.
            ItemModifier modifier = findModifier(modifierName, tool, modifiable);
            if (modifier == null) throw new IllegalStateException("Missing modifier: " + modifierName);
            ItemStack[] recipe = historyEntry.startsWith("point:")
                    ? applicationRecipe(modifier) : copyRecipe(modifier);
            if (recipe.length == 0) {
                throw new IllegalStateException("Missing modifier recipe: " + modifierName);
            }
            applyWithoutCost(modifier, tool, modifiable, recipe);
        }

        NBTTagCompound rebuiltRoot = tool.func_77978_p();
        NBTTagCompound rebuiltBase = rebuiltRoot.func_74775_l(modifiable.getBaseTagName());
        // Taken from the pre-rebuild tag, so removing an application neither repairs the tool nor
        // resets its experience.
        preserveTag(currentBase, rebuiltBase, "Damage");
        preserveTag(currentBase, rebuiltBase, "Broken");
        preserveTag(currentBase, rebuiltBase, "ToolEXP");
        preserveTag(currentBase, rebuiltBase, "ToolLevel");
        preserveTag(currentBase, rebuiltBase, "HeadEXP");
        preserveTag(currentBase, rebuiltBase, "CheatyXP");
        preserveTag(currentRoot, rebuiltRoot, "display");
        preserveTag(currentRoot, rebuiltRoot, "RepairCost");

        // With an empty log the item keeps the snapshot's tag, which has no history compound, so
        // it counts as never changed by this command.
        if (!remaining.isEmpty()) {
            NBTTagCompound newHistory = new NBTTagCompound();
            newHistory.func_74782_a(HISTORY_BASE_TAG, original.func_74737_b());
            NBTTagList newApplications = new NBTTagList();
            for (String modifierName : remaining) {
                // Entries are written back as they were, prefix included.
                newApplications.func_74742_a(new NBTTagString(modifierName));
            }
            newHistory.func_74782_a(HISTORY_APPLICATIONS_TAG, newApplications);
            tool.func_77978_p().func_74782_a(HISTORY_TAG, newHistory);
        }
    }

    private static void preserveTag(NBTTagCompound from, NBTTagCompound to, String key) {
        // A key missing from the source is removed from the target, so a value only the snapshot
        // had does not return.
        if (from.func_74764_b(key)) {
            to.func_74782_a(key, from.func_74781_a(key).func_74737_b());
        } else {
            to.func_82580_o(key);
        }
    }

    private static String historyModifierName(String entry) {
        // For "point:attack" the result is "attack"; an entry without the prefix is returned as
        // is.
        return entry.startsWith("point:") ? entry.substring("point:".length()) : entry;
    }

    // Temporarily grants plenty of modifier slots so the application never consumes real ones.
    private static void applyWithoutCost(ItemModifier modifier, ItemStack tool,
                                         IModifyable modifiable, ItemStack[] recipe) {
        NBTTagCompound base = tool.func_77978_p().func_74775_l(modifiable.getBaseTagName());
        boolean hadSlots = base.func_74764_b("Modifiers");
        int originalSlots = base.func_74762_e("Modifiers");

        // A count of at least 1000000 is in place while the modifier runs. The finally block
        // restores the stored count, or removes the key when the item had none, so whatever the
        // modifier did to the count is discarded.
        base.func_74768_a("Modifiers", Math.max(originalSlots, 1000000));
        try {
            modifier.addMatchingEffect(tool);
            if (!applyLapisAboveVanillaCap(modifier, tool, modifiable, recipe)) {
                // A fresh copy per call keeps the caller's recipe intact across repeated
                // applications.
                modifier.modify(copyRecipe(recipe), tool);
            }
            updateUncappedLapisLevel(modifier, tool, modifiable);
            base.func_82580_o("ToRemove");
        } finally {
            if (hadSlots) {
                base.func_74768_a("Modifiers", originalSlots);
            } else {
                base.func_82580_o("Modifiers");
            }
        }
    }

    // Adds lapis progress directly once the regular modifier stops at 450.
    private static boolean applyLapisAboveVanillaCap(ItemModifier modifier, ItemStack tool,
                                                     IModifyable modifiable, ItemStack[] recipe) {
        // Only lapis filters take this path; for anything else it returns false and
        // applyWithoutCost calls modify instead.
        if (!(modifier instanceof ItemModTypeFilter) || !"lapis".equals(normalize(modifier.key))) {
            return false;
        }

        NBTTagCompound base = tool.func_77978_p().func_74775_l(modifiable.getBaseTagName());
        if (!base.func_74764_b(modifier.key)) return false;
        int[] keyPair = base.func_74759_k(modifier.key);
        // Below 450 the regular modifier still handles progress. keyPair[0] is the progress value,
        // and keyPair[1] picks the ModifierTip line rewritten below.
        if (keyPair.length < 2 || keyPair[0] < 450) return false;

        int increase = stackProgressAmount((ItemModTypeFilter) modifier, recipe);
        // A recipe with no matching ingredient would add nothing, so it throws and the caller
        // restores its backup.
        if (increase <= 0) throw new IllegalStateException("Lapis recipe did not contain a progress ingredient");
        keyPair[0] += increase;
        base.func_74783_a(modifier.key, keyPair);
        // The next step of 150 above 450 that progress has not passed: 500 gives 450 + ((49 / 150)
        // + 1) * 150 = 600, 600 stays 600, and 601 gives 750.
        int nextCap = keyPair[0] <= 450 ? 450 : 450 + (((keyPair[0] - 451) / 150) + 1) * 150;
        base.func_74778_a("ModifierTip" + keyPair[1], "\u00A79Lapis (" + keyPair[0] + "/" + nextCap + ")");
        return true;
    }

    /**
     * Adds stack size times the step of the first registered stack each input matches, so a
     * one-item recipe from applicationRecipe yields exactly that step. Only indices present in
     * both stacks and increase are checked.
     */
    private static int stackProgressAmount(ItemModTypeFilter modifier, ItemStack[] recipe) {
        int total = 0;
        for (ItemStack input : recipe) {
            if (input == null) continue;
            int count = Math.min(modifier.stacks.size(), modifier.increase.size());
            for (int i = 0; i < count; i++) {
                ItemStack registered = (ItemStack) modifier.stacks.get(i);
                if (modifier.areItemsEquivalent(input, registered)) {
                    total += input.field_77994_a * (Integer) modifier.increase.get(i);
                    break;
                }
            }
        }
        return total;
    }

    // Raises looting or fortune by one level for every 150 lapis above 450.
    private static void updateUncappedLapisLevel(ItemModifier modifier, ItemStack tool, IModifyable modifiable) {
        // Runs after the regular lapis path too, so the level is rewritten whenever progress is at
        // or above 450.
        if (!"lapis".equals(normalize(modifier.key))) return;

        NBTTagCompound base = tool.func_77978_p().func_74775_l(modifiable.getBaseTagName());
        int[] keyPair = base.func_74759_k(modifier.key);
        if (keyPair.length == 0 || keyPair[0] < 450) return;

        // Level 3 at 450, one more per full 150: 599 gives 3, 600 gives 4, 750 gives 5.
        int level = 3 + ((keyPair[0] - 450) / 150);
        Map enchantments = EnchantmentHelper.func_82781_a(tool);
        List<String> traits;
        try {
            // getTraits is looked up by reflection; an item without it, or any failure, leaves the
            // enchantments unchanged.
            String[] traitArray = (String[]) tool.func_77973_b().getClass().getMethod("getTraits").invoke(tool.func_77973_b());
            traits = Arrays.asList(traitArray);
        } catch (Throwable ignored) {
            return;
        }
        // A weapon trait sets one enchantment id and a harvest trait the other; an item with both
        // traits gets both.
        if (traits.contains("weapon")) enchantments.put(Enchantment.field_77335_o.field_77352_x, level);
        if (traits.contains("harvest")) enchantments.put(Enchantment.field_77346_s.field_77352_x, level);
        EnchantmentHelper.func_82782_a(enchantments, tool);
    }

    // Tests the recipe on a copy with unlimited slots and the modifier's own tag cleared.
    private static boolean passesCompatibilityCheck(ItemModifier modifier, ItemStack held,
                                                    IModifyable modifiable, ItemStack[] recipe) {
        // The type check comes first, so items of the wrong kind never reach matches.
        if (!modifier.validType(modifiable)) return false;
        // The probe is a copy, so the test leaves the held item untouched.
        ItemStack probe = held.func_77946_l();
        NBTTagCompound base = probe.func_77978_p().func_74775_l(modifiable.getBaseTagName());
        base.func_74768_a("Modifiers", 1000000);
        // Removing the modifier's own entry tests the probe as if the modifier were absent, so an
        // item already carrying it is still judged on type and recipe. The slot key is never
        // removed here.
        if (modifier.key != null && !modifier.key.isEmpty() && !"Modifiers".equals(modifier.key)) {
            base.func_82580_o(modifier.key);
        }
        try {
            return modifier.matches(copyRecipe(recipe), probe);
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * Copies every registered stack so callers can change counts without touching the registry;
     * null slots stay null.
     */
    private static ItemStack[] copyRecipe(ItemModifier modifier) {
        ItemStack[] result = new ItemStack[modifier.stacks.size()];
        for (int i = 0; i < result.length; i++) {
            ItemStack stack = (ItemStack) modifier.stacks.get(i);
            result[i] = stack == null ? null : stack.func_77946_l();
        }
        return result;
    }

    // For progress-based modifiers, a single item of the smallest positive step counts as one application.
    private static ItemStack[] applicationRecipe(ItemModifier modifier) {
        // Example: increase values [8, 0, 2] choose index 2 with step 2, and a value of 1 ends the
        // search at once because no positive step is smaller. A filter with no positive step falls
        // back to the full recipe.
        if (modifier instanceof ItemModTypeFilter) {
            ItemModTypeFilter filter = (ItemModTypeFilter) modifier;
            int chosen = -1;
            int smallest = Integer.MAX_VALUE;
            int count = Math.min(modifier.stacks.size(), filter.increase.size());
            for (int i = 0; i < count; i++) {
                int value = (Integer) filter.increase.get(i);
                if (value > 0 && value < smallest) {
                    smallest = value;
                    chosen = i;
                    if (value == 1) break;
                }
            }
            if (chosen >= 0) {
                ItemStack ingredient = ((ItemStack) modifier.stacks.get(chosen)).func_77946_l();
                // One item per application, so in the lapis path each application adds exactly the
                // chosen step.
                ingredient.field_77994_a = 1;
                return new ItemStack[] { ingredient };
            }
        }
        return copyRecipe(modifier);
    }

    private static ItemStack[] copyRecipe(ItemStack[] recipe) {
        ItemStack[] result = new ItemStack[recipe.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = recipe[i] == null ? null : recipe[i].func_77946_l();
        }
        return result;
    }

    /**
     * Exact key matches across the whole registry are tried before aliases, so a key match always
     * beats another modifier's alias. Within a pass the sorted registry order decides, and only
     * variants whose recipe works on the held item qualify.
     */
    private static ItemModifier findModifier(String query, ItemStack held, IModifyable heldType) {
        String wanted = normalize(query);
        List<ItemModifier> registered = registeredModifiers();

        for (ItemModifier modifier : registered) {
            if (normalize(modifier.key).equals(wanted) && isCompatibleVariant(modifier, held, heldType)) return modifier;
        }

        for (ItemModifier modifier : registered) {
            if (aliases(modifier).contains(wanted) && isCompatibleVariant(modifier, held, heldType)) return modifier;
        }

        return null;
    }

    private static boolean isCompatibleVariant(ItemModifier modifier, ItemStack held, IModifyable heldType) {
        ItemStack[] recipe = applicationRecipe(modifier);
        return recipe.length > 0 && passesCompatibilityCheck(modifier, held, heldType, recipe);
    }

    /**
     * Skips entries without a key or recipe and the slot entry keyed "Modifiers". Sorting by
     * display name, with ties broken by class name, gives lookups and listings the same order.
     */
    private static List<ItemModifier> registeredModifiers() {
        List<ItemModifier> result = new ArrayList<ItemModifier>();
        for (ItemModifier modifier : ModifyBuilder.instance.itemModifiers) {
            if (modifier == null || modifier.key == null || modifier.key.isEmpty()
                    || modifier.stacks.isEmpty() || "Modifiers".equals(modifier.key)) continue;
            result.add(modifier);
        }
        Collections.sort(result, new Comparator<ItemModifier>() {
            @Override
            public int compare(ItemModifier left, ItemModifier right) {
                int byName = displayName(left).compareToIgnoreCase(displayName(right));
                if (byName != 0) return byName;
                return left.getClass().getName().compareTo(right.getClass().getName());
            }
        });
        return result;
    }

    private static List<ItemModifier> listedModifiers() {
        List<ItemModifier> result = new ArrayList<ItemModifier>();
        Set<String> seen = new LinkedHashSet<String>();
        for (ItemModifier modifier : registeredModifiers()) {
            // Several variants can share a key; only the first in sorted order is kept, so each
            // name appears once in the list and in tab completion.
            String command = normalize(commandName(modifier));
            if (seen.add(command)) result.add(modifier);
        }
        return result;
    }

    private static Set<String> aliases(ItemModifier modifier) {
        Set<String> result = new LinkedHashSet<String>();
        result.add(normalize(modifier.key));
        String className = modifier.getClass().getSimpleName();
        result.add(normalize(className));
        // Strips a leading "Mod", "AMod" or "TravelMod", so a class named "ModX" also answers to
        // "x".
        result.add(normalize(className.replaceFirst("^(A?Mod|TravelMod)", "")));

        String key = normalize(modifier.key);
        // Extra names for a few keys. They are compared after normalize, so "fire_aspect" reaches
        // the fiery modifier.
        if ("redstone".equals(key)) result.add("haste");
        if ("lapis".equals(key)) result.addAll(Arrays.asList("luck", "fortune", "looting"));
        if ("reinforced".equals(key)) result.addAll(Arrays.asList("reinforcement", "unbreaking"));
        if ("attack".equals(key)) result.addAll(Arrays.asList("quartz", "sharpness", "damage"));
        if ("necrotic".equals(key)) result.add("lifesteal");
        if ("fiery".equals(key)) result.add("fireaspect");
        return result;
    }

    private static String commandName(ItemModifier modifier) {
        String key = modifier.key == null ? "" : modifier.key.trim();
        // Lowercase with spaces as underscores, the form logged in history and offered in tab
        // completion.
        if (!key.isEmpty()) return key.toLowerCase(Locale.ROOT).replace(' ', '_');
        return modifier.getClass().getSimpleName().toLowerCase(Locale.ROOT);
    }

    private static String displayName(ItemModifier modifier) {
        String key = modifier.key == null ? "" : modifier.key.trim();
        return key.isEmpty() ? modifier.getClass().getSimpleName() : key;
    }

    private static String normalize(String value) {
        // Keeps only letters and digits, so "Fire Aspect", "fire_aspect" and "FIREASPECT" all
        // become "fireaspect"; null gives an empty string.
        String lower = value == null ? "" : value.toLowerCase(Locale.ROOT);
        StringBuilder result = new StringBuilder(lower.length());
        for (int i = 0; i < lower.length(); i++) {
            char c = lower.charAt(i);
            if (Character.isLetterOrDigit(c)) result.append(c);
        }
        return result.toString();
    }

    private static void showModifiers(ICommandSender sender, int requestedPage) {
        List<ItemModifier> available = listedModifiers();
        // Ceiling division with at least one page: 23 modifiers give 3 pages, and a request for
        // page 5 shows page 3, entries 20 to 22.
        int pages = Math.max(1, (available.size() + MODIFIERS_PER_PAGE - 1) / MODIFIERS_PER_PAGE);
        int page = Math.min(requestedPage, pages);

        send(sender, EnumChatFormatting.GOLD + "Registered Tinkers modifiers - page " + page + "/" + pages);
        int start = (page - 1) * MODIFIERS_PER_PAGE;
        int end = Math.min(start + MODIFIERS_PER_PAGE, available.size());
        for (int i = start; i < end; i++) {
            ItemModifier modifier = available.get(i);
            send(sender, EnumChatFormatting.YELLOW + commandName(modifier)
                    + EnumChatFormatting.GRAY + " - " + modifier.getClass().getSimpleName());
        }
    }

    private static void sync(EntityPlayerMP player) {
        player.field_71071_by.func_70296_d();
        player.field_71069_bz.func_75142_b();
    }

    private static void send(ICommandSender sender, String message) {
        sender.func_145747_a(new ChatComponentText(message));
    }

    @Override
    public List func_71516_a(ICommandSender sender, String[] args) {
        // The first argument offers the subcommands plus every listed modifier name. After apply
        // or remove the second offers names, with "all" added for remove. After remove the third
        // offers "all".
        if (args.length == 1) {
            Set<String> suggestions = new LinkedHashSet<String>();
            suggestions.add("list");
            suggestions.add("apply");
            suggestions.add("remove");
            for (ItemModifier modifier : listedModifiers()) suggestions.add(commandName(modifier));
            return func_71531_a(args, suggestions);
        }
        if (args.length == 2 && ("apply".equalsIgnoreCase(args[0]) || "remove".equalsIgnoreCase(args[0]))) {
            Set<String> suggestions = new LinkedHashSet<String>();
            if ("remove".equalsIgnoreCase(args[0])) suggestions.add("all");
            for (ItemModifier modifier : listedModifiers()) suggestions.add(commandName(modifier));
            return func_71531_a(args, suggestions);
        }
        if (args.length == 3 && "remove".equalsIgnoreCase(args[0])) {
            return func_71530_a(args, new String[] { "all" });
        }
        return null;
    }
}
