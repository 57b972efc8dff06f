package analytics;

import android.content.Context;

import ObreFen.PrefsHelper;
import meldeZa.AppContext;

/** Upload settings. The system property "analytics.server" (a URL) sets the analytics server's address. */
class Config {
    static String getByKey(Context context, String key, String defaultVal) {
        return System.getProperty("analytics.server", PrefsHelper.getByKey(context, key, defaultVal));
    }

    static int getVersionCode() {
        return PackageUtils.getVersionCode(AppContext.getContext());
    }
}
