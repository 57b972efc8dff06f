/*
 * Routes each published event to the subscribers registered for its event type, through one lazily
 * created shared instance. subscribe adds a subscriber to that type's list, creating the list on
 * first use. publish copies the list under the same lock and then calls each subscriber's onEvent
 * outside it.
 */
package event;

import androidx.collection.ArrayMap;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/******************************
 *** Class: EventBus
 ******************************/
public class EventBus {
    /**
     * Each list keeps subscribers in the order they subscribed, and all reads and writes of this
     * map are made while holding its lock.
     */
    final Map<EventType, List<EventSubscriber>> subscribers = new ArrayMap<>();
    private static EventBus instance;

    public static EventBus getInstance() {
        if (instance == null)
            instance = new EventBus();
        return instance;
    }

    protected EventBus() {

    }

    public void init() {

    }

    public void subscribe(EventSubscriber subscriber, EventType key) {
        synchronized (subscribers) {
            List<EventSubscriber> list;
            if (!this.subscribers.containsKey(key)) {
                list = new LinkedList<>();
                this.subscribers.put(key, list);
            } else {
                list = this.subscribers.get(key);
            }
            // Subscribing the same subscriber twice to one type leaves a single entry, so it is
            // notified once per publish.
            if (!list.contains(subscriber))
                list.add(subscriber);
        }
    }

    public void publish(EventType key, Object data) {
        List<EventSubscriber> list;
        // Copy under the lock so subscribers are notified outside of it
        synchronized (subscribers) {
            List<EventSubscriber> set = this.subscribers.get(key);
            if (set != null)
                list = new LinkedList<>(set);
            else
                list = null;
        }
        if (list == null)
            return;
        // The loop runs over the copy, so a subscriber added during notification only receives
        // later publishes.
        for (EventSubscriber subscriber : list)
            subscriber.onEvent(key, data);
    }
}
