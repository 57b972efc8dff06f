/*
 * Sends app events through one static sink that init creates. Each public send method checks that
 * the sink exists and skips blank keys, then wraps its arguments in a typed JsonElement and passes
 * it to sendEvent, which calls tracker.track. init must run before the send methods do anything;
 * until then they log an error and return. The lifecycle listener registered in init reports
 * foreground, background and session-length events to the tracker and EventTracker. The login
 * methods post their work to the AppContext handler, save host and user values through
 * PrefsHelper, and then notify the tracker.
 */
package analytics;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.Rk6yiTC_evvalix_2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import EvdeZo.*;
import ObreFen.PrefsHelper;
import filter.HostFilter;
import lifecycle.AppLifecycleCallbacks;
import meldeZa.AppContext;
import session.SessionTracker;
import util.EventTracker;
import strings.StringDecoder;

/**
 * Static entry point for initialization, event tracking, ad revenue tracking
 * and login state. Session events come from the lifecycle listener registered in init.
 */
public class Analytics {
    /**
     * Decoded once when the class loads and used as the log tag for every Log and
     * Rk6yiTC_evvalix_2 call below.
     */
    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Null until init assigns it. Its non-null value stops init from running its setup again and
     * lets every send method go ahead.
     */
    private static EventSink tracker;

    /**
     * Forwards the name to the com.appsflyer helper. Any exception is printed and swallowed, so
     * callers such as sendIntEvent carry on.
     */
    private static void trackEvent(String eventName) {
        try {
            com.appsflyer.gTpPev9_evvalix_2.ZalsaTra(eventName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Initializes with the key from Settings, or a built-in default when none is set.
     */
    public static void initFromConfig(Application app) {
        String key = Settings.loadKey();
        // TextUtils.isEmpty is true for both null and a zero-length string, so either case falls
        // back to the decoded default key.
        if (TextUtils.isEmpty(key))
            key = StringDecoder.decode(new byte[]{}, "");

        // If a tracker already exists, this call only refreshes AppContext.
        init(app, key);
    }

    /**
     * Initialize Analytics SDK with application context and key.
     *
     * @param app    Application instance
     * @param apiKey application key
     */
    public static void init(Application app, String apiKey) {
        // Runs on every call, before the guard, so AppContext.getContext and getHandler are ready
        // for everything below, including the listener callbacks.
        AppContext.init(app);
        // Initialize tracker
        if (tracker == null) {
            Settings.setCurrentTag(apiKey);
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + apiKey);

            // Stores the current wall-clock time in milliseconds under a decoded prefs key before
            // session tracking starts.
            PrefsHelper.putAndCommitKey(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""),
                    java.lang.System.currentTimeMillis());

            // A failure while registering the listener is swallowed. init still goes on to create
            // the tracker, so events work even without session callbacks.
            try {
                SessionTracker registrar = new SessionTracker();
                registrar.start(app, new AppLifecycleCallbacks() {
                    @Override
                    public void onAppForegrounded() {
                        // The listener is registered before tracker is assigned, so a foreground
                        // callback can arrive while tracker is still null; the check skips it.
                        if (tracker != null)
                            tracker.onResume();
                    }

                    @Override
                    public void onAppBackgrounded() {
                        // Goes through Analytics.onPause, which logs an error instead of calling a
                        // null tracker.
                        Analytics.onPause();
                    }

                    // Per-activity hooks do nothing here; only app-level foreground and background
                    // changes matter.
                    @Override
                    public void onActivityResumed(Activity activity) {
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override
                    public void recordEvent(String sessionId, long sessionBegin, long segmentLen) {
                        try {
                            // Reports the segment length with an empty map. The (int) cast keeps
                            // only the low 32 bits of the long, so a value above Integer.MAX_VALUE
                            // wraps.
                            EventTracker.trackMapDelayed(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""),
                                    new HashMap<String, String>(), (int) segmentLen);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    // Per-activity session records are ignored.
                    @Override
                    public void recordEvent(String sessionId,
                            long sessionStartedAt, String activityName, long activityStartTime, long activityDuration) {

                    }

                    @Override
                    public void recordEvent(String sessionId, long sessionBegin, long sessionEnd,
                            long sessionLen) {
                        // The session-end work is split into three separate try blocks, so a
                        // failure in one report does not stop the others.
                        try {
                            EventTracker.trackMapDelayed(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""),
                                    new HashMap<String, String>(), (int) sessionLen);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // Exceptions from this call are dropped without logging.
                            EventTracker.track(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""));
                        } catch (Exception e) {

                        }

                        try {
                            Map<String, Object> map = new HashMap<String, Object>();
                            // The four session fields go into params, and params is nested under
                            // one decoded key of map.
                            JSONObject params = new JSONObject();
                            params.put(StringDecoder.decode(new byte[]{}, ""), sessionId);
                            params.put(StringDecoder.decode(new byte[]{}, ""), sessionBegin);
                            params.put(StringDecoder.decode(new byte[]{}, ""), sessionEnd);
                            // Dividing by 1000.0 gives a fractional value, so a sessionLen of
                            // 90500 is stored as 90.5.
                            params.put(StringDecoder.decode(new byte[]{}, ""), sessionLen / 1000.0);
                            map.put(StringDecoder.decode(new byte[]{}, ""), params);
                            // once is true and isFilterValid is false, so HostFilter is not
                            // consulted for session events.
                            Analytics.sendMapEvent(StringDecoder.decode(new byte[]{}, ""), map, true, false);
                            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + sessionLen / 1000.0);
                        } catch (Exception e) {

                        }

                    }
                });
            } catch (Exception e) {
            }

            try {
                // The sink type is chosen once: EventUploader when SDK tracking is enabled,
                // EventSender otherwise. If construction throws, tracker stays null and every
                // later send method returns early.
                if (Analytics.isSdkTrackingEnabled()) {
                    tracker = new EventUploader();
                    Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + apiKey);
                } else {

                    tracker = new EventSender();
                    Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + apiKey);
                }
            } catch (Exception e) {

            }

            try {
                // Double-brace initialization creates an anonymous HashMap subclass holding two
                // decoded entries.
                Map<String, Object> map = new HashMap<String, Object>() {
                    {
                        put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                        put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                    }
                };

                // Sent after tracker is assigned, so it is not dropped. once is false and the
                // filter is bypassed.
                Analytics.sendMapEvent(StringDecoder.decode(new byte[]{}, ""), map, false, false);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The map is null, which is allowed because the filter is skipped. This call sits
            // outside any try block.
            Analytics.sendMapEvent(StringDecoder.decode(new byte[]{}, ""), null, true, false);

            try {
                // Runs last in init, after the startup events have been handed to the tracker.
                EventTracker.track(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""));
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Log an ad revenue event without the optional fields.
     */
    public static void logAdRevenue(String adPlatform, String countryCode, String placement,
         String adFormat, String publisherName, double currency) {
        // Passes null for the four optional identifiers; logAd leaves the fields that take them
        // out of the JSON payload.
        logAd(adPlatform, countryCode, placement, adFormat, publisherName, currency, null, null, null, null);
    }

    public static void logAdRevenue(String adPlatform, String countryCode, String placement,
         String adFormat, String publisherName, float currency) {
        // The float revenue widens to double when passed to logAd.
        logAd(adPlatform, countryCode, placement, adFormat, publisherName, currency, null, null, null, null);
    }

    /**
     * Log an ad revenue event; the trailing fields may be null.
     */
    public static void logAd(String adPlatform, String countryCode, String placement,
         String adFormat, String publisherName, double currency,
         String adjustId, String idfa, String segment, String adUnit) {

        // Checks before logging, so nothing about the event is logged when the SDK is not
        // initialized.
        if (tracker == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + adPlatform + StringDecoder.decode(new byte[]{}, "") + countryCode + 
        StringDecoder.decode(new byte[]{}, "") + publisherName + StringDecoder.decode(new byte[]{}, "") + currency);
        // Each ad revenue call produces two events: a nested JSON event built by sendAdEvent and
        // sent through sendJson with once false, and a TransactionElement sent through the
        // two-argument sendEvent with sendNow true.
        sendAdEvent(countryCode, publisherName, currency, adjustId, idfa, segment,
                adUnit, null, null);

        sendEvent(StringDecoder.decode(new byte[]{}, ""), new TransactionElement(adPlatform, countryCode, placement, adFormat,
                publisherName, currency, adjustId, idfa, segment, adUnit));
    }

    /**
     * Same flow as logAd, but extraInfo and extraData go into both the JSON payload and the
     * TransactionElement.
     */
    public static void logAdWithExtras(String adPlatform, String countryCode, String placement,
         String adFormat, String publisherName, double currency,
         String adjustId, String idfa, String segment, String adUnit, String extraInfo, String extraData) {

        if (tracker == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + adPlatform + StringDecoder.decode(new byte[]{}, "") + countryCode + 
        StringDecoder.decode(new byte[]{}, "") + publisherName + StringDecoder.decode(new byte[]{}, "") + currency
        + StringDecoder.decode(new byte[]{}, "") + adjustId + StringDecoder.decode(new byte[]{}, "") + extraInfo);
        sendAdEvent(countryCode, publisherName, currency, adjustId, idfa, segment,
                adUnit, extraInfo, extraData);

        sendEvent(StringDecoder.decode(new byte[]{}, ""), new TransactionElement(adPlatform, countryCode, placement, adFormat,
                publisherName, currency, adjustId, idfa, segment, adUnit, extraInfo, extraData));
    }

    private static void sendAdEvent(String countryCode, String publisherName, double revenue,
         String adjustId, String idfa, String segment, String adUnit, String extraInfo, String extraData) {
        try {
            // data holds the revenue fields. topData holds a decoded type value plus data under a
            // second decoded key.
            JSONObject topData = new JSONObject();
            JSONObject data = new JSONObject();
            // org.json's put with a null value removes the key, so any null optional argument is
            // simply left out of data.
            data.put(StringDecoder.decode(new byte[]{}, ""), publisherName);
            data.put(StringDecoder.decode(new byte[]{}, ""), countryCode);
            data.put(StringDecoder.decode(new byte[]{}, ""), adjustId);
            data.put(StringDecoder.decode(new byte[]{}, ""), idfa);
            data.put(StringDecoder.decode(new byte[]{}, ""), segment);
            data.put(StringDecoder.decode(new byte[]{}, ""), adUnit);
            // Revenue is stored as a JSON number (double), not as text.
            data.put(StringDecoder.decode(new byte[]{}, ""), revenue);
            data.put(StringDecoder.decode(new byte[]{}, ""), extraInfo);
            data.put(StringDecoder.decode(new byte[]{}, ""), extraData);

            topData.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            topData.put(StringDecoder.decode(new byte[]{}, ""), data);
            // Goes through sendJson, so sendJson's own tracker check applies as well.
            sendJson(StringDecoder.decode(new byte[]{}, ""), topData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendIntEvent(String intKey, int intValue) {
        // Defaults once to false.
        sendIntEvent(intKey, intValue, false);
    }

    public static void sendIntEvent(String intKey, int intValue, boolean once) {
        if (tracker == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + intKey);
        // A null or zero-length key is dropped after the key has been logged.
        if (TextUtils.isEmpty(intKey))
            return;
        // once is passed as sendNow to tracker.track. Each accepted int event is also forwarded to
        // trackEvent.
        sendEvent(StringDecoder.decode(new byte[]{}, ""), new KeyCountElement(intKey, intValue), once);
        trackEvent(intKey);

    }

    public static void sendStringEvent(String stringKey, String stringValue) {
        sendStringEvent(stringKey, stringValue, false);
    }

    public static void sendStringEvent(String stringKey, String stringValue, boolean once) {
        if (tracker == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + stringKey);
        if (TextUtils.isEmpty(stringKey))
            return;
        sendEvent(StringDecoder.decode(new byte[]{}, ""), new NameValueElement(stringKey, stringValue), once);
        // Only string keys ending in a decoded suffix are also forwarded to trackEvent.
        if (stringKey.endsWith(StringDecoder.decode(new byte[]{}, ""))) {
            trackEvent(stringKey);
        }

    }

    public static void sendMapEvent(String mapKey, Map<String, Object> mapValue) {
        // Defaults once to false. The next overload defaults isFilterValid to true, so public map
        // events are filtered by default.
        sendMapEvent(mapKey, mapValue, false);
    }

    public static void sendMapEvent(String mapKey, Map<String, Object> mapValue, boolean once) {
        sendMapEvent(mapKey, mapValue, once, true);
    }

    public static void sendMapEvent(String mapKey, Map<String, Object> mapValue, boolean once,
            boolean isFilterValid) {
        if (tracker == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        if (TextUtils.isEmpty(mapKey))
            return;
        // When isFilterValid is false the event is sent without checking. Otherwise
        // HostFilter.check must accept the key and map, or the event is only logged and dropped.
        if (!isFilterValid || HostFilter.getInstance().check(mapKey, mapValue)) {
            sendEvent(StringDecoder.decode(new byte[]{}, ""), new NamedMapElement(mapKey, mapValue), once);
        } else {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + mapKey);
        }

    }

    /**
     * Has no tracker check of its own and relies on the one in sendJson. A null jsonValue leaves
     * that field out, so only the key is sent.
     */
    public static void sendJsonEvent(String jsonKey, JSONObject jsonValue) {
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(new byte[]{}, ""), jsonKey);
            if (jsonValue != null)
                data.put(StringDecoder.decode(new byte[]{}, ""), jsonValue);
            sendJson(StringDecoder.decode(new byte[]{}, ""), data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendJson(String jsonKey, JSONObject jsonValue) {
        sendJson(jsonKey, jsonValue, false);
    }

    /**
     * Unlike the other send methods, this one does not skip an empty key; jsonKey goes to
     * NamedObjectElement as given.
     */
    public static void sendJson(String jsonKey, JSONObject jsonValue, boolean once) {
        if (tracker == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        sendEvent(StringDecoder.decode(new byte[]{}, ""), new NamedObjectElement(jsonKey, jsonValue), once);
    }

    public static void sendPage(String pageName, String pageDesc) {
        sendPage(pageName, pageDesc, false);
    }

    public static void sendPage(String pageName, String pageDesc, boolean once) {
        if (tracker == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        if (TextUtils.isEmpty(pageName))
            return;
        // Page events are kept only when HostFilter.checkPair accepts the name and description
        // pair; rejected pages are logged and dropped.
        if (HostFilter.getInstance().checkPair(pageName, pageDesc)) {
            sendEvent(StringDecoder.decode(new byte[]{}, ""), new TargetElement(pageName, pageDesc), once);
        } else {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + pageName);
        }
    }

    public static void sendJsonString(String jsonKey, String jsonString) {
        sendJsonString(jsonKey, jsonString, false);
    }

    public static void sendJsonString(String jsonKey, String jsonString, boolean once) {
        if (tracker == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // Malformed JSON throws inside the JSONObject constructor. The exception is printed and
        // nothing is sent.
        try {
            sendJson(jsonKey, new JSONObject(jsonString), once);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendKeyValue(String key, String value) {
        if (tracker == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + key);
        if (TextUtils.isEmpty(key))
            return;
        // Key-value events always go with once set to true.
        sendEvent(StringDecoder.decode(new byte[]{}, ""), new ParameterElement(key, value), true);

    }

    public static void sendUserEvent(String key, String value) {
        if (tracker == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + key);
        if (TextUtils.isEmpty(key))
            return;
        // User events also always go with once set to true, as TypeValueElement.
        sendEvent(StringDecoder.decode(new byte[]{}, ""), new TypeValueElement(key, value), true);
    }

    public static void sendLaunchEvent() {
        if (tracker == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // The launch event carries an EmptyElement, so only its decoded event key identifies it.
        sendEvent(StringDecoder.decode(new byte[]{}, ""), new EmptyElement(), true);
    }

    public static void init() {

    }

    public static void setLogDebug(boolean debug) {

    }

    private static void sendEvent(String eventKey, JsonElement eventValue) {
        // The private two-argument form defaults sendNow to true, while the public overloads
        // default once to false.
        sendEvent(eventKey, eventValue, true);
    }

    /**
     * Every event passes through here. This null check covers internal callers such as logAd's
     * TransactionElement.
     */
    private static void sendEvent(String eventKey, JsonElement eventValue, boolean sendNow) {
        if (tracker == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        tracker.track(eventKey, eventValue, sendNow);
    }

    /**
     * Does nothing before init. Otherwise it calls tracker.onDestroy.
     */
    public static void flush() {
        if (tracker == null)
            return;
        tracker.onDestroy();
    }

    public static void onLoginSuccess(final String userId, final String host) {
        if (tracker == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        // Both values are checked before posting, which keeps the charAt call in the Runnable safe
        // on a non-empty host.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(host)) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // The Runnable runs later on the AppContext handler, so this method returns before
        // anything is stored.
        AppContext.getHandler().post(new Runnable() {
            @Override
            public void run() {
                Rk6yiTC_evvalix_2.v(TAG, StringDecoder.decode(new byte[]{}, "") + userId + StringDecoder.decode(new byte[]{}, "") + host);
                String url = host;
                // Removes only one trailing slash: "a.b/" becomes "a.b", and "a.b//" becomes
                // "a.b/".
                if (url.charAt(url.length() - 1) == '/') {
                    url = url.substring(0, url.length() - 1);
                }
                PrefsHelper.putAndCommitKey(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), url);
                Rk6yiTC_evvalix_2.v(TAG, StringDecoder.decode(new byte[]{}, "") + host);

                PrefsHelper.putAndCommitKey(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), userId);
                // Called only after both the trimmed host and the user id are saved, so the
                // tracker sees the new values.
                tracker.onNetworkChanged();
                try {
                    // EventTracker receives the original host, not the trimmed url.
                    EventTracker.trackWithValue(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), host);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    public static void onLoginWithToken(final long userId, final String token, final String host) {
        if (tracker == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        // A userId of zero or less is rejected, along with an empty token or host.
        if (userId <= 0 || TextUtils.isEmpty(token) || TextUtils.isEmpty(host)) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        AppContext.getHandler().post(new Runnable() {
            @Override
            public void run() {
                Rk6yiTC_evvalix_2.v(TAG,
                        StringDecoder.decode(new byte[]{}, "")
                                + userId + StringDecoder.decode(new byte[]{}, "") + StringDecoder.decode(new byte[]{}, "") + host);
                String url = host;
                if (url.charAt(url.length() - 1) == '/') {
                    url = url.substring(0, url.length() - 1);
                }
                // Removes one decoded substring, then replaces another decoded substring with a
                // decoded replacement. This runs after trailing-slash trimming.
                url = url.replace(StringDecoder.decode(new byte[]{}, ""), "").replace(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                Rk6yiTC_evvalix_2.v(TAG, StringDecoder.decode(new byte[]{}, "") + url);
                PrefsHelper.putAndCommitKey(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), url);
                // The user id is saved twice: as a long under one key and as its decimal string
                // under another.
                PrefsHelper.putAndCommitKey(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), userId);
                PrefsHelper.putAndCommitKey(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""),
                        userId + "");
                PrefsHelper.putAndCommitKey(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), token);
                // Notified only after the url, both user id forms and the token have been saved.
                tracker.onNetworkChanged();
            }
        });

    }

    public static void setEnabled(boolean enabled) {
        // The value is logged before the null check, so it appears in the log even when the call
        // is dropped.
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + enabled);
        if (tracker == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        tracker.setEnabled(enabled);
    }

    public static void setDebug(boolean debug) {
        // Sets the debug flag on Rk6yiTC_evvalix_2 directly, so it works before init.
        Rk6yiTC_evvalix_2.setIsDebug(debug);
    }

    private static void onResume() {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        if (tracker != null) {
            tracker.onResume();
        }
    }

    private static void onPause() {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // Reached from the background callback, which can fire before tracker exists; in that case
        // it logs an error and returns.
        if (tracker == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        tracker.onPause();
    }

    public static boolean isSdkTrackingEnabled() {
        // init reads this once to choose between EventUploader and EventSender; later changes do
        // not replace the existing tracker.
        return Settings.isSdkTrackingEnabled();
    }

    public static void setTag(String tag) {
        // Saves the tag under a decoded prefs key through AppContext's context.
        PrefsHelper.putAndCommitKey(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), tag);
    }

    public static String getIDFA() {
        // Returns a zero-length string when no value has been saved under the decoded key.
        return PrefsHelper.getByKey(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
    }

    public static String getUid() {

        // Delegates to StoredValues; nothing here checks whether init has run.
        return StoredValues.getUid();
    }

}
