package launcher;

import android.app.Activity;
import android.content.Intent;

import util.AppUtils;

/** Opens an icon ad's target: a page in the browser, or an app (its page when it isn't installed). */
public class IntentHelper {
    public static void openInBrowser(Activity activity, String url) {
        AppUtils.openUrl(activity, url);
    }

    public static void openApp(Activity activity, String packageName, String url) {
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) {
            activity.startActivity(launch);
        } else if (url != null && !url.isEmpty()) {
            openInBrowser(activity, url);
        }
    }
}
