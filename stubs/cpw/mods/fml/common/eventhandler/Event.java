// Plain stand-in for Forge 1.7.10 (not its code): an event posted on an event bus. See README.md.
package cpw.mods.fml.common.eventhandler;

public class Event {
    private boolean canceled;

    public boolean isCancelable() {
        return false;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean canceled) {
        if (!isCancelable()) throw new IllegalArgumentException("This event cannot be canceled");
        this.canceled = canceled;
    }
}
