/*
 * Keeps a rewarded ad loaded through ads.RewardedAdWrapper and passes its events to three optional
 * listeners. loadRewardedAd, reached from init and updateAdUnitId, checks the unit id and
 * activity, gets the wrapper, attaches a MaxRewardedAdListener and starts a load. New loads follow
 * each close, a query more than 45 s after a display that never closed, and each load or display
 * failure through exponential backoff. Listeners are read when a callback fires, so they can be
 * set at any time, but setAdUnitId must come before init for the first load to use that id.
 */
package com.appsflyer.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

public class RewardedAdManager {
    /**
     * Set only by showRewardedVideo, and every callback reports this value rather than the id the
     * wrapper was loaded with.
     */
    public static String currentAdUnitId;
    private ads.RewardedAdWrapper rewardedAd;
    private static final RewardedAdManager INSTANCE;
    private static String TAG;
    private String adUnitId = "";
    /**
     * Exponent for the retry delay; a load, display or hide resets it to 0.
     */
    private int retryAttempt = 0;
    /**
     * Millisecond time of the last display, cleared to 0 on hide; hasRewardedVideo uses it to spot
     * an ad that never closed.
     */
    private long lastShownTime = 0;
    private AdListener listener = null;
    private adstatus.AdStatusListener statusListener = null;
    private adrequest.AdRequestListener requestListener = null;
    /**
     * Cleared on display and set on reward, so at hide time it tells a completed view from a
     * skipped one.
     */
    private boolean rewarded = false;

    static {
        TAG = "";
        TAG = gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, "");
        INSTANCE = new RewardedAdManager();
        currentAdUnitId = "";
    }

    private RewardedAdManager() {
    }

    public static RewardedAdManager getInstance() {
        return INSTANCE;
    }

    public RewardedAdManager init(Activity activity) {
        loadRewardedAd(activity);
        return this;
    }

    /**
     * The adUnitId argument isn't read. When the wrapper isn't ready and the display timer is
     * running, a query past 45 s forces one reload, e.g. shown at t=0 and queried at t=46000 ms
     * clears the timer and loads, but the call still returns false.
     */
    public boolean hasRewardedVideo(String adUnitId) {
        if (rewardedAd == null) return false;
        if (rewardedAd.isReady()) return true;
        // Reload if an ad was displayed more than 45 s ago and none is ready
        if (lastShownTime > 0) {
            if ((System.currentTimeMillis() - lastShownTime) > 45 * 1000) {
                lastShownTime = 0;
                loadAd();
            }
        }
        return false;
    }

    public void showRewardedVideo(Activity activity, String adUnitId) {
        if (hasRewardedVideo(adUnitId)) {
            // The id is recorded before showing so the display, reward and hide callbacks for this
            // show report it; if no ad is ready, nothing happens.
            currentAdUnitId = adUnitId;
            rewardedAd.showAd(activity, adUnitId);
        }
    }

    public RewardedAdManager setListener(AdListener adListener) {
        this.listener = adListener;
        return this;
    }

    public RewardedAdManager setStatusListener(adstatus.AdStatusListener statusListener) {
        this.statusListener = statusListener;
        return this;
    }

    public RewardedAdManager setRequestListener(adrequest.AdRequestListener requestListener) {
        this.requestListener = requestListener;
        return this;
    }

    public RewardedAdManager setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        return this;
    }

    /**
     * Ignores empty or unchanged ids; otherwise it reloads at once with the Activity from
     * ObreFen_2.valdeTec().
     */
    public RewardedAdManager updateAdUnitId(String adUnitId) {

        if (TextUtils.isEmpty(adUnitId)) {
            Log.v(TAG, gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""));
            return this;
        }

        if (TextUtils.equals(adUnitId, this.adUnitId)) {
            Log.v(TAG, gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""));
            return this;
        }

        this.adUnitId = adUnitId;
        Log.v(TAG, gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""));
        loadRewardedAd(com.appsflyer.ObreFen_2.valdeTec());
        return this;
    }

    /**
     * Each call that passes the checks replaces rewardedAd with the wrapper for the current id and
     * a new listener. A call that fails a check only logs and leaves the previous wrapper in
     * place, and any exception is printed and swallowed.
     */
    private void loadRewardedAd(Activity activity) {
        try {
            if (TextUtils.isEmpty(adUnitId)) {
                Log.e(TAG, gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""));
                return;
            }

            // Rejects one fixed id value read from gTpPev9_evvalix.
            if (TextUtils.equals(adUnitId, gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""))) {
                Log.e(TAG, gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""));
                return;
            }

            // The wrapper is created against a live activity, so a null or finishing one stops the
            // load.
            if (activity == null || activity.isFinishing()) {
                Log.e(TAG, gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""));
                return;
            }

            rewardedAd = ads.RewardedAdWrapper.getInstance(adUnitId, activity);
            rewardedAd.setListener(new MaxRewardedAdListener() {
                @Override
                public void onUserRewarded(final MaxAd ad, final MaxReward reward) {
                    rewarded = true;
                    if (statusListener != null) statusListener.onFinished(currentAdUnitId);
                    if (listener != null) listener.onAdRewarded(currentAdUnitId);
                }

                @Override
                public void onAdLoaded(final MaxAd maxAd) {
                    // The request listener gets onRequestFinished for both success and failure,
                    // pairing with onRequestStarted in loadAd.
                    if (requestListener != null) requestListener.onRequestFinished(currentAdUnitId);
                    if (listener != null) listener.onAdLoaded(currentAdUnitId);
                    // Resetting means the next failure waits 1 s again.
                    resetRetryAttempt();
                }

                @Override
                public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                    Log.e(gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""), gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, "") + error.getMessage());
                    if (requestListener != null) requestListener.onRequestFinished(currentAdUnitId);
                    if (listener != null) listener.onAdLoadFailed(currentAdUnitId);
                    scheduleRetry();
                }

                @Override
                public void onAdDisplayed(final MaxAd ad) {
                    // Starts the timer that hasRewardedVideo compares against its 45 s limit.
                    lastShownTime = System.currentTimeMillis();
                    rewarded = false;
                    if (statusListener != null) statusListener.onStarted(currentAdUnitId);
                    if (listener != null) listener.onAdDisplayed(currentAdUnitId);
                    resetRetryAttempt();
                }

                @Override
                public void onAdHidden(final MaxAd ad) {
                    lastShownTime = 0;
                    // A hide with no reward since the display is reported as skipped.
                    if (!rewarded && statusListener != null) statusListener.onSkipped(currentAdUnitId);
                    if (listener != null) listener.onAdClosed(currentAdUnitId);
                    resetRetryAttempt();
                    // Preloads the next ad straight after a close.
                    if (rewardedAd != null) loadAd();
                }

                @Override
                public void onAdClicked(final MaxAd ad) {
                    if (listener != null) listener.onAdClicked(currentAdUnitId);
                }

                @Override
                public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                    Log.e(gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""), gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, "") + error.getAdLoadFailureInfo()
                    );
                    if (statusListener != null) statusListener.onFailed(currentAdUnitId);
                    // Display failures reach only the status listener and then back off like load
                    // failures.
                    scheduleRetry();
                }

                @Override
                public void onRewardedVideoStarted(MaxAd ad) {

                }

                @Override
                public void onRewardedVideoCompleted(MaxAd ad) {

                }
            });
            loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callers must have a non-null rewardedAd; the hide handler and retryRunnable check this, and
     * hasRewardedVideo returns early without one.
     */
    private void loadAd() {
        if (requestListener != null) requestListener.onRequestStarted(currentAdUnitId);
        rewardedAd.loadAd();
    }

    // Exponential backoff, capped at 2^9 seconds
    private void scheduleRetry() {
        // Clamped before use, attempts 0 to 9 give 1, 2, 4 and up to 512 s; from the tenth failure
        // on the delay stays at 512 s while the counter is clamped again each time.
        if (retryAttempt > 9) retryAttempt = 9;
        int delayMs = (int) Math.pow(2, retryAttempt) * 1000;
        // The same Runnable is posted each time and earlier posts aren't removed, so each failure
        // adds its own delayed reload.
        com.appsflyer.ObreFen_2.getHandler().postDelayed(retryRunnable, delayMs);
        retryAttempt++;
    }

    private final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            // Skips the reload when no wrapper has been created.
            if (rewardedAd != null) loadAd();
        }
    };

    private void resetRetryAttempt() {
        retryAttempt = 0;
    }
}
