/*
 * Keeps process-wide state for the package: the Application, the current Activity, a main-thread
 * Handler, a start time, a first-run flag, a new-day flag and an optional Facebook
 * AppEventsLogger. The Application overload of gTpPev9_evvalix must run first, since the day
 * check, the first-run flag and the logger setup read SharedPreferences through getContext().
 * Stored values go through ObreFen.PrefsHelper under decoded keys and are committed right after
 * they change.
 */
package com.appsflyer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.appevents.AppEventsLogger;

public class ObreFen_2 {
    public static boolean RWcrCal_evvalix;
    /**
     * The static reference keeps the last Activity alive until another replaces it, which the lint
     * suppression accepts.
     */
    @SuppressLint("StaticFieldLeak")
    private static Activity rQUHJDi_evvalix;
    private static Application c8alKAf_evvalix;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static boolean ZE1LHCP_evvalix = false;
    /**
     * Null means the preference has not been read yet, so the stored flag is read and cleared at
     * most once per process.
     */
    private static Boolean bHcM8R9_evvalix = null;
    private static long RgQXf1P_evvalix = System.currentTimeMillis();
    private static AppEventsLogger K3F1jQe_evvalix = null;

    public static Handler getHandler() {
        return HANDLER;
    }

    public static void gTpPev9_evvalix(Application application) {
        // Stored first because the following calls read preferences through getContext().
        ObreFen_2.c8alKAf_evvalix = application;
        ZE1LHCP_evvalix = gVgTLQl_evvalix();
        // Called for its side effect of caching the first-run flag and clearing it in storage.
        FgSOpDS_evvalix();
        // Restarts the clock so CDIdF18_evvalix measures from setup, not from class load.
        RgQXf1P_evvalix = System.currentTimeMillis();
        initFacebookLogger(application);
    }

    public static void gTpPev9_evvalix(Activity activity) {
        rQUHJDi_evvalix = activity;
    }

    public static Activity valdeTec() {
        return rQUHJDi_evvalix;
    }

    public static Application getContext() {
        return c8alKAf_evvalix;
    }

    public static void ZalsaTra(Application application) {
        ObreFen_2.c8alKAf_evvalix = application;
    }

    /**
     * Returns true if the day of this start differs from the day stored at the previous start.
     */
    public static boolean getIsNewDay() {
        return ZE1LHCP_evvalix;
    }

    /**
     * Returns true on the first run; the stored flag is cleared after it was read as true.
     */
    public static boolean FgSOpDS_evvalix() {
        if(bHcM8R9_evvalix == null) {
            // The default true makes a missing key count as a first run; writing false right away
            // makes later processes read false.
            bHcM8R9_evvalix = ObreFen.PrefsHelper.getByKey(getContext(), strings.StringDecoder.decode(new byte[]{}, ""), Boolean.valueOf(true));
            if (bHcM8R9_evvalix) {
                ObreFen.PrefsHelper.putAndCommitKey(getContext(), strings.StringDecoder.decode(new byte[]{}, ""), false);
            }
        }
        return bHcM8R9_evvalix;
    }

    public static long kPjXR78_evvalix() {
        return RgQXf1P_evvalix;
    }

    public static long CDIdF18_evvalix() {
        // Elapsed milliseconds since start, e.g. started at 1000 and now 4500 gives 3500.
        return (System.currentTimeMillis() - kPjXR78_evvalix());
    }

    private static boolean gVgTLQl_evvalix() {
        long oldTimestamp = ObreFen.PrefsHelper.getByKey(getContext(), strings.StringDecoder.decode(new byte[]{}, ""), 0L);
        long newTimestamp = System.currentTimeMillis();
        // 86400000 ms is one day, so this compares UTC days since the epoch; a missing key reads
        // as 0, so a first run counts as a new day and stores the current time.
        if((int)(newTimestamp / 86400000) != (int)(oldTimestamp / 86400000)) {
            ObreFen.PrefsHelper.putAndCommitKey(getContext(), strings.StringDecoder.decode(new byte[]{}, ""), newTimestamp);
            return true;
        }
        return false;
    }

    private static void initFacebookLogger(Context context) {
        String fb = ObreFen.PrefsHelper.readString(context, strings.StringDecoder.decode(new byte[]{}, ""));
        Log.v(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, "") + fb);
        // Creates the logger only for a non-empty stored value that differs from a decoded
        // literal; otherwise r392IUr_evvalix returns null.
        if(!TextUtils.isEmpty(fb) && !TextUtils.equals(fb, strings.StringDecoder.decode(new byte[]{}, ""))) {
            gTpPev9_evvalix(AppEventsLogger.newLogger(context));
        }

    }

    public static AppEventsLogger r392IUr_evvalix() {
        return K3F1jQe_evvalix;
    }

    private static void gTpPev9_evvalix(AppEventsLogger logger) {
        K3F1jQe_evvalix = logger;
    }
}
