/*
 * Connects MediationMiscSdk rewarded video to QuariRia.RewardedAd, using a
 * QuariRia.RewardedAdListener as the mediation callback. Each callback first copies the network of
 * the ad that fired into this adapter, then forwards the same event with this adapter as its
 * source, so callers see one adapter whatever network served. showVideoAd sets the placement,
 * re-registers the kept listener with the static mediation, then shows. isVideoReady asks the
 * mediation whether a video is available.
 */
package RenleRia;

import android.app.Activity;
import android.content.Context;

import com.appsflyer.ad.mediation.misc.MediationMiscSdk;

public class RewardedVideoMiscAdapter extends QuariRia.RewardedAd {
    // the mediation has one listener: the adapter that shows takes it
    private QuariRia.RewardedAdListener adListener;
    public RewardedVideoMiscAdapter(Context context, String placementId) {
        super(context, placementId);
        setNetwork(strings.StringDecoder.decode(new byte[]{}, ""));
        MediationMiscSdk.setMiscVideoAdListener(adListener = new QuariRia.RewardedAdListener() {
            @Override
            public void onRewardedAdShowed(QuariRia.RewardedAd ad) {
                // After this, getNetwork on the adapter reports the network of the ad just shown,
                // not the one set in the constructor.
                setNetwork(ad.getNetwork());
                // Only a show adds to the show count.
                addShowCount();
                if (getRewardedListener() != null) {
                    getRewardedListener().onRewardedAdShowed(RewardedVideoMiscAdapter.this);
                }
            }

            @Override
            public void onRewardedAdClick(QuariRia.RewardedAd ad) {
                setNetwork(ad.getNetwork());
                if (getRewardedListener() != null) {
                    getRewardedListener().onRewardedAdClick(RewardedVideoMiscAdapter.this);
                }
            }

            @Override
            public void onRewardedAdClosed(QuariRia.RewardedAd ad) {
                setNetwork(ad.getNetwork());
                if (getRewardedListener() != null) {
                    getRewardedListener().onRewardedAdClosed(RewardedVideoMiscAdapter.this);
                }
            }

            @Override
            public void onRewardedAdCompleted(QuariRia.RewardedAd ad) {
                // Completion is forwarded apart from close, so a listener that grants the reward
                // must wait for this event, not for onRewardedAdClosed.
                setNetwork(ad.getNetwork());
                if (getRewardedListener() != null) {
                    getRewardedListener().onRewardedAdCompleted(RewardedVideoMiscAdapter.this);
                }
            }
        });
    }

    @Override
    public boolean isVideoReady() {
        return MediationMiscSdk.hasRewardedVideoAd("");
    }

    @Override
    public void showVideoAd(Activity activity, String placementId) {
        setPlacement(placementId);
        // Taking back the static listener before showing keeps events from going to another
        // adapter instance.
        MediationMiscSdk.setMiscVideoAdListener(adListener);
        MediationMiscSdk.showRewardedVideoAd(activity, placementId);
    }
}
