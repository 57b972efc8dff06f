package model;

/** The game server's config message: the remote config with its id, and a named settings file. */
public class ConfigResult extends Response<ConfigResult.Data> {

    public static class Data {
        public RemoteConfig.Config remoteConfig;
        public String configId;
        public Settings settings;
    }

    public static class Settings {
        public String name;
        public String content;
    }
}
