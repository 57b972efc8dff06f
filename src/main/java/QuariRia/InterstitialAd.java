/*
 * Interstitial form of the counting base class. It forms the storage key from a static prefix plus
 * sdk and tags the ad type. It reports the ad as showable only when the subclass says it is ready
 * and no cap has been reached.
 */
package QuariRia;

import android.app.Activity;
import android.content.Context;

public abstract class InterstitialAd extends BaseAd {

    private InterstitialAdListener interstitialListener;
    private static String keyPrefix = "";

    static {
        // Static initialization runs before any constructor, so key() already sees the prefix when
        // BaseAd's constructor calls it.
        keyPrefix = text.StringDecoder.decode(new byte[]{}, "");
    }
    @Override
    String key() {
        return keyPrefix + sdk;
    }
    public InterstitialAd(Context context, String sdk){
        super(context, sdk);
        setAdType(text.StringDecoder.decode(new byte[]{}, ""));
    }

    public abstract boolean isAdReady();
    public abstract void showAd(Activity activity, String placement);

    public InterstitialAdListener getInterstitialListener() {
        return interstitialListener;
    }

    public void setInterstitialListener(InterstitialAdListener interstitialListener) {
        this.interstitialListener = interstitialListener;
    }

    /**
     * isLimited is only consulted, and so only logs, when the ad is ready.
     */
    public boolean canShowAd() {
        boolean isReady = isAdReady();
        return isReady && !isLimited();
    }
}
