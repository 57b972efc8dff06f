package dispatch;

/** Holds the dispatch part of the remote config (JSON), or "" when the last config had none. */
public class ConfigDispatcher {
    private static final ConfigDispatcher INSTANCE = new ConfigDispatcher();
    private String config = "";

    public static ConfigDispatcher getInstance() {
        return INSTANCE;
    }

    public void applyConfig(String json) {
        config = json;
    }

    public void resetConfig(String json) {
        config = json;
    }

    public String getConfig() {
        return config;
    }
}
