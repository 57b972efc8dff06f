/*
 * Manages a single shared banner from the AppLovin MAX mediation library. setAdUnitId must come
 * before init, which records the activity and container, starts the load and sizes the slot.
 * showBannerAd attaches the loaded view to the container or the activity and starts auto refresh.
 * A failed load sets a flag that makes the next show call recycle and reload instead.
 * updateAdUnitId swaps units by posting a recycle and reload to a shared handler, and every load
 * or display callback is relayed to the AdListener with an empty string as the unit id.
 */
package com.appsflyer.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class BannerAdManager {

    private static String TAG = "";

    private static final BannerAdManager INSTANCE;

    static {
        TAG = gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, "");
        INSTANCE = new BannerAdManager();
    }

    private BannerAdManager() {
    }

    public static BannerAdManager getInstance() {
        return INSTANCE;
    }

    private int width, height;

    private Activity activity = null;

    private ViewGroup container = null;

    private Activity currentActivity = null;

    public void init(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.currentActivity = activity;
        this.container = container;
        // The load starts before the size is set, which is harmless because width and height are
        // only read in showBannerAd.
        this.loadAd();

        // The slot spans the full screen width at a 6.4:1 ratio, so a 1080-pixel-wide screen gives
        // 1080 / 6.4 = 168.75, truncated to a height of 168.
        this.width = activity.getResources().getDisplayMetrics().widthPixels;
        this.height = (int) (width / 6.4f);
    }

    /**
     * Static, so the wrapper outlives single calls; loadAd won't build a new one while it is
     * non-null, and only recycleAndReload clears it.
     */
    private static ads.BannerAdWrapper bannerAd;

    private AdListener listener = null;

    private String unitId = "";

    // Set when the banner failed to load; the next show request reloads instead
    private boolean loadFailed = false;

    private void loadAd() {
        // Each guard logs and returns without loading: no unit id yet, a unit id equal to the
        // decoded sentinel string, or no live activity.
        if (TextUtils.isEmpty(unitId)) {
            Log.e(TAG, gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""));
            return;
        }
        if (TextUtils.equals(unitId, gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""))) {
            Log.e(TAG, gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""));
            return;
        }
        if (activity == null || activity.isFinishing()) {
            Log.e(TAG, gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""));
            return;
        }
        // The failure flag is cleared before the early return, so a call that finds an existing
        // wrapper still re-enables showing.
        this.loadFailed = false;
        if (null != bannerAd) {
            return;
        }
        bannerAd = new ads.BannerAdWrapper(unitId, this.activity);
        bannerAd.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd maxAd) {
            }

            @Override
            public void onAdCollapsed(MaxAd maxAd) {
            }

            @Override
            public void onAdLoaded(MaxAd maxAd) {
                if (null != listener) {
                    listener.onAdLoaded("");
                }
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                // Marks the failure so that the next showBannerAd recycles the wrapper and loads
                // again rather than showing it.
                loadFailed = true;
                Log.e(gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""), gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, "") + maxError.getAdLoadFailureInfo());
                if (null != listener) {
                    listener.onAdLoadFailed("");
                }
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
                if (null != listener) {
                    listener.onAdDisplayed("");
                }
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                if (null != listener) {
                    listener.onAdClosed("");
                }
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
                if (null != listener) {
                    listener.onAdClicked("");
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
            }
        });
        bannerAd.loadAd();
    }

    /**
     * True only once init has stored an activity; recycleAndReload relies on this so that it
     * doesn't load before init.
     */
    private boolean isAvailable() {
        if (null == activity) {
            return false;
        }
        return true;
    }

    public void showBannerAd(Activity activity, int gravity) {
        // A pending failure overrides every other check: the call reloads and shows nothing, so
        // the banner appears only on a later call after a successful load.
        if (loadFailed) {
            recycleAndReload();
            return;
        }
        if (null == activity || activity.isFinishing()) {
            return;
        }
        if (null == bannerAd || !isAvailable()) {
            return;
        }
        // A view that already has a parent stays put if it is in the same activity (compared by
        // hashCode); otherwise it is detached so it can be added to the new one.
        if (null != bannerAd.getView().getParent()) {
            // Already shown in this activity
            if (this.currentActivity.hashCode() == activity.hashCode()) {
                return;
            }
            View bannerAdView = bannerAd.getView();
            ((ViewGroup) bannerAd.getView().getParent()).removeView(bannerAdView);
        }
        // FrameLayout and RelativeLayout containers get the banner pinned to the bottom; any other
        // container, or none, falls back to adding it over the activity's content at bottom
        // centre.
        if (null != this.container) {
            if (this.container instanceof FrameLayout) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, Gravity.BOTTOM);
                this.container.addView(bannerAd.getView(), params);
            } else if (this.container instanceof RelativeLayout) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                this.container.addView(bannerAd.getView(), params);
            } else {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
                params.bottomMargin = 0;
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                activity.addContentView(bannerAd.getView(), params);
            }
        } else {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.bottomMargin = 0;
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            activity.addContentView(bannerAd.getView(), params);
        }
        // Remembering the activity lets the next call see that the banner is already shown there.
        this.currentActivity = activity;
        bannerAd.startAutoRefresh();
    }

    /**
     * The old wrapper is destroyed first so that loadAd's non-null check doesn't stop it from
     * building a new one for the current unit id.
     */
    public void recycleAndReload() {
        if (null != bannerAd) {
            bannerAd.recycle();
            bannerAd = null;
        }
        if (isAvailable()) {
            this.loadAd();
        }
    }

    public BannerAdManager setListener(AdListener listener) {
        this.listener = listener;
        return this;
    }

    public BannerAdManager setAdUnitId(String adUnitId) {
        this.unitId = adUnitId;
        return this;
    }

    /**
     * Empty or unchanged ids only log. A new id is stored at once, but the reload is posted to the
     * handler from ObreFen_2.getHandler, so it runs later on that handler's thread.
     */
    public BannerAdManager updateAdUnitId(String adUnitId) {
        if (TextUtils.isEmpty(adUnitId)) {
            Log.v(TAG, gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""));
        } else if (TextUtils.equals(adUnitId, this.unitId)) {
            Log.v(TAG, gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""));
        } else {
            this.unitId = adUnitId;
            Log.v(TAG, gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""));
            com.appsflyer.ObreFen_2.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    recycleAndReload();
                }
            });
        }
        return this;
    }
}
