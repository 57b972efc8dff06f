package analytics;

/** The app's identity on the analytics server. Nothing in the code sets an app id, so it stays 0. */
class AppInfo {
    private static long appId;

    static long getAppId() {
        return appId;
    }

    static String getAppKey() {
        return Settings.loadKey();
    }
}
