package listener;

/** Gets the text of each message the game server sends. */
public interface MessageListener {
    void onMessage(String message);
}
