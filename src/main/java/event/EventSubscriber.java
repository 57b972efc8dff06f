/*
 * Receives each event published for a type it subscribed to.
 */
package event;

/******************************
 *** Class: EventSubscriber
 ******************************/
public interface EventSubscriber {

	void onEvent(EventType key, Object data);
}
