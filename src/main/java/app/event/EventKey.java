/*
 * Carries the string that EventBus uses to look up listeners.
 */
package app.event;

public class EventKey {
    public final String key;
    public EventKey(String key) {
        this.key = key;
    }
}
