package priveTix;

import org.json.JSONObject;

public interface OfferWallJsonHandler {
	void handle(SoOsOEg_evvalix_2 callback, JSONObject jsonObject);
}
