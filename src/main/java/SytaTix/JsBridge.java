/*
 * Exposes static entry points that the game's script layer calls to reach native ads, analytics,
 * billing, device queries, vibration, and store or web navigation. Query methods run on the
 * calling thread and either return a value or hand it back through
 * ExportJavaFunction.CallBackToJS. Most actions that show, hide or track are wrapped in a Runnable
 * and posted to the handler from ObreFen_2.getHandler(). The class keeps no state of its own
 * besides TAG; shared state lives in the SdkManager, AdSdkFacade, Analytics and ads.AdsHelper
 * singletons. init is the start-up call: it marks SdkManager ready at once and defers the rest of
 * the start-up by 10 ms.
 */
package SytaTix;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.AdSdkSetup;
import com.appsflyer.ObreFen_2;
import com.appsflyer.AttributionEvents;
import com.appsflyer.ad.AdSdkFacade;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONArray;
import org.json.JSONObject;

import analytics.Analytics;
import sdk.SdkManager;
import strings.StringCodec;
import util.AppUtils;
import util.DeviceUtils;
import util.EventTracker;
import util.UtilInitializer;
import util.VibrationUtils;

/**
 * Static-only bridge in which every public method is a separate entry point. Several come in
 * pairs: one returns its result directly, and the matching Callback variant pushes the same result
 * to the script instead.
 */
public class JsBridge {

    /**
     * Tag used by every Log call in this class; it is computed once, when the class loads.
     */
    private static String TAG = StringCodec.decode(new byte[]{}, "");

    /**
     * Sets SdkManager's ready flag synchronously, so a check made right after this call already
     * sees true. The heavier start-up work is scheduled on the handler 10 ms later rather than run
     * inline.
     */
    public static void init(String key) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        SdkManager.getInstance().ready = true;

        // Order inside the Runnable matters: utilities are initialized before StartupManager
        // starts, and SdkManager.initialize runs last, after both.
        ObreFen_2.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                UtilInitializer.getInstance().initialize();
                StartupManager.getInstance().start();
                SdkManager.getInstance().initialize();
            }
        }, 10L);
    }

    /**
     * Configuration is applied before init, so the deferred SdkManager.initialize already sees env
     * and appId. Note that appId, not key, is what gets passed on to init, and the channel given
     * to configure is an empty string.
     */
    public static void init(String key, int env, String appId) {
        SdkManager.getInstance().configure(env, appId, "");
        init(appId);
    }

    /**
     * Same as the three-argument init, except the caller's channel is forwarded to configure.
     */
    public static void initWithType(String key, int env, String appId, String channel) {
        SdkManager.getInstance().configure(env, appId, channel);
        init(appId);
    }

    /**
     * Forwards the login straight to Analytics on the calling thread; nothing is posted to the
     * handler.
     */
    public static void onLoginSuccess(String uid, String name) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        Analytics.onLoginSuccess(uid, name);
    }

    /**
     * Synchronous availability check; the answer reflects AdSdkFacade's state at the moment of the
     * call.
     */
    public static boolean hasRewardedVideoAd(String adId) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        return AdSdkFacade.getInstance().hasRewardedVideo(adId);
    }

    /**
     * Posts an availability query and discards its boolean result, so only the side effects of
     * hasRewardedVideo inside AdSdkFacade matter here. adId is copied to a final local so the
     * anonymous Runnable can capture it.
     */
    public static void preLoadRewardedAd(String adId) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        final String finalAdId = adId;
        ObreFen_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdSdkFacade.getInstance().hasRewardedVideo(finalAdId);
            }
        });
    }

    /**
     * Same check as hasRewardedVideoAd, but the result goes back to the script through
     * CallBackToJS, using the obj handle the script supplied and a name produced by StringCodec.
     */
    public static void hasRewardedVideoCallback(Object obj, String adId) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        boolean hasRewardedVideo = AdSdkFacade.getInstance().hasRewardedVideo(adId);
        ExportJavaFunction.CallBackToJS(obj, StringCodec.decode(new byte[]{}, ""), hasRewardedVideo);
    }

    /**
     * Posts the show without checking availability first; how a missing ad is handled is left to
     * AdSdkFacade.
     */
    public static void showRewardedVideoAd(String adId) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        final String finalAdId1 = adId;
        ObreFen_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdSdkFacade.getInstance().showRewardedVideo(finalAdId1);
            }
        });
    }

    /**
     * Records an exposure through trackEvent on the calling thread; it does not load or show
     * anything.
     */
    public static void rewardedAdBtnExposure(String adId) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        AdSdkFacade.getInstance().trackEvent(adId);
    }

    /**
     * Returns true only when an ad is available at call time; the show is then queued on the
     * handler, so true means queued, not yet displayed. trackSecondaryEvent runs before the check,
     * so it is recorded even when false is returned.
     */
    public static boolean showRewardedAdImmediate(String adId) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        AdSdkFacade.getInstance().trackSecondaryEvent(adId);
        boolean canShow = AdSdkFacade.getInstance().hasRewardedVideo(adId);
        final String finalAdId2 = adId;
        if (canShow) {
            ObreFen_2.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // This path calls showRewardedOrInterstitial, whereas showRewardedVideoAd
                    // calls showRewardedVideo.
                    AdSdkFacade.getInstance().showRewardedOrInterstitial(finalAdId2);
                }
            });
            return true;
        } else {
            return false;
        }
    }

    /**
     * Callback form of showRewardedAdImmediate. The availability result is sent to the script
     * first, and the show is posted only when that result was true, so the script hears the answer
     * before the posted show runs.
     */
    public static void loadAndShowRewardedVideo(Object obj, String adId) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        AdSdkFacade.getInstance().trackSecondaryEvent(adId);
        boolean hasRewardedVideo = AdSdkFacade.getInstance().hasRewardedVideo(adId);
        final String finalAdId3 = adId;
        ExportJavaFunction.CallBackToJS(obj, StringCodec.decode(new byte[]{}, ""), hasRewardedVideo);
        if (hasRewardedVideo) {
            ObreFen_2.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    AdSdkFacade.getInstance().showRewardedOrInterstitial(finalAdId3);
                }
            });
        }
    }

    /**
     * Synchronous interstitial availability check with no frequency gating; the interval rule
     * applies only in showInterstitialAd.
     */
    public static boolean hasInterstitialAd(String adId) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        return AdSdkFacade.getInstance().hasInterstitialAd(adId);
    }

    /**
     * Callback counterpart of hasInterstitialAd; it returns the same boolean through CallBackToJS.
     */
    public static void hasInterstitialAdCallback(Object obj, String adId) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        boolean hasInterstitialAd = AdSdkFacade.getInstance().hasInterstitialAd(adId);
        ExportJavaFunction.CallBackToJS(obj, StringCodec.decode(new byte[]{}, ""), hasInterstitialAd);

    }

    /**
     * Both gates run inside the posted Runnable, so they use the config and timestamp current when
     * it executes, not the ones current when this method was called.
     */
    public static void showInterstitialAd(String adId) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        final String finalAdId4 = adId;
        ObreFen_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // When AppUtils reports the interstitial config as not enabled, the request is
                // logged and dropped.
                if (AppUtils.isEnabled(SdkManager.getInstance().getInterstitialConfig()) == false) {
                    Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
                    return;
                }

                // 距上次展示未超过间隔时间则不展示
                long now = (new Date()).getTime();
                // The elapsed time is in milliseconds and the interval is in seconds, so the
                // interval is scaled by 1000f and the comparison is done in float. With a
                // 30-second interval the limit is 30000: a gap of 20000 ms returns here, while a
                // gap of 31000 ms goes on to show. The timestamp is read from ads.AdsHelper and is
                // not updated by this method.
                if (now - ads.AdsHelper.getInstance().getLastInterstitialTime() < SdkManager.getInstance().getInterstitialIntervalSeconds() * 1000f) {
                    Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
                    return;
                }

                AdSdkFacade.getInstance().showInterstitialAd(finalAdId4);
            }
        });
    }

    /**
     * position is captured directly by the Runnable; this compiles because the method never
     * reassigns it.
     */
    public static void showBannerAd(int position) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        ObreFen_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdSdkFacade.getInstance().showBannerAd(position);
            }
        });
    }

    /**
     * Calls destroyBannerAd, so a later banner has to go through showBannerAd again.
     */
    public static void dismissBannerAd() {
        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        ObreFen_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdSdkFacade.getInstance().destroyBannerAd();
            }
        });
    }

    /**
     * Shortcut that sends with always set to false.
     */
    public static void logEvent(String eventName) {
        logEvent(eventName, false);
    }

    /**
     * Sends an integer event with the value 1 on the calling thread. An eventName equal to the
     * string StringCodec.decode returns here is logged but not sent.
     */
    public static void logEvent(String eventName, boolean always) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, "") + eventName + StringCodec.decode(new byte[]{}, "") + always);
        // The decoded string is the receiver of equals, so a null eventName does not throw here;
        // equals(null) is false, so null is passed on to Analytics.
        if (!StringCodec.decode(new byte[]{}, "").equals(eventName)) {
            Analytics.sendIntEvent(eventName, 1, always);
        }
    }

    /**
     * Shortcut that sends with always set to false.
     */
    public static void logEventStatus(String eventName, String status) {
        logEventStatus(eventName, status, false);
    }

    /**
     * Applies the same name filter as logEvent, but sends the status string as the value instead
     * of 1.
     */
    public static void logEventStatus(String eventName, String status, boolean always) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, "") + eventName + StringCodec.decode(new byte[]{}, "") + status + StringCodec.decode(new byte[]{}, "") + always);
        if (!StringCodec.decode(new byte[]{}, "").equals(eventName)) {
            Analytics.sendStringEvent(eventName, status, always);
        }
    }

    /**
     * Shortcut that sends with always set to false.
     */
    public static void logEventNormal(String eventName, String jsonString) {
        logEventNormal(eventName, jsonString, false);
    }

    /**
     * A null or empty jsonString is logged as an error and nothing is sent. Any exception thrown
     * while Analytics handles the string is caught and printed, so it does not reach the script.
     */
    public static void logEventNormal(String eventName, String jsonString, boolean always) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, "") + eventName + StringCodec.decode(new byte[]{}, "") + always);
        if (TextUtils.isEmpty(jsonString)) {
            Log.e(TAG, StringCodec.decode(new byte[]{}, ""));
            return;
        }
        try {
            Analytics.sendJsonString(eventName, jsonString, always);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Map overload; a shortcut that sends with always set to false.
     */
    public static void logEventNormal(String eventName, Map<String, Object> eventParamMap) {
        logEventNormal(eventName, eventParamMap, false);
    }

    /**
     * Unlike the String overload, this one has no empty check and no catch. A null map goes to
     * Analytics as is, and exceptions from sendMapEvent propagate to the caller.
     */
    public static void logEventNormal(String eventName, Map<String, Object> eventParamMap, boolean always) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, "") + eventName + StringCodec.decode(new byte[]{}, "") + always);
        Analytics.sendMapEvent(eventName, eventParamMap, always);
    }

    /**
     * No logging and no guard; the JSONObject is handed to Analytics unchanged.
     */
    public static void logEventJson(String eventName, JSONObject jsonObject, boolean always) {
        Analytics.sendJson(eventName, jsonObject, always);
    }

    /**
     * Turns Analytics debug output on or off, logging the new value first.
     */
    public static void setLogDebug(boolean on) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, "") + on);
        Analytics.setDebug(on);
    }

    /**
     * Passes the error text to AttributionEvents synchronously.
     */
    public static void reportError(String error) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        AttributionEvents.reportError(error);
    }

    /**
     * eventID is copied to a final local so the Runnable can capture it; the tracking runs later
     * on the handler, using the context from ObreFen_2.
     */
    public static void onEvent(String eventID) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        final String finalEventID = eventID;
        ObreFen_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                EventTracker.track(ObreFen_2.getContext(), finalEventID);
            }
        });
    }

    /**
     * Same as the single-argument form, but sends value alongside the event id.
     */
    public static void onEvent(String eventID, String value) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        final String finalEventID = eventID;
        final String finalValue = value;
        ObreFen_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                EventTracker.trackWithValue(ObreFen_2.getContext(), finalEventID, finalValue);
            }
        });
    }

    /**
     * The JSON is converted to a map on the calling thread. If AppUtils.jsonToMap returns null,
     * nothing is posted and the event is dropped with only the log line.
     */
    public static void onEventMap(String eventID, String jsonString) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        Map<String, String> paramsMap = AppUtils.jsonToMap(jsonString);
        final String finalEventID1 = eventID;
        if (paramsMap != null) {
            ObreFen_2.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    EventTracker.trackMap(ObreFen_2.getContext(), finalEventID1, paramsMap);
                }
            });
        }
    }

    /**
     * Map overload: a null map is dropped, while an empty map is still posted and tracked.
     */
    public static void onEventMap(String eventID, Map<String, String> paramsMap) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        final String finalEventID2 = eventID;
        final Map<String, String> finalParamsMap = paramsMap;
        if (finalParamsMap != null) {
            ObreFen_2.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    EventTracker.trackMap(ObreFen_2.getContext(), finalEventID2, finalParamsMap);
                }
            });
        }
    }

    /**
     * Unlike onEventMap, a JSON string that yields a null map is replaced by an empty HashMap, so
     * the event is still tracked, just without parameters.
     */
    public static void onEventValue(String eventID, String jsonString, int duration) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        Map<String, String> paramsMap = AppUtils.jsonToMap(jsonString);
        if (paramsMap == null) {
            paramsMap = new HashMap<>();
        }
        onEventValue(eventID, paramsMap, duration);
    }

    /**
     * Reached directly or through the String overload; duration is passed unchanged to
     * trackMapDelayed inside the posted Runnable. A null map given to this overload directly is
     * dropped.
     */
    public static void onEventValue(String eventID, Map<String, String> paramsMap, int duration) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        final String finalEventID3 = eventID;
        final Map<String, String> finalParamsMap1 = paramsMap;
        final int finalDuration = duration;
        if (finalParamsMap1 != null) {
            ObreFen_2.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    EventTracker.trackMapDelayed(ObreFen_2.getContext(), finalEventID3, finalParamsMap1, finalDuration);
                }
            });
        }
    }

    /**
     * Writes the script's text verbatim at verbose level under TAG, with no prefix.
     */
    public static void gameLog(String log) {
        Log.v(TAG, log);
    }

    /**
     * 查询IAB是否初始化成功
     */
    public static boolean isBillingInitSuccess() {
        // Reads SdkManager's billing flag synchronously and logs the value before returning it.
        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        boolean initSuccess = SdkManager.getInstance().isBillingInitSuccess();
        Log.v(TAG, StringCodec.decode(new byte[]{}, "") + initSuccess);
        return initSuccess;
    }

    /**
     * Callback form; the same flag is pushed to the script through CallBackToJS.
     */
    public static void isBillingInitSuccessCallback(Object obj) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        boolean initSuccess = SdkManager.getInstance().isBillingInitSuccess();
        ExportJavaFunction.CallBackToJS(obj, StringCodec.decode(new byte[]{}, ""), initSuccess);
    }

    /**
     * 拉起IAP
     */
    public static void launchBillingFlow(String productID) {
        // Starts the purchase flow for productID without a role; SdkManager is called on the
        // calling thread, not through the handler.
        Log.v(TAG, StringCodec.decode(new byte[]{}, "") + productID);
        SdkManager.getInstance().launchBillingFlow(productID);
    }

    /**
     * Role-carrying overload; both productID and role are logged and then forwarded.
     */
    public static void launchBillingFlow(String productID, String role) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, "") + productID + StringCodec.decode(new byte[]{}, "") + role);
        SdkManager.getInstance().launchBillingFlow(productID, role);
    }

    /**
     * The purchase token is written to the verbose log before it is passed on to SdkManager for
     * consumption.
     */
    public static void consumeBillingIapPurchase(String purchaseToken) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, "") + purchaseToken);
        SdkManager.getInstance().consumeBillingIapPurchase(purchaseToken);
    }

    /**
     * Checks connectivity synchronously, using the ObreFen_2 context.
     */
    public static boolean isNetworkAvailable() {
        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        boolean available = DeviceUtils.isNetworkConnected(ObreFen_2.getContext());
        return available;
    }

    /**
     * Callback counterpart of isNetworkAvailable.
     */
    public static void isNetworkAvailableCallback(Object obj) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        boolean isAvailable = DeviceUtils.isNetworkConnected(ObreFen_2.getContext());
        ExportJavaFunction.CallBackToJS(obj, StringCodec.decode(new byte[]{}, ""), isAvailable);
    }

    /**
     * Takes the resource configuration's locale string, applies one replace, then splits it; both
     * the replaced text and the separator come from StringCodec. With more than two pieces, only
     * the first two are rejoined around a decoded string, so pieces a, b and c give a, joiner, b,
     * and c is dropped. With two or fewer pieces, the replaced string is returned whole, and an
     * empty locale string is returned unchanged.
     */
    public static String countryLanguageCode() {
        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        String country = ObreFen_2.getContext().getResources().getConfiguration().locale.toString();
        Log.v(TAG, StringCodec.decode(new byte[]{}, "") + country);
        if (!TextUtils.isEmpty(country)) {
            // The replace runs before the split, so it changes where the split falls.
            country = country.replace(StringCodec.decode(new byte[]{}, ""), StringCodec.decode(new byte[]{}, ""));
            String[] array = country.split(StringCodec.decode(new byte[]{}, ""));
            if (array.length > 2) {
                country = array[0] + StringCodec.decode(new byte[]{}, "") + array[1];
            }
        }
        Log.v(TAG, StringCodec.decode(new byte[]{}, "") + country);
        return country;
    }

    /**
     * Delegates to countryLanguageCode, so the same trimming rules apply to the value sent to the
     * script.
     */
    public static void countryLanguageCodeCallback(Object obj) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        String language = countryLanguageCode();
        ExportJavaFunction.CallBackToJS(obj, StringCodec.decode(new byte[]{}, ""), language);
    }

    /**
     * Uses the JVM default locale rather than the resource configuration that countryLanguageCode
     * reads, so the two can disagree when they are set differently. The result may be an empty
     * string when the locale has no country.
     */
    public static String countryCode() {
        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        String country = Locale.getDefault().getCountry();
        Log.v(TAG, StringCodec.decode(new byte[]{}, "") + country);
        return country;
    }

    /**
     * Callback counterpart of countryCode.
     */
    public static void countryCodeCallback(Object obj) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        String country = countryCode();
        ExportJavaFunction.CallBackToJS(obj, StringCodec.decode(new byte[]{}, ""), country);
    }

    /**
     * Returns SdkManager's session token as is; the value is also written to the verbose log.
     */
    public static String ipCountryCode() {
        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        String sessionToken = SdkManager.getInstance().getSessionToken();
        Log.v(TAG, StringCodec.decode(new byte[]{}, "") + sessionToken);
        return sessionToken;
    }

    /**
     * Callback form; it reads the same session token directly rather than going through
     * ipCountryCode.
     */
    public static void ipCountryCodeCallback(Object obj) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        String sessionToken = SdkManager.getInstance().getSessionToken();
        ExportJavaFunction.CallBackToJS(obj, StringCodec.decode(new byte[]{}, ""), sessionToken);
    }

    /**
     * Returns SdkManager.getDuration converted to float; the value comes from SdkManager, not from
     * the device clock.
     */
    public static float serverTimeMillis() {
        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        return SdkManager.getInstance().getDuration();
    }

    /**
     * Same source as serverTimeMillis, returned as a long.
     */
    public static long serverTimeMillisLong() {
        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        return SdkManager.getInstance().getDuration();
    }

    /**
     * Callback form of the long variant.
     */
    public static void serverTimeMillisLongCallback(Object obj) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        long duration = SdkManager.getInstance().getDuration();
        ExportJavaFunction.CallBackToJS(obj, StringCodec.decode(new byte[]{}, ""), duration);
    }

    /**
     * 显示中介测试界面
     */
    public static void showMediationDebugger() {
        // Exceptions thrown while opening the debugger with SdkManager's activity are caught and
        // printed rather than reaching the script.
        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));

        try {
            AdSdkSetup.showMediationDebugger(SdkManager.getInstance().getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The parameters are final so the Runnable can capture them; duration and amplitude go to
     * VibrationUtils unchanged.
     */
    public static void vibrateOneShot(final int duration, final int amplitude) {
        ObreFen_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                VibrationUtils.vibrate(ObreFen_2.getContext(), duration, amplitude);
            }
        });
    }

    /**
     * timings and repeat are handed to VibrationUtils.vibrateFromJson unchanged; any parsing of
     * timings happens there, inside the posted Runnable.
     */
    public static void vibrateWaveform(final String timings, final int repeat) {
        ObreFen_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                VibrationUtils.vibrateFromJson(ObreFen_2.getContext(), timings, repeat);
            }
        });
    }

    /**
     * Cancellation also goes through the handler rather than running inline.
     */
    public static void vibrateCancel() {
        ObreFen_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                VibrationUtils.cancelVibration(ObreFen_2.getContext());
            }
        });
    }

    /**
     * Parses adUnitIdTag as a JSON object and reads an array under a key produced by StringCodec.
     * Each element is cast to int, which requires it to be an Integer. An element of any other
     * type throws, the loop stops, and the tags added so far are kept, so [1, 2, 3.5] yields [1,
     * 2].
     */
    public static void pMaxGetConfig(String adUnitIdTag) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        List<Integer> adUnitIdTagList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(adUnitIdTag);
            JSONArray adUnitIdTagJSONArray = jsonObject.getJSONArray(StringCodec.decode(new byte[]{85, 87, 93, 80, 61, 15, 82, 75}, ""));
            for (int i = 0; i < adUnitIdTagJSONArray.length(); i++) {
                adUnitIdTagList.add(Integer.valueOf((int) adUnitIdTagJSONArray.get(i)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after the try in every case, so malformed input still sets a list, either empty or
        // partial.
        SdkManager.getInstance().setAdUnitTags(adUnitIdTagList);
    }

    /**
     * Converts the JSON to a String map. A null or empty result is logged together with the raw
     * input, and the method returns without creating anything. Exceptions from parsing or from
     * commonCreate are caught and printed.
     */
    public static void pMaxCommonCreate(int adUnitIdTag, String jsonObject) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, "") + adUnitIdTag);

        try {
            Map<String, String> maxCommonExtraInfo = AppUtils.jsonToMap(jsonObject);
            if (maxCommonExtraInfo == null || maxCommonExtraInfo.isEmpty()) {
                Log.e(TAG, StringCodec.decode(new byte[]{}, "") + jsonObject);
                return;
            }
            SdkManager.getInstance().commonCreate(adUnitIdTag, maxCommonExtraInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates to SdkManager.pMaxCreate with the tag, orientation and rewardedAdRes unchanged;
     * exceptions are caught and printed.
     */
    public static void pMaxCreate(int adUnitIdTag, String orientation, String rewardedAdRes) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, "") + adUnitIdTag);

        try {
            SdkManager.getInstance().pMaxCreate(adUnitIdTag, orientation, rewardedAdRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same pattern as pMaxCreate, delegating to SdkManager.stuffCreate.
     */
    public static void stuffCreate(int adUnitIdTag, String adRes) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, "") + adUnitIdTag);

        try {
            SdkManager.getInstance().stuffCreate(adUnitIdTag, adRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronous hand-off to SdkManager.flushEvents.
     */
    public static void flushEvents() {
        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        SdkManager.getInstance().flushEvents();
    }

    /**
     * Passes orderId to SdkManager.setUserProperty, not to any billing call.
     */
    public static void orderHistory(String orderId) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        SdkManager.getInstance().setUserProperty(orderId);
    }

    /**
     * path goes straight to SdkManager.updateOrderState on the calling thread.
     */
    public static void updateOrderState(String path) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        SdkManager.getInstance().updateOrderState(path);
    }

    /**
     * The fallback is chosen inside the Runnable: a null or empty packageName is replaced with
     * this app's own package name, so the store page for the app itself is opened. The store
     * option comes from SdkManager.
     */
    public static void openAppInPlay(String packageName) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));

        ObreFen_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                String finalPackageName = TextUtils.isEmpty(packageName) ? AppUtils.getPackageName(ObreFen_2.getContext()) : packageName;
                AppUtils.openAppInStore(SdkManager.getInstance().getActivity(), finalPackageName, SdkManager.getInstance().getStoreOption());
            }
        });
    }

    /**
     * The url is logged and later opened with SdkManager's activity; no checks are made on it
     * here.
     */
    public static void openWebPage(String url) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, "") + url);

        ObreFen_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AppUtils.openUrl(SdkManager.getInstance().getActivity(), url);
            }
        });
    }

    /**
     * Synchronous; scheme goes to AppUtils.isAppInstalled with the ObreFen_2 context.
     */
    public static boolean checkAppInstalled(String scheme) {
        return AppUtils.isAppInstalled(ObreFen_2.getContext(), scheme);
    }

    /**
     * This getter and the three typed getters below are plain synchronous reads from SdkManager;
     * how a missing key or defaultValue is handled is decided there.
     */
    public static boolean getEnableFunc(String key) {
        return SdkManager.getInstance().getEnableFunc(key);
    }

    public static boolean getBooleanValue(String key, boolean defaultValue) {
        return SdkManager.getInstance().getBooleanValue(key, defaultValue);
    }

    public static float getNumberValue(String key, float defaultValue) {
        return SdkManager.getInstance().getNumberValue(key, defaultValue);
    }

    public static String getStringValue(String key, String defaultValue) {
        return SdkManager.getInstance().getStringValue(key, defaultValue);
    }


    /**
     * All six arguments are copied to finals and passed unchanged; width, height, left and top are
     * not converted here.
     */
    public static void adFlyShowIconAd(String placementId, int width, int height, int left, int top, boolean render24) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, "") + placementId);

        final String finalPlacementId = placementId;
        final int finalWidth = width;
        final int finalHeight = height;
        final int finalLeft = left;
        final int finalTop = top;
        final boolean finalRender24 = render24;
        ObreFen_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdSdkFacade.getInstance().adFlyShowIconAd(finalPlacementId, finalWidth, finalHeight, finalLeft, finalTop, finalRender24);
            }
        });
    }

    /**
     * Hides the adFly icon for placementId from inside a posted Runnable.
     */
    public static void adFlyHideIconAd(String placementId) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, "") + placementId);

        final String finalPlacementId = placementId;
        ObreFen_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdSdkFacade.getInstance().adFlyHideIconAd(finalPlacementId);
            }
        });
    }

    /**
     * Only requests a load. okSpinIsIconReady reports readiness, and okSpinShowIconAd does the
     * display.
     */
    public static void okSpinLoadIconAd(String placementId) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, "") + placementId);
        final String finalPlacementId = placementId;
        ObreFen_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdSdkFacade.getInstance().okSpinLoadIconAd(finalPlacementId);
            }
        });
    }

    /**
     * Synchronous check; both the placement and the result are logged.
     */
    public static boolean okSpinIsIconReady(String placementId) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, "") + placementId);
        boolean isReady = AdSdkFacade.getInstance().okSpinIsIconReady(placementId);
        Log.v(TAG, StringCodec.decode(new byte[]{}, "") + isReady);
        return isReady;
    }

    /**
     * Takes the same geometry arguments as adFlyShowIconAd but has no render24 flag.
     */
    public static void okSpinShowIconAd(String placementId, int width, int height, int left, int top) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, "") + placementId);
        final String finalPlacementId1 = placementId;
        final int finalWidth1 = width;
        final int finalHeight1 = height;
        final int finalLeft1 = left;
        final int finalTop1 = top;
        ObreFen_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdSdkFacade.getInstance().okSpinShowIconAd(finalPlacementId1, finalWidth1, finalHeight1, finalLeft1, finalTop1);
            }
        });
    }

    /**
     * Hides the okSpin icon for placementId from inside a posted Runnable.
     */
    public static void okSpinHideIconAd(String placementId) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, "") + placementId);
        final String finalPlacementId = placementId;
        ObreFen_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdSdkFacade.getInstance().okSpinHideIconAd(finalPlacementId);
            }
        });
    }

    /**
     * Synchronous readiness check for the interactive unit; adId is logged.
     */
    public static boolean okSpinIsInteractiveReady(String adId) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, "") + adId);
        return AdSdkFacade.getInstance().okSpinIsInteractiveReady(adId);
    }

    /**
     * Opens the interactive unit through the handler without checking okSpinIsInteractiveReady
     * first.
     */
    public static void okSpinOpenInteractive(String placementId) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, "") + placementId);
        final String finalPlacementId = placementId;
        ObreFen_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdSdkFacade.getInstance().okSpinOpenInteractive(finalPlacementId);
            }
        });
    }

    /**
     * Copies the placement and geometry into finals and shows the flatAds icon from a posted
     * Runnable.
     */
    public static void flatAdsShowIconAd(String placementId, int width, int height, int left, int top) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, "") + placementId);
        final String finalPlacementId = placementId;
        final int finalWidth = width;
        final int finalHeight = height;
        final int finalLeft = left;
        final int finalTop = top;
        ObreFen_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdSdkFacade.getInstance().flatAdsShowIconAd(finalPlacementId, finalWidth, finalHeight, finalLeft, finalTop);
            }
        });
    }

    /**
     * Hides the flatAds icon for placementId from inside a posted Runnable.
     */
    public static void flatAdsHideIconAd(String placementId) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, "") + placementId);
        final String finalPlacementId = placementId;
        ObreFen_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdSdkFacade.getInstance().flatAdsHideIconAd(finalPlacementId);
            }
        });
    }

    /**
     * Runs synchronously, unlike most ad calls here, which post to the handler.
     */
    public static void sendEventCallback(String jsonString, String url, Object extraInfoString) {
        // the script's revenue event (JSON) goes where the ad revenue reporter sends its own, not to the MaxAd reporter
        AdSdkSetup.sendAdEvent(jsonString);
    }

    /**
     * Unlike the other icon-show calls, this one also passes SdkManager's activity, which is read
     * when the Runnable runs.
     */
    public static void newbyearShowIconAd(String placementId, int width, int height, int left, int top) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, "") + placementId);
        final String finalPlacementId1 = placementId;
        final int finalWidth1 = width;
        final int finalHeight1 = height;
        final int finalLeft1 = left;
        final int finalTop1 = top;
        ObreFen_2.getHandler().post(new Runnable() {

            @Override
            public void run() {
                AdSdkFacade.getInstance().newbyearShowIconAd(SdkManager.getInstance().getActivity(), finalPlacementId1, finalWidth1, finalHeight1, finalLeft1, finalTop1);
            }
        });
    }

    /**
     * Hides the newbyear icon for placementId from inside a posted Runnable.
     */
    public static void newbyearHideIconAd(String placementId) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, "") + placementId);
        final String finalPlacementId2 = placementId;
        ObreFen_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdSdkFacade.getInstance().newbyearHideIconAd(finalPlacementId2);
            }
        });
    }

    /**
     * Opens the newbyear interactive unit through the handler, with no readiness check.
     */
    public static void newbyearOpenInteractive(String placementId) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, "") + placementId);
        final String finalPlacementId3 = placementId;
        ObreFen_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdSdkFacade.getInstance().newbyearOpenInteractive(finalPlacementId3);
            }
        });
    }

    /**
     * Hides the newbyear interactive unit from inside a posted Runnable.
     */
    public static void newbyearHideInteractive(String placementId) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, "") + placementId);
        final String finalPlacementId4 = placementId;
        ObreFen_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdSdkFacade.getInstance().newbyearHideInteractive(finalPlacementId4);
            }
        });
    }

    /**
     * Reads the value from gTpPev9_evvalix_2.getRdType synchronously and logs it before returning.
     */
    public static String getRdType() {
        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        String rdType = com.appsflyer.gTpPev9_evvalix_2.getRdType();
        Log.v(TAG, StringCodec.decode(new byte[]{}, "") + rdType);
        return rdType;
    }

    /**
     * The order id is logged and then consumed through AdSdkFacade's okSpin path inside a posted
     * Runnable.
     */
    public static void consumeGSpaceOrder(String googleOrderId) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, "") + googleOrderId);
        final String finalGoogleOrderId = googleOrderId;
        ObreFen_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdSdkFacade.getInstance().okSpinConsumeGSpaceOrder(finalGoogleOrderId);
            }
        });
    }

    /**
     * Copies the placement and geometry into finals and shows the cashCat icon from a posted
     * Runnable.
     */
    public static void cashCatShowIconAd(String placementId, int width, int height, int left, int top) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, "") + placementId);
        final String finalPlacementId2 = placementId;
        final int finalWidth2 = width;
        final int finalHeight2 = height;
        final int finalLeft2 = left;
        final int finalTop2 = top;
        ObreFen_2.getHandler().post(new Runnable() {

            @Override
            public void run() {
                AdSdkFacade.getInstance().cashCatShowIconAd(finalPlacementId2, finalWidth2, finalHeight2, finalLeft2, finalTop2);
            }
        });
    }

    /**
     * 隐藏 cashCat 图标广告
     */
    public static void cashCatHideIconAd(String placementId) {
        // Hides the cashCat icon from inside a posted Runnable.
        Log.v(TAG, StringCodec.decode(new byte[]{}, "") + placementId);
        final String finalPlacementId3 = placementId;
        ObreFen_2.getHandler().post(new Runnable() {

            @Override
            public void run() {
                AdSdkFacade.getInstance().cashCatHideIconAd(finalPlacementId3);
            }
        });
    }

    /**
     * lockOrat is copied and passed, together with placementId, to openOfferWall on the handler.
     */
    public static void openOfferWall(String placementId, boolean lockOrat) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        final String finalPlacementId4 = placementId;
        final boolean finalLockOrat = lockOrat;
        ObreFen_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdSdkFacade.getInstance().openOfferWall(finalPlacementId4, finalLockOrat);
            }
        });
    }

    /**
     * Returns Analytics.getIDFA directly, on the calling thread.
     */
    public static String getIDFA() {
        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        return Analytics.getIDFA();
    }

    /**
     * Returns DeviceUtils.getSettingsSecureId directly, on the calling thread.
     */
    public static String getDeviceID() {
        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        return DeviceUtils.getSettingsSecureId();
    }

    /**
     * Starts as false. ZalsaTra_2 is queried only when DallaTor_2.RenleRia() returns true, so the
     * result stays false whenever that check fails.
     */
    public static boolean netOptIsSuccessUsed() {
        boolean netOptIsSuccessUsed = false;
        if (com.appsflyer.DallaTor_2.RenleRia())
            netOptIsSuccessUsed = com.appsflyer.netopt.netopt.ZalsaTra_2.getInstance().isSuccessUsed();

        Log.v(TAG, StringCodec.decode(new byte[]{}, "") + netOptIsSuccessUsed);
        return netOptIsSuccessUsed;
    }

    /**
     * 查询虚拟货币数量
     */
    public static void queryCurrencyBalance(String placementId) {
        // Returns nothing to the script; the balance query runs later inside a posted Runnable.
        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        final String finalPlacementId5 = placementId;
        ObreFen_2.getHandler().post(new Runnable() {

            @Override
            public void run() {
                AdSdkFacade.getInstance().queryCurrencyBalance(finalPlacementId5);
            }
        });
    }

    /**
     * Analytics.getUid is called twice, once for the debug log and once for the return value.
     */
    public static String getUID() {
        Log.d(TAG, StringCodec.decode(new byte[]{}, "") + Analytics.getUid());
        return Analytics.getUid();
    }

    /**
     * Requests a mediation icon load for placementId from inside a posted Runnable.
     */
    public static void mediationLoadIconAd(String placementId) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));

        final String finalPlacementId6 = placementId;
        ObreFen_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdSdkFacade.getInstance().mediationLoadIconAd(finalPlacementId6);
            }
        });
    }

    /**
     * Copies the placement and geometry into finals and shows the mediation icon from a posted
     * Runnable.
     */
    public static void mediationShowIconAd(String placementId, int width, int height, int left, int top) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));

        final String finalPlacementId7 = placementId;
        final int finalWidth3 = width;
        final int finalHeight3 = height;
        final int finalLeft3 = left;
        final int finalTop3 = top;
        ObreFen_2.getHandler().post(new Runnable() {

            @Override
            public void run() {
                AdSdkFacade.getInstance().mediationShowIconAd(finalPlacementId7, finalWidth3, finalHeight3, finalLeft3, finalTop3);
            }
        });
    }

    /**
     * Hides the mediation icon from inside a posted Runnable.
     */
    public static void mediationHideIconAd(String placementId) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        final String finalPlacementId8 = placementId;
        ObreFen_2.getHandler().post(new Runnable() {

            @Override
            public void run() {
                AdSdkFacade.getInstance().mediationHideIconAd(finalPlacementId8);
            }
        });
    }

    /**
     * The DallaTor_2.RenleRia check runs inside the Runnable, so status is applied only if the
     * check passes when the Runnable executes, not when this method was called.
     */
    public static void netOpt(int status) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, "") + status);
        final int finalStatus = status;
        ObreFen_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (com.appsflyer.DallaTor_2.RenleRia())
                    com.appsflyer.netopt.netopt.ZalsaTra_2.getInstance().netOpt(finalStatus);
            }
        });
    }
}
