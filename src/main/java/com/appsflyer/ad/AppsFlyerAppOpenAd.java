/*
 * Manages one AppLovin MAX app-open ad for the whole process through a singleton. init registers
 * it as a process lifecycle observer, and each ON_START either shows a ready ad or fetches one.
 * fetchAd builds the MaxAppOpenAd for the stored unit id the first time it is needed, and its
 * listener tracks whether an ad is on screen, reports revenue on display and click, and reloads
 * after the ad closes or fails to display. updateUnitId drops the current ad so the next fetch
 * builds one for the new id. Nothing loads until both init and a unit id have been supplied.
 */
package com.appsflyer.ad;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;

public class AppsFlyerAppOpenAd implements LifecycleObserver {
    private static String TAG = "";
    private Application myApplication;
    /**
     * Static and shared process-wide; it is true from onAdDisplayed to onAdHidden, and
     * showAdIfAvailable won't call showAd while it is set.
     */
    private static boolean isShowingAd = false;
    private MaxAppOpenAd appOpenAd;
    private String mUnitId = "";

    static {
        TAG = gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, "");
        // INSTANCE is declared below with no initializer, so this assignment stands; adding "=
        // null" to that declaration would overwrite it after this block runs.
        INSTANCE = new AppsFlyerAppOpenAd();
    }

    private static AppsFlyerAppOpenAd INSTANCE;

    private AppsFlyerAppOpenAd() {
    }

    public static AppsFlyerAppOpenAd getInstance() {
        return INSTANCE;
    }

    public AppsFlyerAppOpenAd init(Application application) {
        ProcessLifecycleOwner.get()
            .getLifecycle()
            .addObserver(this);
        myApplication = application;
        return this;
    }

    /**
     * Only stores the id and leaves any existing ad alone, so it suits the first setup before a
     * fetch.
     */
    public AppsFlyerAppOpenAd setUnitId(String adUnitId) {
        this.mUnitId = adUnitId;
        return this;
    }
    /**
     * Empty or unchanged ids only log. A new id destroys and nulls the current ad, so the next
     * fetchAd creates a MaxAppOpenAd for that id; no load starts here.
     */
    public AppsFlyerAppOpenAd updateUnitId(String adUnitId) {

        if (TextUtils.isEmpty(adUnitId)) {
            Log.v(TAG, gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""));
            return this;
        }
        if (TextUtils.equals(adUnitId, this.mUnitId)) {
            Log.v(TAG, gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""));
            return this;
        }
        this.mUnitId = adUnitId;
        Log.v(TAG, gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""));
        if (appOpenAd != null) {
            appOpenAd.destroy();
        }
        appOpenAd = null;
        return this;
    }

    /**
     * Reached through AppsFlyerAppOpenAd_LifecycleAdapter on each process-wide ON_START.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Log.v(TAG, gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""));
        showAdIfAvailable();
    }

    public void showAdIfAvailable() {
        // Returns until init has stored the application and the AppLovin SDK reports it is
        // initialized.
        if (myApplication == null || !AppLovinSdk.getInstance(myApplication).isInitialized()) {
            return;
        }

        // When an ad is already showing, control falls to fetchAd, which returns early if the
        // current ad is ready, so no second ad is shown or loaded.
        if (!isShowingAd && isAdAvailable()) {
            appOpenAd.showAd();
        } else {
            fetchAd();
        }
    }

    public boolean isAdAvailable() {
        return appOpenAd != null && appOpenAd.isReady();
    }

    private void fetchAd() {
        if (myApplication == null)
            return;

        // Stops when the id is empty or equals one fixed value read from gTpPev9_evvalix.
        if (TextUtils.isEmpty(mUnitId) || TextUtils.equals(mUnitId, gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""))) {
            return;
        }

        // Avoids reloading over an ad that is loaded and ready.
        if (isAdAvailable()) return;

        if (!AppLovinSdk.getInstance(myApplication).isInitialized()) return;


        if (appOpenAd == null) {
            // Create the ad on first use
            appOpenAd = new MaxAppOpenAd(mUnitId, myApplication);
            appOpenAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    Log.v(gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""), gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""));
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                    isShowingAd = true;
                    ZalsaTra.AdRevenueReporter.reportRevenue(gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""), gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""), ad);
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    isShowingAd = false;
                    // Clears the flag and loads the next ad, so one can be ready by the following
                    // ON_START.
                    fetchAd();
                }

                @Override
                public void onAdClicked(MaxAd ad) {
                    ZalsaTra.AdRevenueReporter.reportRevenue(gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""), gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""), ad);
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    // A failed load is only logged, and the next attempt waits for another fetchAd
                    // call, such as the next ON_START.
                    Log.v(gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""), gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, "") + error.getCode() + gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, "") + error.getMessage());
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    Log.v(gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""), gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, "") + error.getCode() + gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, "") + error.getMessage());
                    // The ad object is kept, and fetchAd reuses it to load again.
                    fetchAd();
                }
            });
        }

        appOpenAd.loadAd();
    }
}
