/*
 * Callback that receives an integer result code together with a message.
 */
package calvoLio;

public interface ResultCallback {
    void onResult(int code, String message);
}
