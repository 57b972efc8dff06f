// Stand-in for the second ad mediation (an outside ad service that can't be had here): it keeps the ad order it is given,
// has an ad once that order names a network, and shows it by calling the listeners in the order an ad does.
// Its icon ads are ready once the icon config names a network (showing and hiding one draws nothing),
// and consuming a G-space order tells the G-space listener.
package com.appsflyer.ad.mediation.misc;

import android.app.Activity;
import android.app.Application;

import org.json.JSONArray;

import java.util.Map;

import gspace.GSpaceListener;

import QuariRia.InterstitialAd;
import QuariRia.InterstitialAdListener;
import QuariRia.RewardedAd;
import QuariRia.RewardedAdListener;

public class MediationMiscSdk {
    private static JSONArray sdkPriority, interstitialPriority, iconAdConfig;
    private static RewardedAdListener videoListener;
    private static InterstitialAdListener interstitialListener;
    private static GSpaceListener gSpaceListener;

    public static void init(Application application, Map<String, String> config, boolean isNewDay) { }
    public static void setGSpaceListener(GSpaceListener listener) { gSpaceListener = listener; }

    public static void setSdkPriority(JSONArray priority) { sdkPriority = priority; }
    public static void setAdsInterstitialPriority(JSONArray priority) { interstitialPriority = priority; }
    public static void setIconAdConfig(JSONArray config) { iconAdConfig = config; }
    public static void setAdsIconMediationConfig(JSONArray config) { }
    public static void setMiscVideoAdListener(RewardedAdListener listener) { videoListener = listener; }
    public static void setMiscInterstitialAdListener(InterstitialAdListener listener) { interstitialListener = listener; }

    public static boolean hasRewardedVideoAd(String placement) {
        return sdkPriority != null && sdkPriority.length() > 0;
    }

    public static boolean hasInterstitialAd(String placement) {
        return interstitialPriority != null && interstitialPriority.length() > 0;
    }

    public static void showRewardedVideoAd(Activity activity, String placement) {
        if (!hasRewardedVideoAd(placement) || videoListener == null) return;
        RewardedAd ad = new RewardedAd(activity, sdkPriority.optJSONObject(0) + "") {
            public boolean isVideoReady() { return true; }
            public void showVideoAd(Activity a, String p) { }
        };
        ad.setNetwork(ad.getSdk());
        videoListener.onRewardedAdShowed(ad);
        videoListener.onRewardedAdCompleted(ad);
        videoListener.onRewardedAdClosed(ad);
    }

    public static void showInterstitialAd(Activity activity, String placement) {
        if (!hasInterstitialAd(placement) || interstitialListener == null) return;
        InterstitialAd ad = new InterstitialAd(activity, interstitialPriority.optJSONObject(0) + "") {
            public boolean isAdReady() { return true; }
            public void showAd(Activity a, String p) { }
        };
        ad.setNetwork(ad.getSdk());
        interstitialListener.onInterstitialAdShowed(ad);
        interstitialListener.onInterstitialAdClosed(ad);
    }

    public static void mediationLoadIconAd(String placement) { }
    public static void okSpinLoadIconAd(String placement) { }
    public static boolean okSpinIsIconReady(String placement) { return iconAdConfig != null && iconAdConfig.length() > 0; }
    public static boolean okSpinIsInteractiveReady(String placement) { return okSpinIsIconReady(placement); }
    public static void okSpinOpenInteractive(Activity activity, String placement) { }

    public static void okSpinConsumeGSpaceOrder(String orderId) {
        if (gSpaceListener != null) gSpaceListener.onGSpaceEvent(orderId);
    }

    public static void adFlyShowIconAd(Activity a, String placement, int l, int t, int r, int b, boolean autoHide) { }
    public static void okSpinShowIconAd(Activity a, String placement, int l, int t, int r, int b) { }
    public static void flatAdsShowIconAd(Activity a, String placement, int l, int t, int r, int b) { }
    public static void cashCatShowIconAd(Activity a, String placement, int l, int t, int r, int b) { }
    public static void mediationShowIconAd(Activity a, String placement, int l, int t, int r, int b) { }
    public static void adFlyHideIconAd(String placement) { }
    public static void okSpinHideIconAd(String placement) { }
    public static void flatAdsHideIconAd(String placement) { }
    public static void cashCatHideIconAd(String placement) { }
    public static void mediationHideIconAd(String placement) { }
}
