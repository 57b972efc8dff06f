/*
 * Process-wide holder for at most one AdmobAppOpenAd, created from a unit id read from a
 * configuration map. A valid id replaces any previous instance after recycling it. A null map, or
 * an empty or rejected id, leaves the current instance untouched.
 */
package com.appsflyer.ad.ctrl.admob;

import android.app.Application;
import android.text.TextUtils;

import java.util.Map;

import decoder.StringDecoder;

public class AppOpenAdManager {
    private static AppOpenAdManager instance;

    private final String TAG = StringDecoder.decode(new byte[]{}, "");
    private AdmobAppOpenAd admobAppOpenAd = null;

    private AppOpenAdManager() {

    }

    public static AppOpenAdManager getInstance() {
        // Created on first call and reused afterwards, so init calls made through it share one
        // admobAppOpenAd field.
        if (instance == null) {
            instance = new AppOpenAdManager();
        }
        return instance;
    }

    public void init(Application application, Map<String, String> map) {
        if (null != map) {
            String admobAppOpenAdUnitId = map.get(StringDecoder.decode(new byte[]{}, ""));
            // Uses the same two rejection checks as fetchAd: an empty id, or one equal to a
            // decoded value treated as absent.
            if (!TextUtils.isEmpty(admobAppOpenAdUnitId) && !TextUtils.equals(admobAppOpenAdUnitId, StringDecoder.decode(new byte[]{}, ""))) {
                // 接管AppOpenAd广告逻辑
                if (null != this.admobAppOpenAd) {
                    // The old instance is recycled first; otherwise it would stay registered and
                    // keep showing ads on foreground events alongside the new one.
                    this.admobAppOpenAd.recycle();
                }
                this.admobAppOpenAd = new AdmobAppOpenAd(application, admobAppOpenAdUnitId);
            }
        }
    }
}
