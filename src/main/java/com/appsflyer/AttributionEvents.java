/*
 * Static event facade: every logEvent overload forwards only the event name to
 * gTpPev9_evvalix_2.ZalsaTra and ignores the context, values and duration. Errors go to the
 * Android log under one fixed tag, and the customer user id is kept in a static field.
 */
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/** Attribution events facade: hands each event on to the attribution client. */
public class AttributionEvents {
    /**
     * Shared by all callers; each setCustomerUserId call overwrites it, null included.
     */
    private static String customerUserId;

    public static void logEvent(Context context, String eventName) {
        gTpPev9_evvalix_2.ZalsaTra(eventName);
    }

    public static void logError(Context context, Throwable throwable) {
        Log.e("AttributionEvents", String.valueOf(throwable), throwable);
    }

    public static void logEvent(Context context, String eventName, String eventValue) {
        gTpPev9_evvalix_2.ZalsaTra(eventName);
    }

    public static void logEvent(Context context, String eventName, Map<String, String> eventValues) {
        gTpPev9_evvalix_2.ZalsaTra(eventName);
    }

    public static void logEvent(Context context, String eventName, Map<String, String> eventValues, int duration) {
        gTpPev9_evvalix_2.ZalsaTra(eventName);
    }

    public static void reportError(String message) {
        Log.e("AttributionEvents", message);
    }

    public static void setCustomerUserId(Context context, String userId) {
        customerUserId = userId;
    }
}
