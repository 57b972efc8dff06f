package events;

public interface EventListener {
    void onEvent(EventType eventName, Object data);
}
