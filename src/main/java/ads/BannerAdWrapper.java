/*
 * Wraps one MaxAdView, built in the constructor, and sits between the SDK and an optional caller
 * listener. The wrapper installs its own ad and revenue listeners, which forward every callback to
 * whatever listener is stored at that moment. For display, click and paid revenue, they also pass
 * the ad to ZalsaTra.AdRevenueReporter.reportRevenue. Callers place the view with addTo, start
 * loading with loadAd and detach it with recycle. Each finished load re-checks auto refresh and
 * keeps it running only while the view has a parent.
 */
package ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

public class BannerAdWrapper {

    private MaxAdView adView = null;
    private MaxAdRevenueListener revenueListener;
    private MaxAdViewAdListener adViewListener;
    /**
     * Tracks the last start or stop issued through this wrapper. It starts true so that a load
     * while attached does not restart refresh that was never stopped.
     */
    private boolean autoRefreshEnabled;

    public BannerAdWrapper(String adUnitId, Activity activity) {
        autoRefreshEnabled = true;
        adView = new MaxAdView(adUnitId, activity);

        // The forwarding listeners read adViewListener when each event fires, so setListener may
        // be called after construction. Until then, events reach only the reporting calls.
        adView.setListener(new MaxAdViewAdListener() {
            @Override public void onAdExpanded(MaxAd ad) {
                if (adViewListener != null) adViewListener.onAdExpanded(ad);
            }

            @Override public void onAdCollapsed(MaxAd ad) {
                if (adViewListener != null) adViewListener.onAdCollapsed(ad);
            }

            @Override public void onAdLoaded(MaxAd ad) {
                // Auto refresh only while the banner is attached to a parent view.
                if (!isVisible()) {
                    stopAutoRefresh();
                } else if (!autoRefreshEnabled) {
                    // Example: a load that finishes before addTo stops refresh and clears the
                    // flag. After addTo, the next loadAd result restarts refresh and sets the flag
                    // back to true.
                    startAutoRefresh();
                }
                // The caller is notified only after the refresh state has been adjusted for this
                // load.
                if (adViewListener != null) adViewListener.onAdLoaded(ad);
            }

            @Override public void onAdLoadFailed(String adUnitId, MaxError error) {
                if (adViewListener != null) adViewListener.onAdLoadFailed(adUnitId, error);
            }

            @Override public void onAdDisplayed(MaxAd ad) {
                if (adViewListener != null) adViewListener.onAdDisplayed(ad);
                ZalsaTra.AdRevenueReporter.reportRevenue(decoder.StringDecoder.decode(new byte[]{}, ""),
                        decoder.StringDecoder.decode(new byte[]{}, ""), ad);
            }

            @Override public void onAdHidden(MaxAd ad) {
                if (adViewListener != null) adViewListener.onAdHidden(ad);
            }

            @Override public void onAdClicked(MaxAd ad) {
                if (adViewListener != null) adViewListener.onAdClicked(ad);
                ZalsaTra.AdRevenueReporter.reportRevenue(decoder.StringDecoder.decode(new byte[]{}, ""),
                        decoder.StringDecoder.decode(new byte[]{}, ""), ad);
            }

            @Override public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                if (adViewListener != null) adViewListener.onAdDisplayFailed(ad, error);
            }
        });

        adView.setRevenueListener(new MaxAdRevenueListener() {
            @Override public void onAdRevenuePaid(MaxAd ad) {
                if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
                ZalsaTra.AdRevenueReporter.reportRevenue(decoder.StringDecoder.decode(new byte[]{}, ""),
                        decoder.StringDecoder.decode(new byte[]{}, ""), ad);
            }
        });
    }

    public void setListener(MaxAdViewAdListener listener) {
        adViewListener = listener;
    }


    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    /**
     * Android throws if the view already has a parent, so call recycle before adding it to another
     * layout.
     */
    public void addTo(FrameLayout rootView, int width, int height) {
        rootView.addView(adView, new FrameLayout.LayoutParams(width, height));
    }

    /**
     * This checks attachment, not on-screen visibility: any view parent counts, and an exception
     * while reading the parent is treated as detached.
     */
    private boolean isVisible() {
        if (adView != null) {
            try {
                return adView.getParent() != null;
            } catch (Exception ignored) {}
        }
        return false;
    }

    public void clean() {
    }

    public void loadAd() {
        if (adView != null) {
            adView.loadAd();
        }
    }

    public void stopAutoRefresh() {
        if (adView != null) {
            adView.stopAutoRefresh();
            autoRefreshEnabled = false;
        }
    }

    public void startAutoRefresh() {
        if (adView != null) {
            adView.startAutoRefresh();
            autoRefreshEnabled = true;
        }
    }

    public ViewParent getParent() {
        return adView.getParent();
    }

    public View getView() {
        return adView;
    }

    /**
     * Stops refresh first, then removes the view from its parent. The view itself is kept, so
     * addTo and loadAd can reuse it.
     */
    public void recycle() {
        stopAutoRefresh();
        if (adView != null) {
            try {
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
            } catch (Exception ignored) {}
        }
    }
}
