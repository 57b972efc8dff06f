package com.appsflyer.ad;

public interface gTpPev9_evvalix_2 {

    void onAdLoaded(String adUnitId);

    // Called when an ad fails to load
    void bAKeX1W_evvalix(String adUnitId);

    // Called when an ad is displayed
    void fuxbcdd_evvalix(String adUnitId);

    void onAdClicked(String adUnitId);

    void onAdClosed(String adUnitId);

    void onAdRewarded(String adUnitId);
}
