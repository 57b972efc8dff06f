package event;

/** What is published on the app's event bus. */
public enum EventType {
    SOCKET_OPENED,
    SOCKET_MESSAGE,
    SOCKET_EVENT,
    SOCKET_EVENT_DETAIL,
    RESPONSE,
    TICK,
    SYNC
}
