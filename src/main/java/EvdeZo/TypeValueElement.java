/*
 * Wraps a type and a value and turns them into a JSONObject with property names taken from
 * StringDecoder.decode. A JSONException is printed, and the object as filled so far is returned.
 */
package EvdeZo;

import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public class TypeValueElement extends JsonElement {
	String type;
	String value;;
	public TypeValueElement(String type,String value) {
		super();
		this.type=type;
		this.value=value;
	}

	@Override
	public JSONObject toJSONObject() {
		JSONObject inside=new JSONObject();
		try {
			inside.put(StringDecoder.decode(new byte[] {},""),type);
			inside.put(StringDecoder.decode(new byte[] {},""),value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return inside;
	}

}
