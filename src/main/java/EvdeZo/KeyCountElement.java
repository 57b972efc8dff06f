/*
 * Holds a key string and an integer count and writes both into a new JSONObject under property
 * names from StringDecoder.decode. A JSONException is printed rather than thrown, and the object
 * built so far is returned.
 */
package EvdeZo;

import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public class KeyCountElement extends JsonElement {
	String key;
	int count;

	public KeyCountElement(String key, int count) {
		super();
		this.key = key;
		this.count = count;
	}

	@Override
	public JSONObject toJSONObject() {
		JSONObject inside = new JSONObject();
		try {
			inside.put(StringDecoder.decode(new byte[] {}, ""), key);
			inside.put(StringDecoder.decode(new byte[] {}, ""), count);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return inside;
	}

}
