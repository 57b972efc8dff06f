/*
 * Manages one interstitial from the AppLovin MAX mediation library: setAdUnitId followed by init
 * builds a wrapper and starts loading. showInterstitialAd shows only when the wrapper is ready,
 * and records the placement that later callbacks report to the AdListener. Failed loads or
 * displays retry after an exponential delay through a shared handler, and a successful load,
 * display or close resets the retry count. Closing the ad starts loading the next one, and display
 * and close times are kept in lastShowTime.
 */
package com.appsflyer.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import java.util.Date;

public class InterstitialAdManager {

    private static String TAG = "";

    private static final InterstitialAdManager INSTANCE;

    private InterstitialAdManager() {
    }

    public static InterstitialAdManager getInstance() {
        return INSTANCE;
    }

    // Time of the last displayed or closed interstitial, in milliseconds
    private long lastShowTime = 0;

    private ads.InterstitialAdWrapper interstitialAd;

    private AdListener listener = null;

    private String unitId = "";

    /**
     * Static and public; it is set on each show and passed to every listener callback, so
     * callbacks report the placement of the most recent show.
     */
    public static String placementId = "";

    static {
        TAG = gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, "");
        INSTANCE = new InterstitialAdManager();
    }

    public InterstitialAdManager init(Activity activity) {
        loadAd(activity);
        return this;
    }

    /**
     * Readiness comes only from the current wrapper's isReady, and is false when no load has been
     * started.
     */
    public boolean hasInterstitialAd(String adUnitId) {
        if (interstitialAd == null) {
            return false;
        }
        if (interstitialAd.isReady()) {
            return true;
        }
        return false;
    }

    public void showInterstitialAd(Activity activity, String adUnitId) {
        if (hasInterstitialAd(adUnitId)) {
            placementId = adUnitId;
            interstitialAd.showAd(activity, adUnitId);
        }
    }

    public long getLastShowTime() {
        return lastShowTime;
    }

    /**
     * Milliseconds since the epoch; set from both the displayed and the hidden callbacks.
     */
    public void updateLastShowTime() {
        lastShowTime = new Date().getTime();
    }

    public InterstitialAdManager setListener(AdListener listener) {
        this.listener = listener;
        return this;
    }

    public InterstitialAdManager setAdUnitId(String adUnitId) {
        this.unitId = adUnitId;
        return this;
    }

    public InterstitialAdManager updateAdUnitId(String adUnitId) {
        if (TextUtils.isEmpty(adUnitId)) {
            Log.v(TAG, gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""));
        } else if (TextUtils.equals(adUnitId, this.unitId)) {
            Log.v(TAG, gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""));
        } else {
            this.unitId = adUnitId;
            Log.v(TAG, gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""));
            // Unlike the banner, the new unit loads immediately on the calling thread, using the
            // activity returned by ObreFen_2.valdeTec().
            loadAd(com.appsflyer.ObreFen_2.valdeTec());
        }
        return this;
    }

    private void loadAd(Activity activity) {
        // Same guards as the banner: no unit id, the sentinel unit id, or no live activity each
        // log and skip the load.
        if (TextUtils.isEmpty(unitId)) {
            Log.e(TAG, gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""));
            return;
        }
        if (TextUtils.equals(unitId, gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""))) {
            Log.e(TAG, gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""));
            return;
        }
        if (activity == null || activity.isFinishing()) {
            Log.e(TAG, gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""));
            return;
        }
        // Each call builds a new wrapper and replaces the field, so the retry runnable and the
        // hidden callback act on the latest one.
        interstitialAd = new ads.InterstitialAdWrapper(unitId, activity);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                if (null != listener) {
                    listener.onAdLoaded(placementId);
                }
                resetRetryAttempt();
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                Log.e(gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""), gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, "") + maxError.getAdLoadFailureInfo());
                if (null != listener) {
                    listener.onAdLoadFailed(placementId);
                }
                // A failed load schedules a delayed retry rather than reloading at once.
                retryLoad();
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
                if (null != listener) {
                    listener.onAdDisplayed(placementId);
                }
                updateLastShowTime();
                resetRetryAttempt();
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                // Closing resets the backoff and starts loading the next ad on the same wrapper,
                // so one can be ready for the next show.
                resetRetryAttempt();
                if (null != interstitialAd) {
                    interstitialAd.loadAd();
                }
                if (null != listener) {
                    listener.onAdClosed(placementId);
                }
                updateLastShowTime();
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
                if (null != listener) {
                    listener.onAdClicked(placementId);
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                Log.e(gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""), gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, "") + maxError.getAdLoadFailureInfo());
                // A failed display also schedules a reload through the same backoff.
                retryLoad();
            }
        });
        interstitialAd.loadAd();
    }

    // Number of consecutive failed attempts, used for the retry backoff
    private int retryAttempt = 0;

    // Retries loading after 2^n seconds, n capped at 9
    private void retryLoad() {
        // The exponent is capped before use: attempts 0, 1 and 3 wait 1000, 2000 and 8000 ms, and
        // from the tenth consecutive failure on the wait stays at 2^9 s = 512000 ms.
        if (retryAttempt > 9) {
            retryAttempt = 9;
        }
        int delay = ((int) Math.pow(2, retryAttempt)) * 1000;
        com.appsflyer.ObreFen_2.getHandler().postDelayed(reloadRunnable, delay);
        // Counted after scheduling, so the first retry waits 2^0 s.
        retryAttempt++;
    }

    private void resetRetryAttempt() {
        this.retryAttempt = 0;
    }

    /**
     * Reads the field when it runs, so it reloads whichever wrapper is current at that moment and
     * does nothing if none exists.
     */
    private final Runnable reloadRunnable = new Runnable() {
        @Override
        public void run() {
            if (interstitialAd != null) {
                interstitialAd.loadAd();
            }
        }
    };
}
