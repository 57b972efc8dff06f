/*
 * Keeps process-wide static state: the Application, a conversion-data map and a tracked-key set,
 * plus a marker-stripping helper. Storing a non-empty map bumps LaunchCounter, and only its first
 * count triggers its call.
 */
package ObreFen;

import android.app.Application;

import util.StringDecoder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SdkConfig {

    private static Application application;

    private static Map<String, String> conversionData = new HashMap<>();
    private static Set<String> trackedKeys = new HashSet<>();

    public static String removeMarker(String s) {
        return s.replace(StringDecoder.decode(new byte[]{}, ""), "");
    }

    public static void setContext(Application app) {
        application = app;
    }

    public static Application getContext() {
        return application;
    }

    /**
     * A null map is ignored and the previous one stays. A map passed in is stored by reference,
     * not copied.
     */
    public static void setConversionData(Map<String, String> data) {
        if (data != null) {
            conversionData = data;
            if (!conversionData.isEmpty()) {
                LaunchCounter.getInstance().increment();
            }
        }
    }

    public static Map<String, String> getConversionData() {
        return conversionData;
    }

    public static Set<String> getTrackedKeys() {
        return trackedKeys;
    }

}
