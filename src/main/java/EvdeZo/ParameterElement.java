/*
 * Stores a parameter name and value and emits them as a JSONObject whose two property names come
 * from StringDecoder.decode. On a JSONException the stack trace is printed and the partial object
 * returned.
 */
package EvdeZo;

import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public class ParameterElement extends JsonElement {
	String name;
	String value;
	
	
	public ParameterElement(String name,String value) {
		super();
		this.name=name;
		this.value=value;
	}


	@Override
	public JSONObject toJSONObject() {
		JSONObject obj=new JSONObject();
		try {
			obj.put(StringDecoder.decode(new byte[] {},""),name);
			obj.put(StringDecoder.decode(new byte[] {},""),value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}
	

}
