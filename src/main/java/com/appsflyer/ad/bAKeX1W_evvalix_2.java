package com.appsflyer.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import java.util.Date;

public class bAKeX1W_evvalix_2 {

    private static String TAG = "";

    private static final bAKeX1W_evvalix_2 priveTix;

    private bAKeX1W_evvalix_2() {
    }

    public static bAKeX1W_evvalix_2 draroTo() {
        return priveTix;
    }

    // Time of the last displayed or closed interstitial, in milliseconds
    private long sollaRix = 0;

    private ads.InterstitialAdWrapper XjaIGD6_evvalix;

    private gTpPev9_evvalix_2 Onb58Jo_evvalix = null;

    private String calvoLio = "";

    public static String e7dJ6uB_evvalix = "";

    static {
        TAG = gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, "");
        priveTix = new bAKeX1W_evvalix_2();
    }

    public bAKeX1W_evvalix_2 tKRfUhJ_evvalix(Activity activity) {
        bAKeX1W_evvalix(activity);
        return this;
    }

    public boolean hasInterstitialAd(String adUnitId) {
        if (XjaIGD6_evvalix == null) {
            return false;
        }
        if (XjaIGD6_evvalix.isReady()) {
            return true;
        }
        return false;
    }

    public void showInterstitialAd(Activity activity, String adUnitId) {
        if (hasInterstitialAd(adUnitId)) {
            e7dJ6uB_evvalix = adUnitId;
            XjaIGD6_evvalix.showAd(activity, adUnitId);
        }
    }

    public long I1x4cXg_evvalix() {
        return sollaRix;
    }

    public void fZ7atRD_evvalix() {
        sollaRix = new Date().getTime();
    }

    public bAKeX1W_evvalix_2 ZalsaTra(gTpPev9_evvalix_2 listener) {
        this.Onb58Jo_evvalix = listener;
        return this;
    }

    public bAKeX1W_evvalix_2 FgSOpDS_evvalix(String adUnitId) {
        this.calvoLio = adUnitId;
        return this;
    }

    public bAKeX1W_evvalix_2 kPjXR78_evvalix(String adUnitId) {
        if (TextUtils.isEmpty(adUnitId)) {
            Log.v(TAG, gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""));
        } else if (TextUtils.equals(adUnitId, this.calvoLio)) {
            Log.v(TAG, gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""));
        } else {
            this.calvoLio = adUnitId;
            Log.v(TAG, gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""));
            bAKeX1W_evvalix(com.appsflyer.ObreFen_2.valdeTec());
        }
        return this;
    }

    private void bAKeX1W_evvalix(Activity activity) {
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
        XjaIGD6_evvalix = new ads.InterstitialAdWrapper(calvoLio, activity);
        XjaIGD6_evvalix.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                if (null != Onb58Jo_evvalix) {
                    Onb58Jo_evvalix.onAdLoaded(e7dJ6uB_evvalix);
                }
                HNfHRAz_evvalix();
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                Log.e(gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""), gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, "") + maxError.getAdLoadFailureInfo());
                if (null != Onb58Jo_evvalix) {
                    Onb58Jo_evvalix.bAKeX1W_evvalix(e7dJ6uB_evvalix);
                }
                TQZTeVt_evvalix();
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
                if (null != Onb58Jo_evvalix) {
                    Onb58Jo_evvalix.fuxbcdd_evvalix(e7dJ6uB_evvalix);
                }
                fZ7atRD_evvalix();
                HNfHRAz_evvalix();
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                HNfHRAz_evvalix();
                if (null != XjaIGD6_evvalix) {
                    XjaIGD6_evvalix.loadAd();
                }
                if (null != Onb58Jo_evvalix) {
                    Onb58Jo_evvalix.onAdClosed(e7dJ6uB_evvalix);
                }
                fZ7atRD_evvalix();
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
                if (null != Onb58Jo_evvalix) {
                    Onb58Jo_evvalix.onAdClicked(e7dJ6uB_evvalix);
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                Log.e(gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""), gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, "") + maxError.getAdLoadFailureInfo());
                TQZTeVt_evvalix();
            }
        });
        XjaIGD6_evvalix.loadAd();
    }

    // Number of consecutive failed attempts, used for the retry backoff
    private int BbTqR6O_evvalix = 0;

    // Retries loading after 2^n seconds, n capped at 9
    private void TQZTeVt_evvalix() {
        if (BbTqR6O_evvalix > 9) {
            BbTqR6O_evvalix = 9;
        }
        int delay = ((int) Math.pow(2, BbTqR6O_evvalix)) * 1000;
        com.appsflyer.ObreFen_2.getHandler().postDelayed(rjgLXde_evvalix, delay);
        BbTqR6O_evvalix++;
    }

    private void HNfHRAz_evvalix() {
        this.BbTqR6O_evvalix = 0;
    }

    private final Runnable rjgLXde_evvalix = new Runnable() {
        @Override
        public void run() {
            if (XjaIGD6_evvalix != null) {
                XjaIGD6_evvalix.loadAd();
            }
        }
    };
}
