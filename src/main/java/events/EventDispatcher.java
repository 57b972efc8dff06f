package events;

import androidx.collection.ArrayMap;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import event.EventType;

/**
 * Event dispatcher singleton
 */

public class EventDispatcher {

    // Properties
    private static EventDispatcher instance = null;
    final Map<EventType, List<EventListener>> listeners = new ArrayMap<>();

    // Instance access
    public static EventDispatcher getInstance() {
        if (null == instance) {
            instance = new EventDispatcher();
        }
        return instance;
    }

    protected EventDispatcher() { }

    // Public methods
    public void init() { }

    // Register a event handler to be triggered on the event type
    public void register(EventListener callback, EventType name) {
        List<EventListener> list;
        synchronized (listeners) {
            if (!listeners.containsKey(name)) {
                list = new LinkedList<>();
                listeners.put(name, list);
            } else {
                list = listeners.get(name);
            }
            if (!list.contains(callback)) {
                list.add(callback);
            }
        }
    }

    // Fire an event with a specific event and data
    public void fire(EventType name, Object data) {
        List<EventListener> list;
        synchronized (listeners) {
            list = listeners.get(name);
            // Copy so the callbacks run outside the lock
            if (list != null) {
                list = new LinkedList<>(list);
            }
        }

        if (list == null) {
            return;
        }

        for (EventListener c : list) {
            c.onEvent(name, data);
        }
    }

}
