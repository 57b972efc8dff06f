package launcher;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Opens an icon ad's target: a page in the browser, or an app (its page when it isn't installed). */
public class IntentHelper {
    public static void openInBrowser(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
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
