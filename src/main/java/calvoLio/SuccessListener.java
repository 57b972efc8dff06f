/*
 * Callback that receives a message string when an operation succeeds.
 */
package calvoLio;

public interface SuccessListener {
    void onSuccess(String message);
}
