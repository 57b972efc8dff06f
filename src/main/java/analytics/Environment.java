/*
 * Treats the device as an emulator when its build fingerprint or hardware names match those of
 * standard Android emulator images.
 */
package analytics;

import android.content.Context;
import android.os.Build;

/** Where the app runs. */
class Environment {
    static boolean isEmulator(Context context) {
        return Build.FINGERPRINT.startsWith("generic") || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu");
    }
}
