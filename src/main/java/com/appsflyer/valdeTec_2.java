package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/** Attribution events facade: hands each event on to the attribution client. */
public class valdeTec_2 {
    private static String customerUserId;

    public static void gTpPev9_evvalix(Context context, String eventName) {
        gTpPev9_evvalix_2.ZalsaTra(eventName);
    }

    public static void gTpPev9_evvalix(Context context, Throwable throwable) {
        Log.e("valdeTec_2", String.valueOf(throwable), throwable);
    }

    public static void gTpPev9_evvalix(Context context, String eventName, String eventValue) {
        gTpPev9_evvalix_2.ZalsaTra(eventName);
    }

    public static void gTpPev9_evvalix(Context context, String eventName, Map<String, String> eventValues) {
        gTpPev9_evvalix_2.ZalsaTra(eventName);
    }

    public static void gTpPev9_evvalix(Context context, String eventName, Map<String, String> eventValues, int duration) {
        gTpPev9_evvalix_2.ZalsaTra(eventName);
    }

    public static void reportError(String message) {
        Log.e("valdeTec_2", message);
    }

    public static void ZalsaTra(Context context, String userId) {
        customerUserId = userId;
    }
}
