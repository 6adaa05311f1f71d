// Small working replacement for Tinkers' Construct (written from its callers, not its code): the cancellable
// event posted before a modifier is applied. See README.md.
package tconstruct.library.event;

import cpw.mods.fml.common.eventhandler.Event;
import net.minecraft.item.ItemStack;
import tconstruct.library.modifier.IModifyable;
import tconstruct.library.modifier.ItemModifier;

public class ModifyEvent extends Event {
    public final ItemModifier modifier;
    public final IModifyable item;
    public final ItemStack itemStack;

    public ModifyEvent(ItemModifier modifier, IModifyable item, ItemStack itemStack) {
        this.modifier = modifier;
        this.item = item;
        this.itemStack = itemStack;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }
}
