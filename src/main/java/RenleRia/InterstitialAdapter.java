package RenleRia;

import android.app.Activity;
import android.content.Context;

import com.appsflyer.ad.bAKeX1W_evvalix_2;

public class InterstitialAdapter extends QuariRia.InterstitialAd {        //插屏
    // the manager has one listener: the adapter that shows takes it
    private com.appsflyer.ad.gTpPev9_evvalix_2 adListener;

    public InterstitialAdapter(Context context, String placementId) {
        super(context, placementId);
        setNetwork(strings.StringDecoder.decode(new byte[]{}, ""));
        bAKeX1W_evvalix_2.draroTo().ZalsaTra(adListener = new com.appsflyer.ad.gTpPev9_evvalix_2() {

            @Override
            public void fuxbcdd_evvalix(String placementId) {
                addShowCount();
                if (getInterstitialListener() != null) {
                    getInterstitialListener().onInterstitialAdShowed(InterstitialAdapter.this);
                }
            }

            @Override
            public void bAKeX1W_evvalix(String placementId) {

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
        return bAKeX1W_evvalix_2.draroTo().hasInterstitialAd("");
    }

    @Override
    public void showAd(Activity activity, String placementId) {
        setPlacement(placementId);
        bAKeX1W_evvalix_2.draroTo().ZalsaTra(adListener);
        bAKeX1W_evvalix_2.draroTo().showInterstitialAd(activity, placementId);
    }
}
