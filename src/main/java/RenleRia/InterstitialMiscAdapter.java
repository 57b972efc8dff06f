/*
 * Wires MediationMiscSdk's interstitial ads to the QuariRia.InterstitialAd contract, using a
 * QuariRia.InterstitialAdListener as the mediation callback. Each callback copies the network of
 * the ad that actually fired into this adapter, then re-sends the event with this adapter as its
 * source. showAd stores the placement, re-registers the stored listener and then shows.
 */
package RenleRia;

import android.app.Activity;
import android.content.Context;

import com.appsflyer.ad.mediation.misc.MediationMiscSdk;

public class InterstitialMiscAdapter extends QuariRia.InterstitialAd {
    // the mediation has one listener: the adapter that shows takes it
    private QuariRia.InterstitialAdListener adListener;
    public InterstitialMiscAdapter(Context context, String placementId) {
        super(context, placementId);
        setNetwork(strings.StringDecoder.decode(new byte[]{}, ""));
        MediationMiscSdk.setMiscInterstitialAdListener(adListener = new QuariRia.InterstitialAdListener() {
            @Override
            public void onInterstitialAdShowed(QuariRia.InterstitialAd ad) {
                // This overwrites the network set in the constructor with the network of the
                // mediated ad, so getNetwork reports whichever network served the ad.
                setNetwork(ad.getNetwork());
                // Only the showed callback increments the show count; clicks and closes do not.
                addShowCount();
                if (getInterstitialListener() != null) {
                    getInterstitialListener().onInterstitialAdShowed(InterstitialMiscAdapter.this);
                }
            }

            @Override
            public void onInterstitialAdClick(QuariRia.InterstitialAd ad) {
                setNetwork(ad.getNetwork());
                if (getInterstitialListener() != null) {
                    getInterstitialListener().onInterstitialAdClick(InterstitialMiscAdapter.this);
                }
            }

            @Override
            public void onInterstitialAdClosed(QuariRia.InterstitialAd ad) {
                setNetwork(ad.getNetwork());
                if (getInterstitialListener() != null) {
                    getInterstitialListener().onInterstitialAdClosed(InterstitialMiscAdapter.this);
                }
            }
        });
    }

    @Override
    public boolean isAdReady() {
        return MediationMiscSdk.hasInterstitialAd("");
    }

    @Override
    public void showAd(Activity activity, String placementId) {
        setPlacement(placementId);
        // Re-registering is needed because the static mediation listener may belong to another
        // adapter instance by now.
        MediationMiscSdk.setMiscInterstitialAdListener(adListener);
        MediationMiscSdk.showInterstitialAd(activity, placementId);
    }
}
