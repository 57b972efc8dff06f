package network;

import android.content.Context;
import android.util.Log;

/** Records upload errors in the log. */
public class ErrorLog {
    public static void save(Context context, String message) {
        Log.e("ErrorLog", message);
    }
}
