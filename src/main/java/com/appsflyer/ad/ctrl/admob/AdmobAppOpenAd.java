/*
 * Loads a full-screen app-open ad and shows it when the process comes to the foreground. The
 * constructor registers the object in two ways. Activity callbacks keep currentActivity on the
 * latest started or resumed activity. A process lifecycle observer calls showAdIfAvailable on each
 * start event. Showing needs both a loaded ad and a current activity; if either is missing, a load
 * starts instead, and each dismissal or show failure clears the ad and loads the next one. recycle
 * undoes both registrations and blanks the unit id, which makes later fetchAd calls return early.
 */
package com.appsflyer.ad.ctrl.admob;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import analytics.Analytics;
import decoder.StringDecoder;

public class AdmobAppOpenAd implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    private String AD_UNIT_ID = "";

    private final Application myApplication;
    private AppOpenAd appOpenAd = null;
    private Activity currentActivity;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Static, so the flag is shared by every instance in the process; while one instance's ad is
     * on screen, showAdIfAvailable on any instance skips showing until a dismiss or show-failure
     * callback resets it.
     */
    private static boolean isShowingAd = false;

    public AdmobAppOpenAd(Application application, String unitId) {
        this.AD_UNIT_ID = unitId;
        this.myApplication = application;
        // Building an instance is enough to make it react to activity and process events; each
        // instance stays registered with the application until recycle is called.
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void updateUnitId(String unitId) {
        // Empty ids and ids equal to the current one are only logged; a new id affects the next
        // fetchAd call, not an ad that is already loaded.
        if (TextUtils.isEmpty(unitId)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        if (TextUtils.equals(unitId, this.AD_UNIT_ID)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        this.AD_UNIT_ID = unitId;
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    public void recycle() {
        // With the id blank, fetchAd returns at its first id check, so ad callbacks that arrive
        // after release do not start new loads.
        this.AD_UNIT_ID = "";

        if (this.myApplication != null) {
            this.myApplication.unregisterActivityLifecycleCallbacks(this);
            // Any exception from removing the process observer is swallowed, so recycle still
            // returns normally once the activity callbacks are unregistered.
            try {
                ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Creates and returns ad request.
     */
    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Check if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        // A loaded ad with no current activity counts as unavailable, so in that state fetchAd
        // starts another load whose result replaces appOpenAd.
        return appOpenAd != null && currentActivity != null;
    }

    public void fetchAd() {
        if (this.myApplication == null) {
            return;
        }
        // A load needs a unit id that is non-empty and also differs from one decoded value, which
        // is rejected the same way an empty id is.
        if (TextUtils.isEmpty(this.AD_UNIT_ID) || TextUtils.equals(this.AD_UNIT_ID, StringDecoder.decode(new byte[]{}, ""))) {
            return;
        }

        // Have unused ad, no need to fetch another.
        if (isAdAvailable()) {
            return;
        }

        // Only success stores the ad; a failed load leaves appOpenAd unchanged, so the next
        // showAdIfAvailable call that finds no ad tries again.
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    /**
                     * Called when an app open ad has loaded.
                     *
                     * @param ad the loaded app open ad.
                     */
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                    }

                    /**
                     * Called when an app open ad has failed to load.
                     *
                     * @param loadAdError the error.
                     */
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }
                };
        AdRequest request = getAdRequest();
        // The load uses the application context and portrait orientation, and its result arrives
        // later through loadCallback, so appOpenAd is still null when this method returns.
        AppOpenAd.load(this.myApplication, this.AD_UNIT_ID, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    public void showAdIfAvailable() {
        // Any exception while checking or showing is swallowed, leaving the fields as they were
        // before the call.
        try {
            // Example: on a foreground event with a loaded ad, a started activity and the flag
            // false, the ad is shown; with no ad, the else branch starts a load and the ad can
            // only appear on a later foreground event.
            if (!isShowingAd && isAdAvailable()) {
                Log.d(TAG, StringDecoder.decode(new byte[]{}, ""));
                FullScreenContentCallback fullScreenContentCallback =
                        new FullScreenContentCallback() {
                            /**
                             * Called when the ad dismisses full screen content.
                             */
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Set the reference to null so isAdAvailable() returns false.
                                Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                                // The ad is cleared before fetchAd so that isAdAvailable returns
                                // false and a fresh load actually starts instead of returning
                                // early.
                                appOpenAd = null;
                                isShowingAd = false;

                                fetchAd();
                            }

                            /**
                             * Called when fullscreen content failed to show.
                             *
                             * @param adError the error.
                             */
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // The same reset as on dismissal, so a failed show neither leaves
                                // the flag set nor keeps an ad that could not be displayed.
                                appOpenAd = null;
                                isShowingAd = false;

                                fetchAd();
                            }

                            /**
                             * Called when fullscreen content is shown.
                             */
                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                                // The flag is set only when the ad is reported on screen, not when
                                // show is called, so between those two moments another foreground
                                // event still passes the check in showAdIfAvailable.
                                isShowingAd = true;

                                // Reports the show to analytics with value 0.0 and empty currency
                                // and precision, and passes the unit id both as the ad type and as
                                // the ad unit id.
                                logAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), AD_UNIT_ID, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0, "", "", StringDecoder.decode(new byte[]{}, ""), AD_UNIT_ID);
                            }

                            /**
                             * Called when an impression is recorded for an ad.
                             */
                            @Override
                            public void onAdImpression() {
                                Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                            }

                            /**
                             * Called when ad is clicked.
                             */
                            @Override
                            public void onAdClicked() {
                                Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));

                                // The click is reported with the same argument layout as the show
                                // event above.
                                logAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), AD_UNIT_ID, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0, "", "", StringDecoder.decode(new byte[]{}, ""), AD_UNIT_ID);
                            }
                        };
                // The callback is attached just before show, so each displayed ad resets this
                // instance's state when it ends.
                this.appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                this.appOpenAd.show(this.currentActivity);
            } else {
                // Ad not ready
                Log.d(TAG, StringDecoder.decode(new byte[]{}, ""));
                // If only the showing flag blocked the show, a loaded ad and activity are still
                // present, so fetchAd returns at its isAdAvailable check and no second load
                // starts.
                fetchAd();
            }
        } catch (Exception e) {

        }
    }

    /**
     * ActivityLifecycleCallback methods.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Together with onActivityResumed, this keeps currentActivity on the activity most
        // recently brought forward, which show needs as its host.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The reference is cleared when any activity is destroyed, even one that is not current,
        // so shows are skipped until the next start or resume sets it again.
        currentActivity = null;
    }

    /**
     * LifecycleObserver methods.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Runs on the process start event, so each return to the foreground either shows a loaded
        // ad or starts loading one for a later start.
        this.showAdIfAvailable();
        Log.d(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * No lifecycle annotation is on this method and the adapter does not call it, so it runs only
     * when called directly.
     */
    public void onAppForegrounded() {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    private void logAd(String adFormat, String eventName, String adType, String adId, String adNetwork, double adValue, String adCurrency, String adPrecision, String adSubAdType, String adUnitId) {
        // Every argument is passed through unchanged.
        Analytics.logAd(adFormat, eventName, adType, adId, adNetwork, adValue, adCurrency, adPrecision, adSubAdType, adUnitId);
    }
}
