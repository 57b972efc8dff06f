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

public class tKRfUhJ_evvalix_2 {

    private static String TAG = "";

    private static final tKRfUhJ_evvalix_2 KRds5jv_evvalix;

    static {
        TAG = gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, "");
        KRds5jv_evvalix = new tKRfUhJ_evvalix_2();
    }

    private tKRfUhJ_evvalix_2() {
    }

    public static tKRfUhJ_evvalix_2 x6blpNE_evvalix() {
        return KRds5jv_evvalix;
    }

    private int width, height;

    private Activity activity = null;

    private ViewGroup iR9LImX_evvalix = null;

    private Activity currentActivity = null;

    public void gTpPev9_evvalix(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.currentActivity = activity;
        this.iR9LImX_evvalix = container;
        this.loadAd();

        this.width = activity.getResources().getDisplayMetrics().widthPixels;
        this.height = (int) (width / 6.4f);
    }

    private static ads.BannerAdWrapper xzzJzTZ_evvalix;

    private gTpPev9_evvalix_2 Onb58Jo_evvalix = null;

    private String calvoLio = "";

    // Set when the banner failed to load; the next show request reloads instead
    private boolean ANh8VPu_evvalix = false;

    private void loadAd() {
        if (TextUtils.isEmpty(calvoLio)) {
            Log.e(TAG, gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""));
            return;
        }
        if (TextUtils.equals(calvoLio, gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""))) {
            Log.e(TAG, gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""));
            return;
        }
        if (activity == null || activity.isFinishing()) {
            Log.e(TAG, gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""));
            return;
        }
        this.ANh8VPu_evvalix = false;
        if (null != xzzJzTZ_evvalix) {
            return;
        }
        xzzJzTZ_evvalix = new ads.BannerAdWrapper(calvoLio, this.activity);
        xzzJzTZ_evvalix.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd maxAd) {
            }

            @Override
            public void onAdCollapsed(MaxAd maxAd) {
            }

            @Override
            public void onAdLoaded(MaxAd maxAd) {
                if (null != Onb58Jo_evvalix) {
                    Onb58Jo_evvalix.onAdLoaded("");
                }
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                ANh8VPu_evvalix = true;
                Log.e(gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""), gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, "") + maxError.getAdLoadFailureInfo());
                if (null != Onb58Jo_evvalix) {
                    Onb58Jo_evvalix.bAKeX1W_evvalix("");
                }
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
                if (null != Onb58Jo_evvalix) {
                    Onb58Jo_evvalix.fuxbcdd_evvalix("");
                }
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                if (null != Onb58Jo_evvalix) {
                    Onb58Jo_evvalix.onAdClosed("");
                }
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
                if (null != Onb58Jo_evvalix) {
                    Onb58Jo_evvalix.onAdClicked("");
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
            }
        });
        xzzJzTZ_evvalix.loadAd();
    }

    private boolean isAvailable() {
        if (null == activity) {
            return false;
        }
        return true;
    }

    public void gTpPev9_evvalix(Activity activity, int gravity) {
        if (ANh8VPu_evvalix) {
            qPvMxvT_evvalix();
            return;
        }
        if (null == activity || activity.isFinishing()) {
            return;
        }
        if (null == xzzJzTZ_evvalix || !isAvailable()) {
            return;
        }
        if (null != xzzJzTZ_evvalix.getView().getParent()) {
            // Already shown in this activity
            if (this.currentActivity.hashCode() == activity.hashCode()) {
                return;
            }
            View bannerAdView = xzzJzTZ_evvalix.getView();
            ((ViewGroup) xzzJzTZ_evvalix.getView().getParent()).removeView(bannerAdView);
        }
        if (null != this.iR9LImX_evvalix) {
            if (this.iR9LImX_evvalix instanceof FrameLayout) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, Gravity.BOTTOM);
                this.iR9LImX_evvalix.addView(xzzJzTZ_evvalix.getView(), params);
            } else if (this.iR9LImX_evvalix instanceof RelativeLayout) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                this.iR9LImX_evvalix.addView(xzzJzTZ_evvalix.getView(), params);
            } else {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
                params.bottomMargin = 0;
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                activity.addContentView(xzzJzTZ_evvalix.getView(), params);
            }
        } else {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.bottomMargin = 0;
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            activity.addContentView(xzzJzTZ_evvalix.getView(), params);
        }
        this.currentActivity = activity;
        xzzJzTZ_evvalix.startAutoRefresh();
    }

    public void qPvMxvT_evvalix() {
        if (null != xzzJzTZ_evvalix) {
            xzzJzTZ_evvalix.recycle();
            xzzJzTZ_evvalix = null;
        }
        if (isAvailable()) {
            this.loadAd();
        }
    }

    public tKRfUhJ_evvalix_2 gTpPev9_evvalix(gTpPev9_evvalix_2 listener) {
        this.Onb58Jo_evvalix = listener;
        return this;
    }

    public tKRfUhJ_evvalix_2 FA1wQ0L_evvalix(String adUnitId) {
        this.calvoLio = adUnitId;
        return this;
    }

    public tKRfUhJ_evvalix_2 valdeTec(String adUnitId) {
        if (TextUtils.isEmpty(adUnitId)) {
            Log.v(TAG, gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""));
        } else if (TextUtils.equals(adUnitId, this.calvoLio)) {
            Log.v(TAG, gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""));
        } else {
            this.calvoLio = adUnitId;
            Log.v(TAG, gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""));
            com.appsflyer.ObreFen_2.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    qPvMxvT_evvalix();
                }
            });
        }
        return this;
    }
}
