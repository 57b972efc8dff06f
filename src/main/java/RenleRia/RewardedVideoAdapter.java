/*
 * Adapts RewardedAdManager to the QuariRia.RewardedAd contract in the same way as the interstitial
 * adapter, with one extra event: the manager's onAdRewarded becomes onRewardedAdCompleted on the
 * rewarded listener. The constructor registers the listener and keeps it in a field. showVideoAd
 * records the ad unit as the placement, puts that listener back on the singleton manager, then
 * shows the video. isVideoReady asks the manager whether a rewarded video is available.
 */
package RenleRia;

import android.app.Activity;
import android.content.Context;

import com.appsflyer.ad.RewardedAdManager;

/**
 * 激励广告
 */
public class RewardedVideoAdapter extends QuariRia.RewardedAd {
    // the manager has one listener: the adapter that shows takes it
    private com.appsflyer.ad.AdListener adListener;

    public RewardedVideoAdapter(Context context, String placementId) {
        super(context, placementId);
        setNetwork(strings.StringDecoder.decode(new byte[]{}, ""));
        RewardedAdManager.getInstance().setListener(adListener = new com.appsflyer.ad.AdListener() {

            @Override
            public void onAdDisplayed(String placementId) {
                // Counting comes before notification, so the count already includes this display.
                addShowCount();
                if (getRewardedListener() != null) {
                    getRewardedListener().onRewardedAdShowed(RewardedVideoAdapter.this);
                }
            }

            @Override
            public void onAdLoadFailed(String placementId) {

            }

            @Override
            public void onAdClicked(String placementId) {
                if (getRewardedListener() != null) {
                    getRewardedListener().onRewardedAdClick(RewardedVideoAdapter.this);
                }
            }

            @Override
            public void onAdClosed(String placementId) {
                if (getRewardedListener() != null) {
                    getRewardedListener().onRewardedAdClosed(RewardedVideoAdapter.this);
                }
            }
            @Override
            public void onAdRewarded(String placementId) {
                // The reward callback is what signals completion, so a close without it gives the
                // listener a closed event but never a completed one.
                if (getRewardedListener() != null) {
                    getRewardedListener().onRewardedAdCompleted(RewardedVideoAdapter.this);
                }
            }

            @Override
            public void onAdLoaded(String placementId) {

            }
        });
    }

    @Override
    public boolean isVideoReady() {
        return RewardedAdManager.getInstance().hasRewardedVideo("");
    }

    @Override
    public void showVideoAd(Activity activity, String adUnit) {
        setPlacement(adUnit);
        // The listener must be set again before showing, because the singleton manager may hold
        // another adapter's listener.
        RewardedAdManager.getInstance().setListener(adListener);
        RewardedAdManager.getInstance().showRewardedVideo(activity, adUnit);
    }
}
