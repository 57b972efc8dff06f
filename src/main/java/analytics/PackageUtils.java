/*
 * Static helpers that read facts about the running app and device: the APK's zip comment, the OS
 * release, the locale language, the version name and code, the package name and the debuggable
 * flag. Each value is taken from the Context or from the platform Build and Locale classes.
 */
package analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import decoder.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.zip.ZipFile;

class PackageUtils {
    /**
     * Opens the installed APK as a zip archive and returns its archive comment. Below KitKat, or
     * on a read error, it falls back to the decoded default string.
     */
    public static String getApkComment(Context context) {
        File file = new File(context.getPackageCodePath());
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                try (ZipFile zipFile = new ZipFile(file)) {
                    return zipFile.getComment();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return StringDecoder.decode(new byte[] {}, "");
    }
    public static String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        return language;
    }
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info.versionName;
    }
    /**
     * Returns 0 when the lookup fails. On API 28 and up it also returns 0 when the long version
     * code does not fit an int, because parseInt then throws and the catch swallows the exception.
     */
    public static int getVersionCode(Context context) {

        int versionCode = 0;
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                versionCode = Integer.parseInt(String.valueOf(getPackageInfo(context).getLongVersionCode())); // API level 28
            }else {
                versionCode = Integer.parseInt(String.valueOf(getPackageInfo(context).versionCode));
            }
        } catch (Exception e) {

        }

        return versionCode;
    }
    public static String getPackageName(Context context) {
        String pName = context.getPackageName();
        return pName;
    }
    public static PackageInfo getPackageInfo(Context context) {

        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info;
    }

    public static boolean isDebuggable(Context context){
        // Tests the debuggable bit in the application flags.
        return (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }
}
