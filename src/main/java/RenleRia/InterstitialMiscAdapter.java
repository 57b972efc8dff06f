package RenleRia;

import android.app.Activity;
import android.content.Context;

import com.appsflyer.ad.mediation.misc.MediationMiscSdk;

public class InterstitialMiscAdapter extends ads.InterstitialAd {
    public InterstitialMiscAdapter(Context context, String placementId) {
        super(context, placementId);
        setNetwork(strings.StringDecoder.decode(new byte[]{}, ""));
        MediationMiscSdk.setMiscInterstitialAdListener(new ads.InterstitialAdListener() {
            @Override
            public void onInterstitialAdShowed(ads.InterstitialAd ad) {
                setNetwork(ad.getNetwork());
                addShowCount();
                if (getInterstitialListener() != null) {
                    getInterstitialListener().onInterstitialAdShowed(InterstitialMiscAdapter.this);
                }
            }

            @Override
            public void onInterstitialAdClick(ads.InterstitialAd ad) {
                setNetwork(ad.getNetwork());
                if (getInterstitialListener() != null) {
                    getInterstitialListener().onInterstitialAdClick(InterstitialMiscAdapter.this);
                }
            }

            @Override
            public void onInterstitialAdClosed(ads.InterstitialAd ad) {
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
        checkPlacement(placementId);
        MediationMiscSdk.showInterstitialAd(activity, placementId);
    }
}
