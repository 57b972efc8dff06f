/*
 * Base type for elements that convert their own fields into a JSONObject when toJSONObject is
 * called.
 */
package EvdeZo;

import org.json.JSONObject;

public abstract class JsonElement {
    public abstract JSONObject toJSONObject();
}
