package com.appsflyer.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;

import com.appsflyer.AppGlobals;
import com.facebook.appevents.AppEventsLogger;

public class AdHelper {
    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static Handler getHandler() {
        return AppGlobals.getHandler();
    }

    public static AppEventsLogger getAppEventsLogger() {
        return AppGlobals.getAppEventsLogger();
    }

    public static Application getContext() {
        return AppGlobals.getContext();
    }

    public static Activity getActivity() {
        return AppGlobals.getActivity();
    }

    public static boolean getIsNewDay() {
        return AppGlobals.getIsNewDay();
    }
}
