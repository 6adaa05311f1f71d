// Small working replacement for Tinkers' Construct (written from its callers, not its code): a modifier that a
// tool station applies to a tool for its recipe. See README.md.
package tconstruct.library.modifier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public abstract class ItemModifier {
    /** The modifier's name, and the tag name of its data in the tool data. */
    public final String key;
    /** The recipe inputs. */
    public final List<ItemStack> stacks;
    /** The render effect that addMatchingEffect puts on the tool. */
    public final int effectIndex;

    public ItemModifier(ItemStack[] recipe, int effect, String dataKey) {
        this.stacks = new ArrayList<ItemStack>(Arrays.asList(recipe));
        this.effectIndex = effect;
        this.key = dataKey;
    }

    public boolean validType(IModifyable input) {
        return "Tool".equals(input.getModifyType());
    }

    /** The recipe holds each input once and nothing else, and the tool has room. */
    public boolean matches(ItemStack[] recipe, ItemStack tool) {
        List<ItemStack> missing = new ArrayList<ItemStack>(stacks);
        for (ItemStack input : recipe) {
            if (input == null) continue;
            int found = -1;
            for (int i = 0; i < missing.size() && found < 0; i++) {
                if (areItemsEquivalent(input, missing.get(i))) found = i;
            }
            if (found < 0) return false;
            missing.remove(found);
        }
        return missing.isEmpty() && canModify(tool);
    }

    /** A free slot under "Modifiers" when the modifier is new on the tool; any room otherwise. */
    protected boolean canModify(ItemStack tool) {
        NBTTagCompound tags = toolData(tool);
        return tags.func_74764_b(key) || tags.func_74762_e("Modifiers") > 0;
    }

    /** Applies the modifier to the tool data; uses one slot when it is new on the tool. */
    public abstract void modify(ItemStack[] recipe, ItemStack tool);

    /** Puts the modifier's render effect on the tool, in the first free of Effect1 to Effect6. */
    public void addMatchingEffect(ItemStack tool) {
        NBTTagCompound tags = toolData(tool);
        for (int i = 1; i <= 6; i++) {
            if (tags.func_74764_b("Effect" + i) && tags.func_74762_e("Effect" + i) != effectIndex) continue;
            tags.func_74768_a("Effect" + i, effectIndex);
            return;
        }
    }

    public boolean areItemsEquivalent(ItemStack a, ItemStack b) {
        return a != null && b != null && a.func_77973_b() == b.func_77973_b();
    }

    /** The tool data, having used one free slot when the modifier is new on the tool. */
    protected NBTTagCompound useSlotIfNew(ItemStack tool) {
        NBTTagCompound tags = toolData(tool);
        if (!tags.func_74764_b(key)) tags.func_74768_a("Modifiers", tags.func_74762_e("Modifiers") - 1);
        return tags;
    }

    protected static NBTTagCompound toolData(ItemStack tool) {
        return tool.func_77978_p().func_74775_l(((IModifyable) tool.func_77973_b()).getBaseTagName());
    }
}
