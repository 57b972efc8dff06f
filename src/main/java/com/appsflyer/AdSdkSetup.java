/*
 * Sets up ad mediation. It reads ad unit ids from a config map into the rewarded, interstitial,
 * banner and app-open managers, starts analytics, and reports the bundled ad SDK versions as
 * analytics events. The map stays in a static field so that updateUnitIds can later switch between
 * the normal ids and the override ids. initAppLovin starts the AppLovin SDK separately and sets
 * its user identifier from the analytics uid, retrying on a handler while the uid is unknown. The
 * lifecycle, debugger, revenue and event calls forward to one SDK or listener each.
 */
package com.appsflyer;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.adcolony.sdk.AdColony;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.appsflyer.ad.AppsFlyerAppOpenAd;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.chartboost.sdk.Chartboost;
import com.facebook.ads.internal.api.BuildConfigApi;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.inmobi.sdk.InMobiSdk;
import com.ironsource.mediationsdk.utils.IronSourceUtils;
import com.maticoo.sdk.core.MaticooAds;
import com.tapjoy.Tapjoy;
import com.unity3d.ads.UnityAds;

import java.util.HashMap;
import java.util.Map;

import ZalsaTra.AdRevenueReporter;
import text.StringDecoder;

public class AdSdkSetup {

    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    /**
     * The config map from the last map-based init; it is null before that, and updateUnitIds
     * returns without effect while it is null.
     */
    private static Map<String, String> braveLia = null;

    /** 用于延后设置 AppLovin UserId 的重试逻辑，最多重试 8 次 */
    private static int userIdRetries = 0;
    /**
     * The counter goes up before the check and is never reset. Runs 1 to 7 each try to set the id
     * 2000 ms apart, and run 8 stops, so calls to initAppLovin share one budget.
     */
    private static final Runnable setUserIdRetry = new Runnable() {
        @Override
        public void run() {
            userIdRetries++;
            if (userIdRetries >= 8) return;
            String uid = analytics.Analytics.getUid();
            if (!TextUtils.isEmpty(uid)) {
                Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                // Once set, no further retry is posted.
                AppLovinSdk.getInstance(ObreFen_2.getContext()).setUserIdentifier(uid);
            } else {
                ObreFen_2.getHandler().postDelayed(setUserIdRetry, 2000);
            }
        }
    };

    /** Listener that receives ad event names. */
    private static com.appsflyer.ad.AdEventNameListener adEventListener = null;

    // ==================== Initialization ====================

    /**
     * Stores the config map and initializes the ad managers with the unit IDs it holds.
     */
    public static void init(Application application, Map<String, String> params) {
        // Stored before use so that the seven-argument init can hand it to AppOpenAdManager and
        // updateUnitIds can reread it.
        braveLia = params;
        String interstitial = braveLia.get(StringDecoder.decode(new byte[]{}, ""));
        String rewarded = braveLia.get(StringDecoder.decode(new byte[]{}, ""));
        String banner = braveLia.get(StringDecoder.decode(new byte[]{}, ""));
        String openAd = braveLia.get(StringDecoder.decode(new byte[]{}, ""));
        // Arguments follow the seven-argument order, rewarded before interstitial; the two Maticoo
        // ids are left null.
        init(application, rewarded, interstitial, banner, openAd, null, null);
    }

    /**
     * Like the map-only entry, but in debug mode takes the override unit IDs when any is set.
     */
    public static void init(Application application, Map<String, String> params, boolean isDebug) {
        braveLia = params;
        String interstitial = braveLia.get(StringDecoder.decode(new byte[]{}, ""));
        String rewarded     = braveLia.get(StringDecoder.decode(new byte[]{}, ""));
        String banner       = braveLia.get(StringDecoder.decode(new byte[]{}, ""));
        String openAd       = braveLia.get(StringDecoder.decode(new byte[]{}, ""));
        // Override ids replace the normal ones only in debug mode and only when at least one
        // override is set; the banner override is taken along with the others though its key is
        // not checked.
        if (isDebug && hasOverrideUnitIds(params)) {
            interstitial = braveLia.get(StringDecoder.decode(new byte[]{}, ""));
            rewarded     = braveLia.get(StringDecoder.decode(new byte[]{}, ""));
            banner       = braveLia.get(StringDecoder.decode(new byte[]{}, ""));
            openAd       = braveLia.get(StringDecoder.decode(new byte[]{}, ""));
        }
        init(application, rewarded, interstitial, banner, openAd, null, null);
    }

    /**
     * Outside debug mode the managers are always reset to the normal ids. In debug mode they are
     * switched to the override ids, or left unchanged when no override is set.
     */
    public static void updateUnitIds(boolean isDebug) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + isDebug);
        if (braveLia == null) return;
        String interstitial = braveLia.get(StringDecoder.decode(new byte[]{}, ""));
        String rewarded     = braveLia.get(StringDecoder.decode(new byte[]{}, ""));
        String banner       = braveLia.get(StringDecoder.decode(new byte[]{}, ""));
        String openAd       = braveLia.get(StringDecoder.decode(new byte[]{}, ""));
        if (isDebug) {
            if (!hasOverrideUnitIds(braveLia)) return;
            interstitial = braveLia.get(StringDecoder.decode(new byte[]{}, ""));
            rewarded     = braveLia.get(StringDecoder.decode(new byte[]{}, ""));
            banner       = braveLia.get(StringDecoder.decode(new byte[]{}, ""));
            openAd       = braveLia.get(StringDecoder.decode(new byte[]{}, ""));
        }
        com.appsflyer.ad.RewardedAdManager.getInstance().updateAdUnitId(rewarded);
        com.appsflyer.ad.InterstitialAdManager.getInstance().updateAdUnitId(interstitial);
        com.appsflyer.ad.BannerAdManager.getInstance().updateAdUnitId(banner);
        AppsFlyerAppOpenAd.getInstance().updateUnitId(openAd);
    }


    /** True if any of the three override unit IDs is set to a non-default value. */
    private static boolean hasOverrideUnitIds(Map<String, String> params) {
        String interstitial = params.get(StringDecoder.decode(new byte[]{}, ""));
        String rewardedAd   = params.get(StringDecoder.decode(new byte[]{}, ""));
        String openAd       = params.get(StringDecoder.decode(new byte[]{}, ""));
        return (!TextUtils.isEmpty(interstitial) && !TextUtils.equals(interstitial, StringDecoder.decode(new byte[]{}, "")))
                || (!TextUtils.isEmpty(rewardedAd)   && !TextUtils.equals(rewardedAd,   StringDecoder.decode(new byte[]{}, "")))
                || (!TextUtils.isEmpty(openAd)       && !TextUtils.equals(openAd,       StringDecoder.decode(new byte[]{}, "")));
    }

    /**
     * Reads six values from the map without using them.
     */
    public static void readUnitIds(Application application, Map<String, String> params, boolean isDebug) {
        String interstitial = params.get(StringDecoder.decode(new byte[]{}, ""));
        String reward = params.get(StringDecoder.decode(new byte[]{}, ""));
        String banner = params.get(StringDecoder.decode(new byte[]{}, ""));
        String appOpen = params.get(StringDecoder.decode(new byte[]{}, ""));
        String nativeId = params.get(StringDecoder.decode(new byte[]{}, ""));
        String mrecId = params.get(StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * The debug flag here comes from whether the application is debuggable, not from any caller's
     * flag. If this overload runs before a map-based init, AppOpenAdManager receives a null map.
     */
    public static void init(Application application, String adUnitIdRewarded, String adUnitIdInter, String adUnitIdBanner, String adUnitIdAppOpen, String maticooAppId, String maticooAppKey) {
        boolean isDebug = ObreFen.PrefsHelper.isDebuggable(application);
        ObreFen_2.ZalsaTra(application);
        analytics.Analytics.initFromConfig(application);
        com.appsflyer.ad.RewardedAdManager.getInstance().setAdUnitId(adUnitIdRewarded);
        com.appsflyer.ad.InterstitialAdManager.getInstance().setAdUnitId(adUnitIdInter);
        com.appsflyer.ad.BannerAdManager.getInstance().setAdUnitId(adUnitIdBanner);
        // The app-open ad is initialized with the application before its unit id is set.
        AppsFlyerAppOpenAd.getInstance().init(application).setUnitId(adUnitIdAppOpen);
        com.appsflyer.ad.ctrl.admob.AppOpenAdManager.getInstance().init(application, braveLia);
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        if (isDebug) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "")+adUnitIdRewarded+StringDecoder.decode(new byte[]{}, "")+adUnitIdInter+StringDecoder.decode(new byte[]{}, "")+adUnitIdBanner+StringDecoder.decode(new byte[]{}, "")+maticooAppId+StringDecoder.decode(new byte[]{}, "")+maticooAppKey);
            // Debug runs log every id and key in full and turn on AppLovin's verbose logging.
            AppLovinSdk.getInstance(application).getSettings().setVerboseLogging(true);
        } else {
            // Release runs log only the first 5 characters of the rewarded id, and only when it is
            // longer than 6. Example: a 12-character id logs its first 5.
            if (!TextUtils.isEmpty(adUnitIdRewarded) && adUnitIdRewarded.length() > 6) {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, "") +adUnitIdRewarded.substring(0, 5));
            }
        }
        // The versions are reported after analytics has been started a few lines above.
        uzn5qlN_evvalix();
    }

    // ==================== AppLovin 单独初始化 ====================

    /**
     * Initializes the AppLovin SDK and sets its user identifier,
     * retrying later when the user id is not yet known.
     */
    public static void initAppLovin(Activity activity) {
        ObreFen_2.gTpPev9_evvalix(activity);
        try {
            // The mediation provider is set before initializeSdk so that this start uses it.
            AppLovinSdk.getInstance(activity).setMediationProvider(StringDecoder.decode(new byte[]{}, ""));
            AppLovinSdk.initializeSdk(activity, new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                    Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                }
            });
            // The user id is applied right after starting the initialization, not in its callback;
            // an unknown uid starts the retry chain.
            String userId = analytics.Analytics.getUid();
            if (!TextUtils.isEmpty(userId)) {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                AppLovinSdk.getInstance(activity).setUserIdentifier(userId);
            } else {
                ObreFen_2.getHandler().postDelayed(setUserIdRetry, 2000);
            }
        } catch (Exception ignored) {}
    }

    /** Reports the versions of the bundled ad SDKs. */
    private static void uzn5qlN_evvalix() {
        // The first call that throws ends the run: events already sent stay sent, and the rest are
        // skipped.
        try {
            ZalsaTra(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            ZalsaTra(StringDecoder.decode(new byte[]{}, ""), AppLovinSdk.VERSION);
            ZalsaTra(StringDecoder.decode(new byte[]{}, ""), BuildConfigApi.getVersionName(ObreFen_2.getContext()));
            ZalsaTra(StringDecoder.decode(new byte[]{}, ""), AppLovinSdk.VERSION);
            ZalsaTra(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            ZalsaTra(StringDecoder.decode(new byte[]{}, ""), IronSourceUtils.getSDKVersion());
            ZalsaTra(StringDecoder.decode(new byte[]{}, ""), UnityAds.getVersion());
            ZalsaTra(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            ZalsaTra(StringDecoder.decode(new byte[]{}, ""), AdColony.getSDKVersion());
            ZalsaTra(StringDecoder.decode(new byte[]{}, ""), InneractiveAdManager.getVersion());
            ZalsaTra(StringDecoder.decode(new byte[]{}, ""), Tapjoy.getVersion());
            ZalsaTra(StringDecoder.decode(new byte[]{}, ""), Chartboost.getSDKVersion());
            ZalsaTra(StringDecoder.decode(new byte[]{}, ""), InMobiSdk.getVersion());
            ZalsaTra(StringDecoder.decode(new byte[]{}, ""), TTAdSdk.getAdManager().getSDKVersion());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one analytics map event with two entries, the SDK name and its version.
     */
    private static void ZalsaTra(final String sdkName, final String sdkVersion) {
        HashMap<String, Object> params = new HashMap<String, Object>() {{
            put(StringDecoder.decode(new byte[]{}, ""), sdkName);
            put(StringDecoder.decode(new byte[]{}, ""), sdkVersion);
        }};
        analytics.Analytics.sendMapEvent(StringDecoder.decode(new byte[]{}, ""), params);
    }

    // ==================== Lifecycle ====================

    public static void onResume(Activity activity) {
        // Only MaticooAds hears the activity's resume and pause.
        MaticooAds.onResume(activity);
    }

    public static void onPause(Activity activity) {
        MaticooAds.onPause(activity);
    }

    // ==================== Debug ====================

    public static void showMediationDebugger(Activity activity) {
        AppLovinSdk.getInstance(activity).showMediationDebugger();
    }

    // ==================== Static Getters ====================

    public static String getMediationName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    // ==================== Ad Revenue ====================

    public static void reportAdRevenue(String adPlatform, String adType, Object adInfo) {
        // The reporter takes the ad type before the platform, the reverse of this method's
        // parameter order.
        AdRevenueReporter.reportRevenue(adType, adPlatform, adInfo);
    }

    // ==================== Callback ====================

    /**
     * Sets the listener that later receives ad event names.
     */
    public static void setAdEventListener(com.appsflyer.ad.AdEventNameListener l) {
        // A single static slot: setting a listener replaces the previous one.
        adEventListener = l;
    }

    /**
     * Forwards an event name to the listener, if one is set.
     */
    public static void sendAdEvent(String event) {
        // Events sent while no listener is set are dropped.
        if (adEventListener != null) adEventListener.onAdEvent(event);
    }

}
