/*
 * Replacement for io.rong.eventbus.EventBus (the EventBus 2 copy bundled inside RongCloud IMKit,
 * not served by a registry). A thin wrapper over the served de.greenrobot:eventbus 2.4.0, which has
 * the same API and the same onEvent / onEventMainThread naming convention; it keeps its own bus,
 * separate from greenrobot's default one, as the bundled copy did.
 */
package io.rong.eventbus;

public class EventBus {

    private static volatile EventBus defaultInstance;

    private final de.greenrobot.event.EventBus bus = new de.greenrobot.event.EventBus();

    public static EventBus getDefault() {
        if (defaultInstance == null) {
            synchronized (EventBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new EventBus();
                }
            }
        }
        return defaultInstance;
    }

    /** Registers every public onEvent* method of the subscriber (onEventMainThread runs on the main thread). */
    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    /** Delivers the event to the subscribers whose onEvent* parameter type matches it. */
    public void post(Object event) {
        bus.post(event);
    }
}
