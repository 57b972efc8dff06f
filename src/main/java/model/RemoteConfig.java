package model;

import java.util.Map;

/** The remote config: typed values the game looks up, analytics values, dispatch and ad configs, custom parameters. */
public class RemoteConfig {

    public static class Response {
        public Config config;
        public String id;
    }

    public static class Config {
        public Map<String, String> values;
        public Map<String, Map<String, String>> keyedValues;
        public Map<String, Object> dispatchConfig;
        public Map<String, Object> firstAdConfig;
        public Map<String, Object> secondAdConfig;
        public Map<String, Object> thirdAdConfig;
        public FloatSetting floatSetting;
        public Map<String, Object> customParams;
        public Map<String, Object> defaultParams;
    }

    public static class FloatSetting {
        public float value;
    }
}
