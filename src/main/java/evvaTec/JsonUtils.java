package evvaTec;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils {
    // Returns an int value from a JSON object with a default fallback
    public static int getInt(JSONObject object, String key, int defaultValue) {
        try {
            // Check if the key exists in the JSON object and retrieve the int value
            if (object.has(key)) {
                return object.getInt(key);
            }
        } catch (Exception e) {
            // Ignore exceptions and return the default value
        }
        return defaultValue;
    }

    // Returns a long value from a JSON object with a default fallback
    public static long getLong(JSONObject object, String key, long defaultValue) {
        try {
            // Check if the key exists in the JSON object and retrieve the long value
            if (object.has(key)) {
                return object.getLong(key);
            }
        } catch (Exception e) {
            // Ignore exceptions and return the default value
        }
        return defaultValue;
    }

    // Returns a double value from a JSON object with a default fallback
    public static double getDouble(JSONObject object, String key, double defaultValue) {
        try {
            // Check if the key exists in the JSON object and retrieve the double value
            if (object.has(key)) {
                return object.getDouble(key);
            }
        } catch (Exception e) {
            // Ignore exceptions and return the default value
        }
        return defaultValue;
    }

    // Returns a boolean value from a JSON object with a default fallback
    public static boolean getBoolean(JSONObject object, String key, boolean defaultValue) {
        try {
            // Check if the key exists in the JSON object and retrieve the boolean value
            if (object.has(key)) {
                return object.getBoolean(key);
            }
        } catch (Exception e) {
            // Ignore exceptions and return the default value
        }
        return defaultValue;
    }

    // Returns a String value from a JSON object with a default fallback
    public static String getString(JSONObject object, String key, String defaultValue) {
        try {
            // Check if the key exists in the JSON object and retrieve the String value
            if (object.has(key)) {
                return object.getString(key);
            }
        } catch (Exception e) {
            // Ignore exceptions and return the default value
        }
        return defaultValue;
    }

    // Returns a JSONArray from a JSON object with a default fallback
    public static JSONArray getJSONArray(JSONObject object, String key, JSONArray defaultValue) {
        try {
            // Check if the key exists in the JSON object and retrieve the JSONArray
            if (object.has(key)) {
                return object.getJSONArray(key);
            }
        } catch (Exception e) {
            // Ignore exceptions and return the default value
        }
        return defaultValue;
    }

    // Returns a JSONObject from a JSON object with a default fallback
    public static JSONObject getJSONObject(JSONObject object, String key, JSONObject defaultValue) {
        try {
            // Check if the key exists in the JSON object and retrieve the JSONObject
            if (object.has(key)) {
                return object.getJSONObject(key);
            }
        } catch (Exception e) {
            // Ignore exceptions and return the default value
        }
        return defaultValue;
    }
}
