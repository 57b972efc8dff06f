/*
 * Callback with a single no-argument method, invoked when an operation completes.
 */
package calvoLio;

public interface CompletionListener {
    void onComplete();
}
