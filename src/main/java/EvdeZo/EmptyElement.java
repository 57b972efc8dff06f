/*
 * Stands for an element with no JSON content: its conversion returns null.
 */
package EvdeZo;

import org.json.JSONObject;

public class EmptyElement extends JsonElement {

	@Override
	public JSONObject toJSONObject() {
		return null;
	}

}
