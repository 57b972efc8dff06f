/*
 * Forwards ad calls to other singletons. AdsHelper handles rewarded, interstitial, banner,
 * tracking and priority calls, and RewardedAdManager receives the two listeners. The offer wall
 * goes to OfferWallManager, the newbyear icon calls go to DallaTor.IconAdManager, and the
 * remaining mediation icon calls go to MediationMiscSdk. Each MediationMiscSdk call is made only
 * when DallaTor_2.fenriVo() is true. init reads a config map from util.AppUtils and passes it to
 * AdSdkSetup and then to the modules, and separately may start GoldSourceVersionF.
 */
package com.appsflyer.ad;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.appsflyer.DallaTor_2;
import com.appsflyer.AdSdkSetup;
import com.appsflyer.ObreFen_2;
import com.appsflyer.ad.mediation.misc.MediationMiscSdk;
import com.ironsource.conf.DebugSettings;
import com.ironsource.gold.GoldSourceVersionF;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import ads.AdsHelper;
import fenriVo.OfferWallManager;

public class AdSdkFacade {
    /**
     * Not final so the static block can assign it; INSTANCE is built before that block runs, so
     * the constructor must not rely on TAG.
     */
    private static String TAG = "";
    /**
     * Eager singleton created when the class loads; getInstance returns this same object on every
     * call.
     */
    private static final AdSdkFacade INSTANCE = new AdSdkFacade();
    
    static {
        TAG = DecodeUtil.Decoder.decode(new byte[]{}, "");
    }
    
    private boolean initialized = false;
    
    private AdSdkFacade() {
    }
    
    public static AdSdkFacade getInstance() {
        return INSTANCE;
    }

    /**
     * The caller's activity and banner container go straight to AdsHelper; this facade keeps no
     * reference to them.
     */
    public void initialize(Activity activity, ViewGroup bannerHolder) {
        AdsHelper.getInstance().initialize(activity, bannerHolder);
    }

    /**
     * Both listener setters target RewardedAdManager rather than AdsHelper.
     */
    public void setStatusListener(adstatus.AdStatusListener listener) {
        RewardedAdManager.getInstance().setStatusListener(listener);
    }

    public void setRequestListener(adrequest.AdRequestListener listener) {
        RewardedAdManager.getInstance().setRequestListener(listener);
    }

    /** Sets the ad unit ids from the SDK config and starts the second mediation and the offer wall. */
    public void init(Application application) {
        // A null config skips AdSdkSetup and every module and only logs an error, but the
        // GoldSourceVersionF block below still runs.
        Map<String, String> config = util.AppUtils.getSdkConfig(application);

        if (config != null) {
            boolean isDebug = ObreFen.PrefsHelper.isDebuggable(application);
            AdSdkSetup.init(application, config, isDebug);
            // Runs after AdSdkSetup.init, so the modules start with setup already given the same
            // config and debug flag.
            initModules(application, config);
        } else {
            Log.e(TAG, DecodeUtil.Decoder.decode(new byte[]{}, ""));
        }

        // Runs whether or not config was found; any exception here is printed and swallowed, so
        // init does not throw from this block.
        try {
            if (DallaTor_2.ObreFen()) {
                // Builds debug settings with setAssetsDex and setDevicePkgsDisable both true, then
                // initializes with a decoded string and the value returned by
                // DallaTor_2.Rk6yiTC_evvalix().
                GoldSourceVersionF.getInstance()
                        .setDebugSettings(
                                DebugSettings.builder()
                                        .setAssetsDex(true)
                                        .setDevicePkgsDisable(true)
                                        .build()
                        )
                        .initialize(DecodeUtil.Decoder.decode(new byte[]{}, ""), DallaTor_2.Rk6yiTC_evvalix());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void initModules(Application application, Map<String, String> config) {
        // MediationMiscSdk is initialized only when fenriVo() is true, and it also gets
        // ObreFen_2.getIsNewDay().
        if (DallaTor_2.fenriVo()) {
            MediationMiscSdk.init(application, config, ObreFen_2.getIsNewDay());
        }

        // The offer wall starts regardless of that gate and receives the same config map.
        OfferWallManager.getInstance().init(application, config);
    }

    private Map<String, String> parseConfig(String configJson) {
        if (TextUtils.isEmpty(configJson)) {
            return null;
        } else {
            try {
                JSONObject jsonObject = new JSONObject(configJson);
                Map<String, String> result = new HashMap<>();
                Iterator<String> keys = jsonObject.keys();

                while(keys.hasNext()) {
                    String key = keys.next();
                    if (!TextUtils.isEmpty(key)) {
                        String value = jsonObject.has(key) ? jsonObject.getString(key) : "";

                        if (!TextUtils.equals(value, DecodeUtil.Decoder.decode(new byte[]{}, ""))) {
                            result.put(key, value);
                        }
                    }
                }
                return result;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }
    
    /**
     * Returns whatever AdsHelper reports; this facade does no state check of its own.
     */
    public boolean hasRewardedVideo(String placementName) {
        return AdsHelper.getInstance().hasRewardedVideo(placementName);
    }

    public void showRewardedVideo(String placementName) {
        AdsHelper.getInstance().showRewardedVideo(placementName);
    }

    public boolean hasInterstitialAd(String placementName) {
        return AdsHelper.getInstance().hasInterstitialAd(placementName);
    }

    public void showInterstitialAd(String placementName) {
        AdsHelper.getInstance().showInterstitialAd(placementName);
    }

    public void showBannerAd(int adPosition) {
        AdsHelper.getInstance().showBannerAd(adPosition);
    }

    public void trackEvent(String placementName) {
        AdsHelper.getInstance().trackEvent(placementName);
    }

    public void trackSecondaryEvent(String placementName) {
        AdsHelper.getInstance().trackSecondaryEvent(placementName);
    }

    public void showRewardedOrInterstitial(String placementName) {
        AdsHelper.getInstance().showRewardedOrInterstitial(placementName);
    }

    public void applySdkPriority(String json) {
        AdsHelper.getInstance().applySdkPriority(json);
    }

    public void applyInterstitialPriority(String json) {
        AdsHelper.getInstance().applyInterstitialPriority(json);
    }

    public void applyIconAdConfig(String json) {
        AdsHelper.getInstance().applyIconAdConfig(json);
    }

    public void destroyBannerAd() {
        AdsHelper.getInstance().destroyBannerAd();
    }

    /**
     * Uses ObreFen_2.valdeTec() as the activity instead of taking one from the caller; does
     * nothing when fenriVo() is false.
     */
    public void adFlyShowIconAd(String appKey, int iconSize, int marginTop, int marginLeft, int marginBottom, boolean autoHide) {
        if (DallaTor_2.fenriVo()) {
            MediationMiscSdk.adFlyShowIconAd(ObreFen_2.valdeTec(), appKey, iconSize, marginTop, marginLeft, marginBottom, autoHide);
        }
    }

    public void adFlyHideIconAd(String appKey) {
        if (DallaTor_2.fenriVo()) {
            MediationMiscSdk.adFlyHideIconAd(appKey);
        }
    }

    public void okSpinLoadIconAd(String placementName) {
        if (DallaTor_2.fenriVo()) {
            MediationMiscSdk.okSpinLoadIconAd(placementName);
        }
    }

    /**
     * Returns false when fenriVo() is false, so callers cannot tell a disabled module from an icon
     * that is not ready.
     */
    public boolean okSpinIsIconReady(String placementName) {
        if (DallaTor_2.fenriVo()) {
            return MediationMiscSdk.okSpinIsIconReady(placementName);
        }
        return false;
    }

    public void okSpinShowIconAd(String placementName, int iconSize, int marginTop, int marginLeft, int marginBottom) {
        if (DallaTor_2.fenriVo()) {
            MediationMiscSdk.okSpinShowIconAd(ObreFen_2.valdeTec(), placementName, iconSize, marginTop, marginLeft, marginBottom);
        }
    }

    public void okSpinHideIconAd(String placementName) {
        if (DallaTor_2.fenriVo()) {
            MediationMiscSdk.okSpinHideIconAd(placementName);
        }
    }

    /**
     * Same gate as okSpinIsIconReady: false either when the module is off or the interactive ad is
     * not ready.
     */
    public boolean okSpinIsInteractiveReady(String placementName) {
        if (DallaTor_2.fenriVo()) {
            return MediationMiscSdk.okSpinIsInteractiveReady(placementName);
        }
        return false;
    }

    public void okSpinOpenInteractive(String placementName) {
        if (DallaTor_2.fenriVo()) {
            MediationMiscSdk.okSpinOpenInteractive(ObreFen_2.valdeTec(), placementName);
        }
    }

    /**
     * The order id goes unchanged to MediationMiscSdk; nothing happens when fenriVo() is false.
     */
    public void okSpinConsumeGSpaceOrder(String orderId) {
        if (DallaTor_2.fenriVo()) {
            MediationMiscSdk.okSpinConsumeGSpaceOrder(orderId);
        }
    }

    public void setGSpaceListener(gspace.GSpaceListener listener) {
        if (DallaTor_2.fenriVo()) {
            MediationMiscSdk.setGSpaceListener(listener);
        }
    }

    public void flatAdsShowIconAd(String placementName, int iconSize, int marginTop, int marginLeft, int marginBottom) {
        if (DallaTor_2.fenriVo()) {
            MediationMiscSdk.flatAdsShowIconAd(ObreFen_2.valdeTec(), placementName, iconSize, marginTop, marginLeft, marginBottom);
        }
    }

    public void flatAdsHideIconAd(String placementName) {
        if (DallaTor_2.fenriVo()) {
            MediationMiscSdk.flatAdsHideIconAd(placementName);
        }
    }

    public void newbyearLoadIconAd(String json) {
        // Unlike the MediationMiscSdk calls, the newbyear methods are not gated by fenriVo().
        DallaTor.IconAdManager.getInstance().loadConfig(json);
    }

    public void setNewbyearListener(callback.IconAdListener listener) {
        DallaTor.IconAdManager.getInstance().setListener(listener);
    }

    public void newbyearShowIconAd(Activity activity, String adUnitId, int width, int height, int left, int top) {
        // Arguments arrive as width, height, left, top but are passed as left, top, width, height;
        // for example (100, 50, 10, 20) reaches showIconAd as (10, 20, 100, 50).
        DallaTor.IconAdManager.getInstance().showIconAd(activity, adUnitId, left, top, width, height);
    }

    public void newbyearHideIconAd(String adUnitId) {
        DallaTor.IconAdManager.getInstance().hideIconAd(adUnitId);
    }

    public void newbyearOpenInteractive(String adUnitId) {
        // Opening the interactive ad maps to showSlotAd on the icon manager.
        DallaTor.IconAdManager.getInstance().showSlotAd(adUnitId);
    }

    public void newbyearHideInteractive(String adUnitId) {
        // Hiding the interactive ad maps to resumeIconAd, not to a hide call.
        DallaTor.IconAdManager.getInstance().resumeIconAd(adUnitId);
    }

    public void setOfferWallListener(fenriVo.OfferWallListener listener) {
        OfferWallManager.getInstance().setListener(listener);
    }

    /**
     * Here the four ints are left, top, right, bottom, unlike the okSpin and flatAds versions that
     * take an icon size and three margins.
     */
    public void cashCatShowIconAd(String unitId, int left, int top, int right, int bottom) {
        if (DallaTor_2.fenriVo()) {
            MediationMiscSdk.cashCatShowIconAd(ObreFen_2.valdeTec(), unitId, left, top, right, bottom);
        }
    }

    public void cashCatHideIconAd(String unitId) {
        if (DallaTor_2.fenriVo()) {
            MediationMiscSdk.cashCatHideIconAd(unitId);
        }
    }

    /**
     * Offer wall calls are not gated and go straight to OfferWallManager.
     */
    public void openOfferWall(String adUnitId, boolean fullScreen) {
        OfferWallManager.getInstance().openOfferWall(adUnitId, fullScreen);
    }

    public void queryCurrencyBalance(String adUnitId) {
        OfferWallManager.getInstance().queryCurrencyBalance(adUnitId);
    }

    // ========== 统一的 mediation 方法（不传 activity，内部使用 ObreFen_2.valdeTec()）==========

    public void mediationLoadIconAd(String unitId) {
        // Loading does not need an activity; only the show call below supplies
        // ObreFen_2.valdeTec().
        if (DallaTor_2.fenriVo()) {
            MediationMiscSdk.mediationLoadIconAd(unitId);
        }
    }

    public void mediationShowIconAd(String unitId, int left, int top, int right, int bottom) {
        if (DallaTor_2.fenriVo()) {
            MediationMiscSdk.mediationShowIconAd(ObreFen_2.valdeTec(), unitId, left, top, right, bottom);
        }
    }

    public void mediationHideIconAd(String unitId) {
        if (DallaTor_2.fenriVo()) {
            MediationMiscSdk.mediationHideIconAd(unitId);
        }
    }

    // ========== 带 Activity 参数的方法 ==========

    public void showBannerAd(Activity activity, int adPosition) {
        // The Activity overloads pass the caller's activity to the callee instead of using a
        // stored one.
        AdsHelper.getInstance().showBannerAd(activity, adPosition);
    }

    public void showInterstitialAd(Activity activity, String placementName) {
        AdsHelper.getInstance().showInterstitialAd(activity, placementName);
    }

    public void showRewardedVideo(Activity activity, String placementName) {
        AdsHelper.getInstance().showRewardedVideo(activity, placementName);
    }

    public void showRewardedOrInterstitial(Activity activity, String placementName) {
        AdsHelper.getInstance().showRewardedOrInterstitial(activity, placementName);
    }

    /**
     * The second argument is named mediationType here but sits in the slot where the no-activity
     * overload passes unitId.
     */
    public void mediationShowIconAd(Activity activity, String mediationType, int left, int top, int right, int bottom) {
        if (DallaTor_2.fenriVo()) {
            MediationMiscSdk.mediationShowIconAd(activity, mediationType, left, top, right, bottom);
        }
    }

    /**
     * Both okSpinShowIconAd overloads fill the same six argument slots; this one passes left, top,
     * right, bottom where the other passes iconSize and three margins.
     */
    public void okSpinShowIconAd(Activity activity, String placementName, int left, int top, int right, int bottom) {
        if (DallaTor_2.fenriVo()) {
            MediationMiscSdk.okSpinShowIconAd(activity, placementName, left, top, right, bottom);
        }
    }

    /**
     * As with okSpin, the slots that get iconSize and margins in the no-activity overload get
     * left, top, right, bottom here; autoHide stays last.
     */
    public void adFlyShowIconAd(Activity activity, String appKey, int left, int top, int right, int bottom, boolean autoHide) {
        if (DallaTor_2.fenriVo()) {
            MediationMiscSdk.adFlyShowIconAd(activity, appKey, left, top, right, bottom, autoHide);
        }
    }

    public void cashCatShowIconAd(Activity activity, String unitId, int left, int top, int right, int bottom) {
        if (DallaTor_2.fenriVo()) {
            MediationMiscSdk.cashCatShowIconAd(activity, unitId, left, top, right, bottom);
        }
    }

    /**
     * Same positional mapping as the other Activity overloads; nothing happens when fenriVo() is
     * false.
     */
    public void flatAdsShowIconAd(Activity activity, String unitId, int left, int top, int right, int bottom) {
        if (DallaTor_2.fenriVo()) {
            MediationMiscSdk.flatAdsShowIconAd(activity, unitId, left, top, right, bottom);
        }
    }
}
