/*
 * Holds the remote configuration in one shared instance and passes its parts on to other
 * components. handleResult takes a fetched ConfigResult and keeps its config and settings in
 * memory. It then sends config sections to ConfigDispatcher, to a handler fed with per-key values,
 * and to AdSdkFacade. handleJson instead stores pieces of a raw JSON reply in preferences through
 * PrefsHelper. Getters such as getBooleanValue go through getResponse, which loads the response
 * cached in preferences when none is in memory.
 */
package remoteconfig;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.ObreFen_2;
import com.appsflyer.JsonMapper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import codec.StringCodec;
import dispatch.ConfigDispatcher;
import model.ConfigResult;
import model.RemoteConfig;
import ObreFen.PrefsHelper;

import org.json.JSONObject;

/**
 * The single instance is created eagerly, so every caller shares the same fields, and a
 * handleResult call changes what every later getter returns.
 */
public class RemoteConfigManager {
    /**
     * Parsed remote config; null until handleResult receives one or getResponse loads one from
     * preferences.
     */
    private RemoteConfig.Response config = null;
    /**
     * Only ever assigned settings whose name and content are both non-empty, by handleResult or
     * loadSettings.
     */
    private ConfigResult.Settings settings = null;
    /**
     * Last non-empty result of PrefsHelper.parseContent on the settings content; it is written and
     * logged only in handleResult.
     */
    private String cachedJson = "";
    private final static RemoteConfigManager instance;
    private static String TAG;

    static {
        // TAG is assigned before the instance is built.
        TAG = "";
        TAG = StringCodec.decode(new byte[]{}, "");
        instance = new RemoteConfigManager();
    }

    public static RemoteConfigManager getInstance() {
        return instance;
    }

    /**
     * Merges a fetched result into memory, then pushes each section to its consumer; returns with
     * nothing changed when result.data is null. Each access casts result.data to
     * ConfigResult.Data.
     */
    public void handleResult(ConfigResult result) {
        if (result.data == null) {
            return;
        }
        // A new remoteConfig replaces the held config as a whole, paired with configId; when it is
        // absent, the earlier config stays in place.
        if (((ConfigResult.Data) result.data).remoteConfig != null) {
            RemoteConfig.Response object = new RemoteConfig.Response();
            object.config = ((ConfigResult.Data) result.data).remoteConfig;
            object.id = ((ConfigResult.Data) result.data).configId;
            this.config = object;
        }
        // Settings are taken only when both name and content are non-empty, so a partial settings
        // block leaves the previous settings untouched.
        if (((ConfigResult.Data) result.data).settings != null) {
            if (!TextUtils.isEmpty(((ConfigResult.Data) result.data).settings.name)) {
                if (!TextUtils.isEmpty(((ConfigResult.Data) result.data).settings.content)) {
                    this.settings = ((ConfigResult.Data) result.data).settings;
                }
            }
        }
        // Reads this.settings rather than the incoming block, so earlier settings are parsed again
        // when the result carries none. The content is logged only when PrefsHelper reports the
        // app as debuggable.
        if (this.settings != null) {
            if (!TextUtils.isEmpty(this.settings.content)) {
                String json = PrefsHelper.parseContent(this.settings.content);
                if (!TextUtils.isEmpty(json)) {
                    this.cachedJson = json;
                    if (PrefsHelper.isDebuggable(ObreFen_2.getContext())) {
                        Log.v(TAG, this.cachedJson);
                    }
                }
            }
        }
        // The return value is ignored; the call is there to fill this.config from preferences when
        // nothing is held yet, so the steps below can use the cached copy.
        this.getResponse();
        // A non-empty dispatchConfig is serialized to JSON and applied; any other case logs and
        // calls resetConfig with an empty string, so the dispatcher gets exactly one of the two
        // calls.
        if (this.config != null && this.config.config != null
                && this.config.config.dispatchConfig != null
                && !this.config.config.dispatchConfig.isEmpty()) {
            ConfigDispatcher.getInstance().applyConfig(JsonMapper.getGson().toJson(this.config.config.dispatchConfig));
        } else {
            String message = StringCodec.decode(new byte[]{}, "");
            Log.v(TAG, message);
            ConfigDispatcher.getInstance().resetConfig("");
        }
        if (this.config != null && this.config.config != null
                && this.config.config.keyedValues != null
                && !this.config.config.keyedValues.isEmpty()) {
            try {
                // Builds a flat map from each outer key to the value stored under one inner key.
                // For example {"a": {k: "1"}, "b": {}} gives {"a": "1", "b": null}.
                Iterator<Map.Entry<String, Map<String, String>>> iterator = this.config.config.keyedValues.entrySet().iterator();
                Map map = new HashMap<>();
                // Picks one value out of each nested map, keyed by the outer key
                while (iterator.hasNext()) {
                    Map.Entry<String, Map<String, String>> entry = iterator.next();
                    map.put(entry.getKey(), entry.getValue().get(StringCodec.decode(new byte[]{}, "")));
                }
                // The handler is called only when at least one outer key was present.
                if (!map.isEmpty()) {
                    com.appsflyer.gTpPev9_evvalix_2.gTpPev9_evvalix(map);
                }
            } catch (Exception e) {
            }
        }
        // Each of the three ad sections follows the same pattern. A non-empty value is serialized
        // to JSON and passed to its AdSdkFacade method; otherwise only a log line is written and
        // the facade is not called.
        if (this.config != null && this.config.config != null
                && this.config.config.firstAdConfig != null
                && !this.config.config.firstAdConfig.isEmpty()) {
            com.appsflyer.ad.AdSdkFacade.getInstance().applySdkPriority(JsonMapper.getGson().toJson(this.config.config.firstAdConfig));
        } else {
            Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        }
        if (this.config != null && this.config.config != null
                && this.config.config.secondAdConfig != null
                && !this.config.config.secondAdConfig.isEmpty()) {
            com.appsflyer.ad.AdSdkFacade.getInstance().applyInterstitialPriority(JsonMapper.getGson().toJson(this.config.config.secondAdConfig));
        } else {
            Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        }
        if (this.config != null && this.config.config != null
                && this.config.config.thirdAdConfig != null
                && !this.config.config.thirdAdConfig.isEmpty()) {
            com.appsflyer.ad.AdSdkFacade.getInstance().applyIconAdConfig(JsonMapper.getGson().toJson(this.config.config.thirdAdConfig));
        } else {
            Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        }
    }


    /**
     * Copies parts of a raw JSON reply into preferences without touching the in-memory fields. The
     * outer try gives up on a malformed string or a missing data object. Each inner try is
     * independent, so a failure in the first block does not skip the second.
     */
    public void handleJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject dataObject = jsonObject.getJSONObject(StringCodec.decode(new byte[]{}, ""));

            try {
                // The object and a non-empty string read from dataObject are wrapped in a new JSON
                // object, which is committed under one preferences key.
                if (dataObject.has(StringCodec.decode(new byte[]{}, ""))) {
                    if (dataObject.has(StringCodec.decode(new byte[]{}, ""))) {
                        JSONObject innerObject = dataObject.getJSONObject(StringCodec.decode(new byte[]{}, ""));
                        String innerValue = dataObject.getString(StringCodec.decode(new byte[]{}, ""));
                        if (!TextUtils.isEmpty(innerValue)) {
                            JSONObject combinedJson = new JSONObject();

                            combinedJson.put(StringCodec.decode(new byte[]{}, ""), innerObject);
                            combinedJson.put(StringCodec.decode(new byte[]{}, ""), innerValue);
                            String combinedData = combinedJson.toString();
                            if (!TextUtils.isEmpty(combinedData)) {
                                PrefsHelper.putAndCommitKey(ObreFen_2.getContext(), StringCodec.decode(new byte[]{}, ""), combinedData);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (dataObject.has(StringCodec.decode(new byte[]{}, ""))) {
                    JSONObject nestedObject = dataObject.getJSONObject(StringCodec.decode(new byte[]{}, ""));

                    if (nestedObject.has(StringCodec.decode(new byte[]{}, ""))) {
                        if (nestedObject.has(StringCodec.decode(new byte[]{}, ""))) {
                            String nestedData = nestedObject.getString(StringCodec.decode(new byte[]{}, ""));
                            if (!TextUtils.isEmpty(nestedData)) {
                                // Once the checked string is found non-empty, the whole nested
                                // object is stored, not only that string.
                                nestedData = nestedObject.toString();
                                if (!TextUtils.isEmpty(nestedData)) {
                                    PrefsHelper.putAndCommitKey(ObreFen_2.getContext(), StringCodec.decode(new byte[]{}, ""), nestedData);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads lazily from preferences. If the load yields null, config stays null and every call
     * reads preferences again until something is cached.
     */
    public RemoteConfig.Response getResponse() {
        if (this.config == null) {
            this.config = this.loadResponse();
        }
        return this.config;
    }

    /**
     * Same lazy pattern as getResponse, backed by loadSettings.
     */
    public ConfigResult.Settings getSettings() {
        if (this.settings == null) {
            this.settings = this.loadSettings();
        }
        return this.settings;
    }

    /**
     * Reads only the in-memory config and never loads from preferences, so before handleResult or
     * getResponse fills it, the result is 0.0f.
     */
    public float getFloatValue() {
        if (this.config != null) {
            if (this.config.config != null) {
                if (this.config.config.floatSetting != null) {
                    return this.config.config.floatSetting.value;
                }
            }
        }
        return 0.0f;
    }

    /**
     * Returns null for an empty stored string or when the parsed response lacks config, so a
     * non-null result always carries a config.
     */
    private RemoteConfig.Response loadResponse() {
        String cachedJson = PrefsHelper.getByKey(ObreFen_2.getContext(), StringCodec.decode(new byte[]{}, ""), "");
        if (!TextUtils.isEmpty(cachedJson)) {
            RemoteConfig.Response object = JsonMapper.getGson().fromJson(cachedJson, RemoteConfig.Response.class);

            if (object != null && object.config != null) {
                return object;
            }
        }
        return null;
    }

    /**
     * Uses the same rule as handleResult: stored settings are returned only when name and content
     * are both non-empty.
     */
    private ConfigResult.Settings loadSettings() {
        String cachedJson = PrefsHelper.getByKey(ObreFen_2.getContext(), StringCodec.decode(new byte[]{}, ""), "");
        if (!TextUtils.isEmpty(cachedJson)) {
            ConfigResult.Settings object = JsonMapper.getGson().fromJson(cachedJson, ConfigResult.Settings.class);
            boolean empty;
            if (object != null) {
                if (!TextUtils.isEmpty(object.name)) {
                    if (!TextUtils.isEmpty(object.content)) {
                        empty = false;
                    } else {
                        empty = true;
                    }
                } else {
                    empty = true;
                }
            } else {
                empty = true;
            }
            if (!empty) {
                return object;
            }
        }
        return null;
    }

    /**
     * Shorthand for getBooleanValue with false as the default.
     */
    public boolean getEnableFunc(String key) {
        return this.getBooleanValue(key, false);
    }

    /**
     * Finds the values map through getResponse, so the stored config answers when nothing has been
     * fetched in this process.
     */
    public boolean getBooleanValue(String key, boolean defaultValue) {
        Map<?, ?> map;
        RemoteConfig.Response config = this.getResponse();
        if (config != null) {
            if (config.config != null) {
                if (config.config.values != null) {
                    map = config.config.values;
                } else {
                    map = null;
                }
            } else {
                map = null;
            }
        } else {
            map = null;
        }
        if (map != null) {
            if (map.containsKey(key)) {
                String value = map.get(key).toString();
                try {
                    // A case-insensitive "true" or "false" is parsed directly. Anything else is
                    // read as a number, and only exactly 1 gives true. "1" and "1.0" return true,
                    // while "0", "2" or "yes" return defaultValue, not false.
                    if (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false")) {
                        return Boolean.parseBoolean(value);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (Double.parseDouble(value) == 1) {
                        return true;
                    } else {
                        return defaultValue;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return defaultValue;
                }
            }
        }
        // Reached when the response, its config, its values map or the key is missing; the key is
        // logged and the default returned.
        String message = StringCodec.decode(new byte[]{}, "");
        Log.v(TAG, message + key);
        return defaultValue;

    }

    /**
     * Same lookup as getBooleanValue, but parsed with Float.parseFloat: "2.5" gives 2.5f, and
     * unparsable text like "abc" gives defaultValue.
     */
    public float getNumberValue(String key, float defaultValue) {
        Map<?, ?> map;
        RemoteConfig.Response config = this.getResponse();
        if (config != null) {
            if (config.config != null) {
                if (config.config.values != null) {
                    map = config.config.values;
                } else {
                    map = null;
                }
            } else {
                map = null;
            }
        } else {
            map = null;
        }
        if (map != null) {
            if (map.containsKey(key)) {
                String value = map.get(key).toString();
                try {
                    return Float.parseFloat(value);
                } catch (Exception e) {
                    e.printStackTrace();
                    return defaultValue;
                }
            }
        }
        String message = StringCodec.decode(new byte[]{}, "");
        Log.v(TAG, message + key);
        return defaultValue;
    }

    /**
     * Returns any stored value through toString, so numbers and booleans come back in their string
     * form, e.g. a stored 3 gives "3".
     */
    public String getStringValue(String key, String defaultValue) {
        Map<?, ?> map;
        RemoteConfig.Response config = this.getResponse();
        if (config != null) {
            if (config.config != null) {
                if (config.config.values != null) {
                    map = config.config.values;
                } else {
                    map = null;
                }
            } else {
                map = null;
            }
        } else {
            map = null;
        }
        if (map != null) {
            if (map.containsKey(key)) {
                try {
                    return map.get(key).toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    return defaultValue;
                }
            }
        }
        String message = StringCodec.decode(new byte[]{}, "");
        Log.v(TAG, message + key);
        return defaultValue;

    }

    /**
     * Prefers customParams over defaultParams, and a non-null but empty customParams still wins.
     * Returns null when neither is set or no response can be loaded.
     */
    public Map<String, Object> getCustomParams() {

        if (this.getResponse() != null) {
            if (this.getResponse().config != null) {
                if (this.getResponse().config.customParams != null) {
                    return this.getResponse().config.customParams;
                } else if (this.getResponse().config.defaultParams != null) {
                    return this.getResponse().config.defaultParams;
                }
            }
        }
        return null;

    }
}
