/*
 * Callback that receives an error message string when an operation fails.
 */
package calvoLio;

public interface ErrorListener {
    void onError(String errorMessage);
}
