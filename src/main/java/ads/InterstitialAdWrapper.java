/*
 * Wraps one MaxInterstitialAd per instance and relays its callbacks to a caller-supplied ad
 * listener and revenue listener. Both are read at event time, so they can be set after
 * construction. On display, hide, click and paid revenue, the wrapper also passes the ad to
 * ZalsaTra.AdRevenueReporter.reportRevenue after forwarding. Loading, readiness checks and showing
 * are plain delegations to the SDK object.
 */
package ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

public class InterstitialAdWrapper {

    private MaxInterstitialAd interstitialAd;
    private MaxAdListener adListener;
    private MaxAdRevenueListener revenueListener;

    public InterstitialAdWrapper(String adUnitId, Activity activity) {
        interstitialAd = new MaxInterstitialAd(adUnitId, activity);

        // Load failures and display failures are only forwarded. Nothing is reported and no retry
        // is started, so reloading after a failure is up to the caller's listener.
        interstitialAd.setListener(new MaxAdListener() {
            @Override public void onAdLoaded(MaxAd ad) {
                if (adListener != null) adListener.onAdLoaded(ad);
            }

            @Override public void onAdLoadFailed(String adUnitId, MaxError error) {
                if (adListener != null) adListener.onAdLoadFailed(adUnitId, error);
            }

            @Override public void onAdDisplayed(MaxAd ad) {
                if (adListener != null) adListener.onAdDisplayed(ad);
                ZalsaTra.AdRevenueReporter.reportRevenue(decoder.StringDecoder.decode(new byte[]{}, ""),
                        decoder.StringDecoder.decode(new byte[]{}, ""), ad);
            }

            @Override public void onAdHidden(MaxAd ad) {
                if (adListener != null) adListener.onAdHidden(ad);
                // Hiding reports too, so one shown ad reports on display and again on hide.
                ZalsaTra.AdRevenueReporter.reportRevenue(decoder.StringDecoder.decode(new byte[]{}, ""),
                        decoder.StringDecoder.decode(new byte[]{}, ""), ad);
            }

            @Override public void onAdClicked(MaxAd ad) {
                if (adListener != null) adListener.onAdClicked(ad);
                ZalsaTra.AdRevenueReporter.reportRevenue(decoder.StringDecoder.decode(new byte[]{}, ""),
                        decoder.StringDecoder.decode(new byte[]{}, ""), ad);
            }

            @Override public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                if (adListener != null) adListener.onAdDisplayFailed(ad, error);
            }
        });

        interstitialAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override public void onAdRevenuePaid(MaxAd ad) {
                if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
                ZalsaTra.AdRevenueReporter.reportRevenue(decoder.StringDecoder.decode(new byte[]{}, ""),
                        decoder.StringDecoder.decode(new byte[]{}, ""), ad);
            }
        });
    }

    /**
     * Delegates to the SDK, which returns false until a load has succeeded.
     */
    public boolean isReady() {
        return interstitialAd.isReady();
    }

    public void loadAd() {
        interstitialAd.loadAd();
    }

    public void showAd() {
        interstitialAd.showAd();
    }

    public void showAd(String placement) {
        interstitialAd.showAd(placement);
    }

    /**
     * The activity argument is ignored, and the call is the same as showAd(placement).
     */
    public void showAd(Activity activity, String placement) {
        showAd(placement);
    }

    /**
     * A replacement listener takes effect from the next callback, because forwarding reads the
     * field each time.
     */
    public void setListener(MaxAdListener listener) {
        this.adListener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }
}
