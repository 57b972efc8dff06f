package util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ObreFen.SdkConfig;
import evvaTec.AppInfoUtils;

public class AppUtils {
    public static String getPackageName(Context context) {
        return AppInfoUtils.getPackageName(context);
    }

    public static Map<String, String> getSdkConfig(Context context) {
        return SdkConfig.getConversionData();
    }

    /** A config flag: on unless it reads 0 or false (an unset flag leaves the feature on). */
    public static boolean isEnabled(String flag) {
        return !("0".equals(flag) || "false".equalsIgnoreCase(flag));
    }

    /** A flat JSON object as a map of strings; null when the text is not JSON. */
    public static Map<String, String> jsonToMap(String json) {
        try {
            JSONObject object = new JSONObject(json);
            Map<String, String> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
            return map;
        } catch (Exception e) {
            return null;
        }
    }

    /** Opens the app's page in the store; storeOption names the store app, or any store when empty. */
    public static void openAppInStore(Activity activity, String packageName, String storeOption) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        if (!TextUtils.isEmpty(storeOption)) {
            intent.setPackage(storeOption);
        }
        start(activity, intent);
    }

    public static void openUrl(Activity activity, String url) {
        start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Whether an installed app opens the given scheme (or URL). */
    public static boolean isAppInstalled(Context context, String scheme) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    private static void start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
