package config;

import model.Entitlements;

/** Holds the user's entitlements as the game server last sent them. */
public class ConfigHolder {
    private static final ConfigHolder INSTANCE = new ConfigHolder();
    public Entitlements config;

    public static ConfigHolder get() {
        return INSTANCE;
    }
}
