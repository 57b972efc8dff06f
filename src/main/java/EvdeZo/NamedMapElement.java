/*
 * Builds a JSONObject holding the name and, when a property map is supplied, a nested JSONObject
 * copied from that map. A null map leaves out the nested object entirely instead of writing an
 * empty one.
 */
package EvdeZo;

import java.util.Map;

import org.json.JSONObject;

import strings.StringDecoder;

public class NamedMapElement extends JsonElement {
	String name;
	Map<String, Object> properties = null;

	public NamedMapElement(String name, Map<String, Object> properties) {
		super();
		this.name = name;
		this.properties = properties;
	}

	@Override
	public JSONObject toJSONObject() {
		JSONObject obj = new JSONObject();
		try {
			obj.put(StringDecoder.decode(new byte[] {}, ""), name);
			if (properties != null) {
				JSONObject obj1 = new JSONObject();
				for (Map.Entry<String, Object> entry1 : properties.entrySet()) {
					// Each entry has its own try, so a failing value is printed and skipped while
					// the remaining entries are still copied.
					try {
						obj1.put(entry1.getKey(), entry1.getValue());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				obj.put(StringDecoder.decode(new byte[] {}, ""), obj1);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}

}
