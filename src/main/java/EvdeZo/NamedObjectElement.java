/*
 * Produces a JSONObject with the name and, only when the payload is non-null, nests the given
 * JSONObject under a second decoded key. Failures from put are printed rather than thrown, and the
 * object is returned.
 */
package EvdeZo;

import org.json.JSONObject;

import strings.StringDecoder;

public class NamedObjectElement extends JsonElement {
	String name;
	JSONObject payload=null;;
	public NamedObjectElement(String name,JSONObject payload) {
		super();
		this.name=name;
		this.payload=payload;
	}

	@Override
	public JSONObject toJSONObject() {
		JSONObject obj=new JSONObject();
		try {
			obj.put(StringDecoder.decode(new byte[] {},""),name);
			if(payload!=null)
			obj.put(StringDecoder.decode(new byte[] {},""),payload);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}

}
