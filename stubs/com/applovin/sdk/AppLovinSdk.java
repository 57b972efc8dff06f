// Stand-in for the AppLovin MAX ad SDK, an outside ad service that can't be had here: it lets the app's ad code run.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLovinSdk {
    /**
     * The real SDK's VERSION holds its actual version string, not the fixed "0" used in this stub.
     */
    public static final String VERSION = "0";
    private static final AppLovinSdk INSTANCE = new AppLovinSdk();
    private final Settings settings = new Settings();
    private boolean initialized;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static class Settings {
        /**
         * This stub ignores the flag, unlike the real SDK, which turns on verbose logging.
         */
        public void setVerboseLogging(boolean verboseLogging) {
        }
    }

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            INSTANCE.initialized = true;
            listener.onSdkInitialized(new AppLovinSdkConfiguration());
        });
    }

    public boolean isInitialized() {
        return initialized;
    }

    public Settings getSettings() {
        return settings;
    }

    public void setUserIdentifier(String userIdentifier) {
    }

    public void setMediationProvider(String mediationProvider) {
    }

    /**
     * This stub shows nothing, unlike the real SDK, which opens its mediation debugger screen.
     */
    public void showMediationDebugger() {
    }
}
