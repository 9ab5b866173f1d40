/*
 * Keeps a map from event-key strings to lists of listeners. dispatch calls onEvent on each
 * listener stored under a message's key, in list order. unsubscribe removes one listener and drops
 * the key once its list is empty.
 */
package app.event;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class EventBus {

    /**
     * This public, mutable map is the only state dispatch and unsubscribe share. Values are read
     * back as Lists of Listener.
     */
    public final HashMap subscribers = new HashMap();

    public final void dispatch(EventKey message) {
        List listenerList = (List) this.subscribers.get(message.key);
        // A key with no registered list is a silent no-op.
        if (listenerList == null) {
            return;
        } else {
            Iterator iterator = listenerList.iterator();

            while (iterator.hasNext()) {
                Listener subscriber = (Listener) iterator.next();
                subscriber.onEvent();
            }
        }
    }

    public final void unsubscribe(String eventKey, Listener listener) {
        List subscribers = (List) this.subscribers.get(eventKey);
        if (subscribers != null) {
            subscribers.remove(listener);
            if (subscribers.size() == 0) {
                this.subscribers.remove(eventKey);
            }
        }
    }
}
