// Small working replacement for Tinkers' Construct (written from its callers, not its code): a progress
// modifier: each input adds its amount to the progress it keeps with its tooltip line. See README.md.
package tconstruct.modifiers.tools;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import tconstruct.library.modifier.ItemModifier;

public abstract class ItemModTypeFilter extends ItemModifier {
    /** The progress each input of stacks gives. */
    public final List<Integer> increase = new ArrayList<Integer>();
    /** The progress the modifier stops at. */
    protected final int max;
    private final String tipColour;

    public ItemModTypeFilter(int effect, String dataKey, ItemStack[] items, int[] values, int max, String tipColour) {
        super(items, effect, dataKey);
        for (int value : values) increase.add(value);
        this.max = max;
        this.tipColour = tipColour;
    }

    /** The progress the inputs give, or 0 when one of them is no input of this modifier. */
    public int matchingAmount(ItemStack[] recipe) {
        int amount = 0;
        for (ItemStack input : recipe) {
            if (input == null) continue;
            int value = 0;
            for (int i = 0; i < stacks.size() && value == 0; i++) {
                if (areItemsEquivalent(input, stacks.get(i))) value = increase.get(i);
            }
            if (value == 0) return 0;
            amount += value;
        }
        return amount;
    }

    /** Any mix of the inputs, and room: a free slot when new on the tool, progress below max otherwise. */
    @Override
    public boolean matches(ItemStack[] recipe, ItemStack tool) {
        return matchingAmount(recipe) > 0 && canModify(tool);
    }

    @Override
    protected boolean canModify(ItemStack tool) {
        NBTTagCompound tags = toolData(tool);
        return tags.func_74764_b(key) ? tags.func_74759_k(key)[0] < max : tags.func_74762_e("Modifiers") > 0;
    }

    /** Keeps {progress, tooltip line} under the key and the tooltip text under "ModifierTip" + line. */
    @Override
    public void modify(ItemStack[] recipe, ItemStack tool) {
        NBTTagCompound tags = useSlotIfNew(tool);
        int[] keyPair = tags.func_74759_k(key);
        if (keyPair.length == 0) {
            keyPair = new int[] { 0, 1 };
            while (tags.func_74764_b("ModifierTip" + keyPair[1])) keyPair[1]++;
        }
        int before = keyPair[0];
        keyPair[0] = Math.min(max, before + matchingAmount(recipe));
        tags.func_74783_a(key, keyPair);
        tags.func_74778_a("ModifierTip" + keyPair[1], tipColour + key + " (" + keyPair[0]
                + (max == Integer.MAX_VALUE ? "" : "/" + max) + ")");
        applyProgress(tool, tags, keyPair[0], keyPair[0] - before);
    }

    /** The modifier's effect, given the progress now and how much was just added. */
    protected abstract void applyProgress(ItemStack tool, NBTTagCompound tags, int progress, int added);
}
