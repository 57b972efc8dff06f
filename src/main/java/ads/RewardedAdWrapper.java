/*
 * Keeps at most one wrapper per ad unit id in a static map and wraps the SDK's MaxRewardedAd for
 * that id. Its callbacks are relayed to a caller-supplied rewarded listener and revenue listener.
 * After forwarding, the wrapper passes the ad to ZalsaTra.AdRevenueReporter.reportRevenue when the
 * user is rewarded, when the ad is displayed, hidden or clicked, and when revenue is paid. Callers
 * obtain a wrapper through getInstance, set listeners, then call loadAd and showAd.
 */
package ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.HashMap;
import java.util.Map;

public class RewardedAdWrapper {

    // One wrapper per ad unit id.
    private static final Map<String, RewardedAdWrapper> instances = new HashMap<>();

    private MaxRewardedAd rewardedAd;
    private MaxRewardedAdListener listener;
    private MaxAdRevenueListener revenueListener;

    /**
     * A repeated id returns the stored wrapper and ignores the activity argument, so the activity
     * from the first call stays bound to the ad.
     */
    public static RewardedAdWrapper getInstance(String adUnitId, Activity activity) {
        RewardedAdWrapper instance = instances.get(adUnitId);
        if (instance != null) return instance;

        RewardedAdWrapper newInstance = new RewardedAdWrapper(adUnitId, activity);
        instances.put(adUnitId, newInstance);
        return newInstance;
    }

    private RewardedAdWrapper(String adUnitId, Activity activity) {
        // The SDK's getInstance also returns a shared ad per unit id, and the setListener calls
        // below replace any listeners already on it.
        rewardedAd = MaxRewardedAd.getInstance(adUnitId, activity);

        rewardedAd.setListener(new MaxRewardedAdListener() {
            @Override public void onRewardedVideoStarted(MaxAd ad) {
                if (listener != null) listener.onRewardedVideoStarted(ad);
            }

            @Override public void onRewardedVideoCompleted(MaxAd ad) {
                if (listener != null) listener.onRewardedVideoCompleted(ad);
            }

            // Reward reporting happens alongside the display, hide and click reports, so one
            // rewarded view can report several times.
            @Override public void onUserRewarded(MaxAd ad, MaxReward reward) {
                if (listener != null) listener.onUserRewarded(ad, reward);
                ZalsaTra.AdRevenueReporter.reportRevenue(decoder.StringDecoder.decode(new byte[]{}, ""),
                        decoder.StringDecoder.decode(new byte[]{}, ""), ad);
            }

            @Override public void onAdLoaded(MaxAd ad) {
                if (listener != null) listener.onAdLoaded(ad);
            }

            // Failures are only forwarded; no reporting or reload happens here.
            @Override public void onAdLoadFailed(String adUnitId, MaxError error) {
                if (listener != null) listener.onAdLoadFailed(adUnitId, error);
            }

            @Override public void onAdDisplayed(MaxAd ad) {
                if (listener != null) listener.onAdDisplayed(ad);
                ZalsaTra.AdRevenueReporter.reportRevenue(decoder.StringDecoder.decode(new byte[]{}, ""),
                        decoder.StringDecoder.decode(new byte[]{}, ""), ad);
            }

            @Override public void onAdHidden(MaxAd ad) {
                if (listener != null) listener.onAdHidden(ad);
                ZalsaTra.AdRevenueReporter.reportRevenue(decoder.StringDecoder.decode(new byte[]{}, ""),
                        decoder.StringDecoder.decode(new byte[]{}, ""), ad);
            }

            @Override public void onAdClicked(MaxAd ad) {
                if (listener != null) listener.onAdClicked(ad);
                ZalsaTra.AdRevenueReporter.reportRevenue(decoder.StringDecoder.decode(new byte[]{}, ""),
                        decoder.StringDecoder.decode(new byte[]{}, ""), ad);
            }

            @Override public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                if (listener != null) listener.onAdDisplayFailed(ad, error);
            }
        });

        rewardedAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override public void onAdRevenuePaid(MaxAd ad) {
                if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
                ZalsaTra.AdRevenueReporter.reportRevenue(decoder.StringDecoder.decode(new byte[]{}, ""),
                        decoder.StringDecoder.decode(new byte[]{}, ""), ad);
            }
        });
    }

    /**
     * The listener field is read on every callback. A later call therefore replaces the previous
     * listener for all following events, including for other code that holds the same wrapper from
     * getInstance.
     */
    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public boolean isReady() {
        return rewardedAd.isReady();
    }

    public void showAd() {
        rewardedAd.showAd();
    }

    public void showAd(String placement) {
        rewardedAd.showAd(placement);
    }

    /**
     * The activity argument is ignored; this is the same as showAd(placement).
     */
    public void showAd(Activity activity, String placement) {
        showAd(placement);
    }

    /**
     * Loading is started only by callers; the wrapper never reloads after a show or a failure.
     */
    public void loadAd() {
        rewardedAd.loadAd();
    }
}
