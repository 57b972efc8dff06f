/*
 * Callback contract the dispatcher calls with an event type and its payload.
 */
package events;

import event.EventType;

public interface EventListener extends event.EventSubscriber {
    void onEvent(EventType eventName, Object data);
}
