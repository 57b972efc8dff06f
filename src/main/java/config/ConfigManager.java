/*
 * Singleton holding the SDK settings. The package name comes from the build's application id,
 * while the user id and the store switch are only read here and keep their initial values ("" and
 * false), since the class has no setters for them.
 */
package config;

import android.app.Activity;
import android.os.Bundle;

import com.android.game.BuildConfig;

/** The SDK's configuration: the package the app is built for, the user and the store switch. */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private String userId = "";
    private boolean storeDisabled;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public void init() {
    }

    /**
     * Fixed at build time, so it always matches the application id of the build.
     */
    public String getConfiguredPackageName() {
        return BuildConfig.APPLICATION_ID;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isStoreDisabled() {
        return storeDisabled;
    }

    public void clearCache() {
    }

    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityDestroyed(Activity activity) {
    }
}
