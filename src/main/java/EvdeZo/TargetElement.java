/*
 * Pairs a type string with a target string and writes both into a new JSONObject under decoded
 * keys. A JSONException is printed, not propagated, so callers always receive an object back.
 */
package EvdeZo;

import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public class TargetElement extends JsonElement {
	String type;
	String target;
	
	public TargetElement(String type,String target) {
		super();
		this.type=type;
		this.target=target;
	}
	@Override
	public JSONObject toJSONObject() {
		JSONObject inside=new JSONObject();
		try {
			inside.put(StringDecoder.decode(new byte[] {},""),type);
			inside.put(StringDecoder.decode(new byte[] {},""),target);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return inside;
	}

}
