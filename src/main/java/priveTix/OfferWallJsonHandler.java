/*
 * Handles a parsed JSONObject, reporting through the given OfferWallCallback.
 */
package priveTix;

import org.json.JSONObject;

public interface OfferWallJsonHandler {
	void handle(OfferWallCallback callback, JSONObject jsonObject);
}
