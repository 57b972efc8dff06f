package com.appsflyer;

import android.util.Log;

/**
 * Own logger.
 */
public class Rk6yiTC_evvalix_2 {
    private static boolean AryAj3k_evvalix;

    /**
     * Set debug / logging mode.
     * @param isDebug true to enable logging.
     */
    public static void setIsDebug(final boolean isDebug) {
        AryAj3k_evvalix = isDebug;
    }
    /**
     * Get debug / logging mode.
     */
    public static boolean getDebug() {
        return AryAj3k_evvalix;
    }

    // D

    /**
     * Delegate to {@link Log#d(String, String)}.
     */
    public static void d(final String tag, final String msg) {
        if (AryAj3k_evvalix) {
            Log.d(tag, msg);
        }
    }

    /**
     * Delegate to {@link Log#d(String, String, Throwable)}.
     */
    public static void d(final String tag, final String msg, final Throwable tr) {
        if (AryAj3k_evvalix) {
            Log.d(tag, msg, tr);
        }
    }

    // E

    /**
     * Delegate to {@link Log#e(String, String)}.
     */
    public static void e(final String tag, final String msg) {
        if (AryAj3k_evvalix) {
            Log.e(tag, msg);
        }
    }

    /**
     * Delegate to {@link Log#e(String, String, Throwable)}.
     */
    public static void e(final String tag, final String msg, final Throwable tr) {
        if (AryAj3k_evvalix) {
            Log.e(tag, msg, tr);
        }
    }

    // I

    /**
     * Delegate to {@link Log#i(String, String)}.
     */
    public static void i(final String tag, final String msg) {
        if (AryAj3k_evvalix) {
            Log.i(tag, msg);
        }
    }

    /**
     * Delegate to {@link Log#i(String, String, Throwable)}.
     */
    public static void i(final String tag, final String msg, final Throwable tr) {
        if (AryAj3k_evvalix) {
            Log.i(tag, msg, tr);
        }
    }

    // V

    /**
     * Delegate to {@link Log#v(String, String)}.
     */
    public static void v(final String tag, final String msg) {
        if (AryAj3k_evvalix) {
            Log.v(tag, msg);
        }
    }

    /**
     * Delegate to {@link Log#v(String, String, Throwable)}.
     */
    public static void v(final String tag, final String msg, final Throwable tr) {
        if (AryAj3k_evvalix) {
            Log.v(tag, msg, tr);
        }
    }

    // W

    /**
     * Delegate to {@link Log#w(String, String)}.
     */
    public static void w(final String tag, final String msg) {
        if (AryAj3k_evvalix) {
            Log.w(tag, msg);
        }
    }

    /**
     * Delegate to {@link Log#w(String, Throwable)}.
     */
    public static void w(final String tag, final Throwable tr) {
        if (AryAj3k_evvalix) {
            Log.w(tag, tr);
        }
    }

    /**
     * Delegate to {@link Log#w(String, String, Throwable)}.
     */
    public static void w(final String tag, final String msg, final Throwable tr) {
        if (AryAj3k_evvalix) {
            Log.w(tag, msg, tr);
        }
    }
}
