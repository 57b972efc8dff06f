/*
 * Receives an offer-wall outcome as a success or error message string.
 */
package fenriVo;

public interface OfferWallListener {
    void onSuccess(String message);
    void onError(String message);
}
