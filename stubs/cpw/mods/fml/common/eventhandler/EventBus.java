// Plain stand-in for Forge 1.7.10 (not its code): runs its listeners on each event it is given.
// See README.md.
package cpw.mods.fml.common.eventhandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
    private final List<IEventListener> listeners = new CopyOnWriteArrayList<IEventListener>();

    public void register(IEventListener listener) {
        listeners.add(listener);
    }

    public void unregister(IEventListener listener) {
        listeners.remove(listener);
    }

    /** Runs every listener; true when one cancelled the event. */
    public boolean post(Event event) {
        // Every listener gets every event here, unlike Forge, which calls only those subscribed to
        // its type.
        for (IEventListener listener : listeners) listener.invoke(event);
        return event.isCancelable() && event.isCanceled();
    }
}
