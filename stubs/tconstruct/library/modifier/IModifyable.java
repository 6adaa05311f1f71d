// Small working replacement for Tinkers' Construct (written from its callers, not its code): an item that
// takes modifiers. See README.md.
package tconstruct.library.modifier;

public interface IModifyable {
    /** The compound under the item's root tag that holds its tool data. */
    String getBaseTagName();

    /** The kind of item, which a modifier's validType checks. */
    String getModifyType();
}
