package evvaTec;

import android.util.Log;

public class LogUtils {
    private static boolean isDebug = false;

    // Setter method to toggle debug mode
    public static void setIsDebug(boolean debug) {
        isDebug = debug;
    }

    // Getter method to check if debug mode is enabled
    public static boolean getDebug() {
        return isDebug;
    }

    // Logs at debug level if debug mode is enabled
    public static void v(String tag, String message) {
        if (isDebug) {
            Log.d(tag, message);
        }
    }

    // Logs at debug level if debug mode is enabled
    public static void d(String tag, String message) {
        if (isDebug) {
            Log.d(tag, message);
        }
    }
}
