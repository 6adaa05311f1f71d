// Plain stand-in for Forge 1.7.10 (not its code): a listener on an event bus. See README.md.
package cpw.mods.fml.common.eventhandler;

public interface IEventListener {
    void invoke(Event event);
}
