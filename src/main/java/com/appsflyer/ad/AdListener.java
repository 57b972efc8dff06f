package com.appsflyer.ad;

public interface AdListener {

    void onAdLoaded(String adUnitId);

    // Called when an ad fails to load
    void onAdLoadFailed(String adUnitId);

    // Called when an ad is displayed
    void onAdDisplayed(String adUnitId);

    void onAdClicked(String adUnitId);

    void onAdClosed(String adUnitId);

    void onAdRewarded(String adUnitId);
}
