/*
 * Static pass-throughs give ad code one place to reach shared state held by ObreFen_2: the
 * application, the current activity, a Handler, an AppEventsLogger and a new-day flag. A further
 * method checks whether the build is debuggable.
 */
package com.appsflyer.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;

import com.appsflyer.ObreFen_2;
import com.facebook.appevents.AppEventsLogger;

public class AdHelper {
    public static boolean isDebuggable(Context context) {
        // Masks the FLAG_DEBUGGABLE bit out of the application flags, so any nonzero result means
        // the app was built debuggable.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static Handler getHandler() {
        return ObreFen_2.getHandler();
    }

    public static AppEventsLogger getAppEventsLogger() {
        return ObreFen_2.r392IUr_evvalix();
    }

    public static Application getContext() {
        return ObreFen_2.getContext();
    }

    public static Activity getActivity() {
        return ObreFen_2.valdeTec();
    }

    public static boolean getIsNewDay() {
        return ObreFen_2.getIsNewDay();
    }
}
