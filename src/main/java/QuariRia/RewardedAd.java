/*
 * Rewarded-video form of the counting base class, built like the interstitial one. Its key is a
 * static prefix plus sdk, and it is showable only when the video is ready and isLimited reports no
 * cap.
 */
package QuariRia;

import android.app.Activity;
import android.content.Context;

public abstract class RewardedAd extends BaseAd {

    private RewardedAdListener rewardedListener;
    private static String keyPrefix = "";
    @Override
    String key() {
        return keyPrefix + sdk;
    }

    public RewardedAd(Context context, String sdk){
        super(context, sdk);
        setAdType(text.StringDecoder.decode(new byte[]{}, ""));
    }

    static {
        // Although it sits after the constructor, this block runs at class load, so the prefix is
        // set before the first key() call.
        keyPrefix = text.StringDecoder.decode(new byte[]{}, "");
    }

    public abstract boolean isVideoReady();
    public abstract void showVideoAd(Activity activity, String placement);

    public void setRewardedListener(RewardedAdListener listener) {
        this.rewardedListener = listener;
    }

    public RewardedAdListener getRewardedListener() {
        return rewardedListener;
    }

    /**
     * Returns the same listener as getRewardedListener.
     */
    public RewardedAdListener getListener() {
        return rewardedListener;
    }

    public boolean canShowAd() {
        boolean isReady = isVideoReady();
        return isReady && !isLimited();
    }

}
