// Stand-in for the second ad mediation (an outside ad service that can't be had here): it keeps the ad order it is given,
// has an ad once that order names a network, and shows it by calling the listeners in the order an ad does.
package com.appsflyer.ad.mediation.misc;

import android.app.Activity;
import android.content.Context;

import org.json.JSONArray;

import QuariRia.InterstitialAd;
import QuariRia.InterstitialAdListener;
import QuariRia.RewardedAd;
import QuariRia.RewardedAdListener;

public class MediationMiscSdk {
    private static JSONArray sdkPriority, interstitialPriority, iconAdConfig, iconMediationConfig;
    private static RewardedAdListener videoListener;
    private static InterstitialAdListener interstitialListener;

    public static void setSdkPriority(JSONArray priority) { sdkPriority = priority; }
    public static void setAdsInterstitialPriority(JSONArray priority) { interstitialPriority = priority; }
    public static void setIconAdConfig(JSONArray config) { iconAdConfig = config; }
    public static void setAdsIconMediationConfig(JSONArray config) { iconMediationConfig = config; }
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
}
