package analytics;

/** The analytics key Analytics is started with. */
class Settings {
    private static String currentTag;

    static String loadKey() {
        return currentTag;
    }

    static void setCurrentTag(String tag) {
        currentTag = tag;
    }

    static boolean isSdkTrackingEnabled() {
        return true;
    }
}
