/*
 * Immutable pair of an EventBus and a target object, both held in public final fields.
 */
package app.events;

import org.greenrobot.eventbus.EventBus;

public final class BusSubscription {
    public final EventBus bus;
    public final Object target;

    public BusSubscription(EventBus bus, Object target) {
        this.bus = bus;
        this.target = target;
    }
}
