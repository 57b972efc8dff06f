/*
 * Bridges the InterstitialAdManager singleton to the QuariRia.InterstitialAd contract. The
 * constructor registers one AdListener, which turns manager callbacks into show, click and close
 * events on this adapter's interstitial listener. showAd records the placement, puts that stored
 * listener back on the shared manager so events return to this instance, and then asks the manager
 * to show. isAdReady asks the manager whether an interstitial is available.
 */
package RenleRia;

import android.app.Activity;
import android.content.Context;

import com.appsflyer.ad.InterstitialAdManager;

public class InterstitialAdapter extends QuariRia.InterstitialAd {        //插屏
    // the manager has one listener: the adapter that shows takes it
    private com.appsflyer.ad.AdListener adListener;

    public InterstitialAdapter(Context context, String placementId) {
        super(context, placementId);
        setNetwork(strings.StringDecoder.decode(new byte[]{}, ""));
        // Assigning the field inside the call keeps this exact listener object, so showAd can hand
        // it back to the manager later.
        InterstitialAdManager.getInstance().setListener(adListener = new com.appsflyer.ad.AdListener() {

            @Override
            public void onAdDisplayed(String placementId) {
                // The show count rises before the listener is told, so a listener that reads the
                // count already sees this display included.
                addShowCount();
                // Each forwarded callback checks for a null listener, because none has to be set.
                if (getInterstitialListener() != null) {
                    getInterstitialListener().onInterstitialAdShowed(InterstitialAdapter.this);
                }
            }

            // Load failures, rewards and loads are ignored here, so an interstitial reports only
            // display, click and close.
            @Override
            public void onAdLoadFailed(String placementId) {

            }

            @Override
            public void onAdClicked(String placementId) {
                if (getInterstitialListener() != null) {
                    getInterstitialListener().onInterstitialAdClick(InterstitialAdapter.this);
                }
            }

            @Override
            public void onAdClosed(String placementId) {
                if (getInterstitialListener() != null) {
                    getInterstitialListener().onInterstitialAdClosed(InterstitialAdapter.this);
                }
            }
            @Override
            public void onAdRewarded(String placementId) {

            }

            @Override
            public void onAdLoaded(String placementId) {

            }
        });
    }

    @Override
    public boolean isAdReady() {
        return InterstitialAdManager.getInstance().hasInterstitialAd("");
    }

    @Override
    public void showAd(Activity activity, String placementId) {
        setPlacement(placementId);
        // An adapter built later may have replaced the manager's listener, so this one takes it
        // back before showing; without this step the events would reach the wrong adapter.
        InterstitialAdManager.getInstance().setListener(adListener);
        InterstitialAdManager.getInstance().showInterstitialAd(activity, placementId);
    }
}
