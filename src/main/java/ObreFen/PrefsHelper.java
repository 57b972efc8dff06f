/*
 * Wraps one lazily created SharedPreferences file with typed write and read helpers, plus small
 * JSON and flag helpers. The file is named from the package name plus a decoded suffix. Every
 * preferences call first goes through the synchronized getter, so the first caller's context fixes
 * the file for the rest of the process. Writes commit synchronously. Reads fall back to the
 * caller's default on a null context or a type mismatch. The putJson overloads and parseContent
 * catch JSON errors instead of throwing.
 */
package ObreFen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

import org.json.JSONObject;

import util.StringDecoder;

/**
 * Suppresses the lint warning that asks for apply() instead of commit(). Every writer here calls
 * commit(), which blocks the calling thread until the edit is written.
 */
@SuppressLint("ApplySharedPref")
public class PrefsHelper {
    /**
     * Set once by the first getSharedPreferences call and never cleared, so it lives for the whole
     * process.
     */
    private static SharedPreferences prefs;
    /**
     * Synchronized so that two threads racing on the first call cannot both create and assign the
     * instance. Later calls ignore appContext and return the cached file.
     */
    private static synchronized SharedPreferences getSharedPreferences(Context appContext) {
        if (prefs == null)
            prefs = appContext.getSharedPreferences(appContext.getPackageName() + StringDecoder.decode(new byte[]{}, ""), Context.MODE_PRIVATE);
        return prefs;
    }
    /**
     * Each putAndCommitKey overload does nothing for a null context. Otherwise it commits a
     * single-key edit, and the boolean that commit returns is not checked.
     */
    public static void putAndCommitKey(Context appContext, String key, int value) {
        if (appContext == null) return;
        getSharedPreferences(appContext).edit().putInt(key, value).commit();
    }
    public static void putAndCommitKey(Context appContext, String key, float value) {
        if (appContext == null) return;
        getSharedPreferences(appContext).edit().putFloat(key, value).commit();
    }
    public static void putAndCommitKey(Context appContext, String key, long value) {
        if (appContext == null) return;
        getSharedPreferences(appContext).edit().putLong(key, value).commit();
    }
    public static void putAndCommitKey(Context appContext, String key, String value) {
        if (appContext == null) return;
        getSharedPreferences(appContext).edit().putString(key, value).commit();
    }
    public static void putAndCommitKey(Context appContext, String key, boolean value) {
        if (appContext == null) return;
        getSharedPreferences(appContext).edit().putBoolean(key, value).commit();
    }

    // Hidden keys are all the same empty key at run time, so a value of another type can stand under
    // the key asked for: the typed getters then answer the caller's default.
    public static int getByKey(Context appContext, String key, int defaultVal) {
        // Returns defaultVal for a null context, a missing key, or a value of another type. For
        // example, getByKey(ctx, k, 5) on a key holding a String returns 5.
        if (appContext == null) return defaultVal;
        try { return getSharedPreferences(appContext).getInt(key, defaultVal); } catch (ClassCastException e) { return defaultVal; }
    }
    public static float getByKey(Context appContext, String key, float defaultVal) {
        if (appContext == null) return defaultVal;
        try { return getSharedPreferences(appContext).getFloat(key, defaultVal); } catch (ClassCastException e) { return defaultVal; }
    }
    public static long getByKey(Context appContext, String key, long defaultVal) {
        if (appContext == null) return defaultVal;
        try { return getSharedPreferences(appContext).getLong(key, defaultVal); } catch (ClassCastException e) { return defaultVal; }
    }
    public static String getByKey(Context appContext, String key, String defaultVal) {
        if (appContext == null) return defaultVal;
        try { return getSharedPreferences(appContext).getString(key, defaultVal); } catch (ClassCastException e) { return defaultVal; }
    }
    /**
     * defaultVal must be non-null whenever appContext is non-null, because it is unboxed for
     * getBoolean before the lookup runs, outside the ClassCastException catch.
     */
    public static Boolean getByKey(Context appContext, String key, Boolean defaultVal) {
        if (appContext == null) return defaultVal;
        try { return getSharedPreferences(appContext).getBoolean(key, defaultVal); } catch (ClassCastException e) { return defaultVal; }
    }
    public static String readString(Context appContext, String key) {
        // The "" default means a missing key, a null context or a non-String value all read as "".
        return getByKey(appContext, key, "");
    }
    public static boolean isDebuggable(Context appContext) {
        // Tests the FLAG_DEBUGGABLE bit of the application flags. Unlike the other helpers, it
        // requires a non-null appContext.
        return 0 != (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);
    }
    /**
     * Each putJson overload prints and swallows any exception from JSONObject.put. When that
     * happens, the object is left without the key and the caller is not told.
     */
    public static void putJson(JSONObject json, String key, Object value) {
        try{
            json.put(key,value);
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    public static void putJson(JSONObject json, String key, String value) {
        try{
            json.put(key,value);
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    public static void putJson(JSONObject json, String key, boolean value) {
        try{
            json.put(key,value);
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    public static void putJson(JSONObject json, String key, long value) {
        try{
            json.put(key,value);
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    public static void putJson(JSONObject json, String key, int value) {
        try{
            json.put(key,value);
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * A NaN or infinite double makes JSONObject.put throw, so such a value is silently not stored.
     */
    public static void putJson(JSONObject json, String key, double value) {
        try{
            json.put(key,value);
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    /** A settings file's content as JSON text, or "" when it is not a JSON object. */
    public static String parseContent(String content) {
        try {
            // Parsing and re-serializing drops formatting, so "{ \"a\" : 1 }" becomes "{\"a\":1}".
            // A JSON array or plain text fails the parse and lands in the catch.
            return new JSONObject(content).toString();
        } catch (Exception e) {
            return "";
        }
    }
}
