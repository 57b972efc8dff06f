package analytics;

import android.content.Context;

/** Device and app names as DeviceInfo reports them. */
class Prefs {
    static String normalize(String value) {
        return value == null ? "" : value.trim();
    }

    static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }
}
