/*
 * Reads facts about the running app and device: the APK's zip comment, OS release, locale
 * language, version name and code, package name and the debuggable flag. Version lookups go
 * through getPackageInfo, which queries the PackageManager for the context's own package, while
 * getPackageName asks DallaTor_2.gTpPev9_evvalix whether to take a configured name instead.
 */
package evvaTec;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.appsflyer.DallaTor_2;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.zip.ZipFile;

public class AppInfoUtils {
    // Get the comment stored in the APK file
    public static String getApkComment(Context context) {
        File apkFile = new File(context.getPackageCodePath());
        try {
            // ZipFile.getComment exists only from API 19, so older devices skip straight to the
            // fallback below.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                // Try-with-resources closes the zip even when the comment is returned.
                try (ZipFile zipFile = new ZipFile(apkFile)) {
                    return zipFile.getComment();
                }
            }
        } catch (IOException e) {
            // The IOException is only printed, so callers get the fallback rather than an
            // exception.
            e.printStackTrace();
        }
        return codec.StringCodec.decode(new byte[]{}, "");
    }

    // Get the system version
    public static String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    // Get the language of the device
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    // Get the version name of the app
    public static String getVersionName(Context mContext) {
        // If getPackageInfo returned null, reading versionName throws NullPointerException.
        PackageInfo info = getPackageInfo(mContext);
        return info.versionName;
    }

    // Get the version code of the app
    public static int getVersionCode(Context mContext) {
        // From API 28 the long code is converted through a String, so a value above
        // Integer.MAX_VALUE makes parseInt throw NumberFormatException.
        if (android.os.Build.VERSION.SDK_INT >= 28)
            return Integer.parseInt(String.valueOf(getPackageInfo(mContext).getLongVersionCode()));
        else
            return Integer.parseInt(String.valueOf(getPackageInfo(mContext).versionCode));
    }

    // Get the package name of the app
    public static String getPackageName(Context mContext) {
        if (DallaTor_2.gTpPev9_evvalix(mContext)) {
            return config.ConfigManager.getInstance().getConfiguredPackageName();
        } else {
            return mContext.getPackageName();
        }
    }

    // Get PackageInfo
    public static PackageInfo getPackageInfo(Context mContext) {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo info = null;
        try {
            // Flags 0 requests no extra data such as activities or signatures.
            info = pm.getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // On a missing package the error is printed and null is returned.
            e.printStackTrace();
        }
        return info;
    }

    // Check if the app is debuggable
    public static boolean isDebuggable(Context mContext) {
        ApplicationInfo info = mContext.getApplicationInfo();
        // Nonzero only when the FLAG_DEBUGGABLE bit is set in the application flags.
        return (0 != (info.flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }
}
