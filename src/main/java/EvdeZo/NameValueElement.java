/*
 * Holds a name and a value and copies both into a fresh JSONObject, using keys from
 * StringDecoder.decode. A JSONException from put is printed, and the partly filled object is still
 * returned to the caller.
 */
package EvdeZo;

import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public class NameValueElement extends JsonElement {
	String name;
	String value;
	
	
	public NameValueElement(String name,String value) {
		super();
		this.name=name;
		this.value=value;
	}


	@Override
	public JSONObject toJSONObject() {
		JSONObject inside=new JSONObject();
		try {
			inside.put(StringDecoder.decode(new byte[] {},""),name);
			inside.put(StringDecoder.decode(new byte[] {},""),value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return inside;
	}

}
