/*
 * It has a single abstract method, so Java and Kotlin lambdas can implement it.
 */
package app.event;

/**
 * Subscribed to an event key on EventBus; called on each dispatch of that key.
 */
public interface Listener {
    void onEvent();
}
