package EvdeZo;

import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public class NameValueElement extends JsonElement {
	String name;
	String value;
	
	
	public NameValueElement(String st1,String st2) {
		super();
		name=st1;
		value=st2;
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
