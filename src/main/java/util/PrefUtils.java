package util;

import android.content.Context;

import ObreFen.PrefsHelper;

/** The app's preferences (PrefsHelper) with the device values kept beside them. */
public class PrefUtils extends PrefsHelper {
    public static String sanitize(String value) {
        return value == null ? "" : value.trim();
    }

    public static String getDeviceKey(Context context) {
        return DeviceUtils.getSecureId(context);
    }
}
