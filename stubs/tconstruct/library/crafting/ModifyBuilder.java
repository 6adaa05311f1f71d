// Small working replacement for Tinkers' Construct (written from its callers, not its code): holds every
// registered modifier. See README.md.
package tconstruct.library.crafting;

import java.util.ArrayList;
import java.util.List;

import tconstruct.library.modifier.ItemModifier;

public class ModifyBuilder {
    public static final ModifyBuilder instance = new ModifyBuilder();
    public final List<ItemModifier> itemModifiers = new ArrayList<ItemModifier>();

    public static void registerModifier(ItemModifier modifier) {
        instance.itemModifiers.add(modifier);
    }
}
