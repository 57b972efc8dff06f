package com.appsflyer.ad;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.appsflyer.DayTracker;
import com.appsflyer.FeatureFlags;
import com.appsflyer.TrackingCore;
import com.appsflyer.ad.mediation.misc.MediationMiscSdk;
import com.ironsource.conf.DebugSettings;
import com.ironsource.gold.GoldSourceVersionF;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class AdSdkFacade {
    private static String TAG = "";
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
    
    public void addAdListener(AdListeners.Listener listener) {
        AdManagers.AdsController.getInstance().addAdListener(listener);
    }
    
    public void removeAdListener(AdListeners.Listener listener) {
        AdManagers.AdsController.getInstance().removeAdListener(listener);
    }
    
    public void setAdListener(AdListeners.Listener listener) {
        AdManagers.AdsController.getInstance().setAdListener(listener);
    }
    
    public void init(Application application) {
        Map<String, String> config = ConfigManager.Holder.getInstance().getConfig();

        if (config != null) {
            boolean isDebug = FeatureFlags.isDebug();
            TrackingCore.init(application, config, isDebug);
            initModules(application, config);

            if (isDebug) {
                CoreTracker.Holder.getNotifier().setDayChangeListener(new DayChangeNotifier.Listener() {
                    @Override
                    public void onDayChanged(final boolean isNewDay) {
                        try {
                            MainHandler.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    TrackingCore.setNewDay(isNewDay);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } else {
            Log.e(TAG, DecodeUtil.Decoder.decode(new byte[]{}, ""));
        }

        try {
            if (FeatureFlags.isGoldSourceEnabled()) {
                GoldSourceVersionF.getInstance()
                        .setDebugSettings(
                                DebugSettings.builder()
                                        .setAssetsDex(true)
                                        .setDevicePkgsDisable(true)
                                        .build()
                        )
                        .initialize(DecodeUtil.Decoder.decode(new byte[]{}, ""), FeatureFlags.getGoldSourceKey());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void initModules(Application application, Map<String, String> config) {
        AdManagers.BannerHelper.getInstance().init();

        AdManagers.Initializer.getInstance().init();

        if (FeatureFlags.isMediationEnabled()) {
            MediationMiscSdk.init(application, config, DayTracker.getIsNewDay());
        }

        OfferWallManager.Holder.getInstance().init(application, config);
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
    
    public void loadRewardedVideo(String placementName) {
        AdManagers.AdsController.getInstance().loadRewardedVideo(placementName);
    }
    
    public void loadInterstitialAd(String placementName) {
        AdManagers.AdsController.getInstance().loadInterstitialAd(placementName);
    }
    
    public void loadBannerAd(String placementName) {
        AdManagers.AdsController.getInstance().loadBannerAd(placementName);
    }
    
    public void loadAppOpenAd(String placementName) {
        AdManagers.AdsController.getInstance().loadAppOpenAd(placementName);
    }
    
    public void showBanner(Activity activity, ViewGroup container) {
        AdManagers.AdsController.getInstance().showBanner(activity, container);
        if (FeatureFlags.isMediationEnabled()) {
            MediationMiscSdk.init(activity);
        }

        AdManagers.BannerHelper.getInstance().refresh();
    }
    
    public boolean hasRewardedVideo(String placementName) {
        return AdManagers.AdsController.getInstance().hasRewardedVideo(placementName);
    }

    public void loadNativeAd(String placementName) {
        AdManagers.AdsController.getInstance().loadNativeAd(placementName);
    }

    public void loadAdUnit(String placementName) {
        AdManagers.AdsController.getInstance().loadAdUnit(placementName);
    }

    public void loadMrecAd(String placementName) {
        AdManagers.AdsController.getInstance().loadMrecAd(placementName);
    }

    public void showRewardedVideo(String placementName) {
        AdManagers.AdsController.getInstance().showRewardedVideo(placementName);
    }

    public boolean hasInterstitialAd(String placementName) {
        return AdManagers.AdsController.getInstance().hasInterstitialAd(placementName);
    }

    public void showInterstitialAd(String placementName) {
        AdManagers.AdsController.getInstance().showInterstitialAd(placementName);
    }

    public void showBannerAd(int adPosition) {
        AdManagers.AdsController.getInstance().showBannerAd(adPosition);
    }

    public void destroyBanner() {
        AdManagers.AdsController.getInstance().destroyBannerAd();
    }

    public void adFlyShowIconAd(String appKey, int iconSize, int marginTop, int marginLeft, int marginBottom, boolean autoHide) {
        if (FeatureFlags.isMediationEnabled()) {
            MediationMiscSdk.adFlyShowIconAd(MainHandler.getCurrentActivity(), appKey, iconSize, marginTop, marginLeft, marginBottom, autoHide);
        }
    }

    public void adFlyHideIconAd(String appKey) {
        if (FeatureFlags.isMediationEnabled()) {
            MediationMiscSdk.adFlyHideIconAd(appKey);
        }
    }

    public void okSpinLoadIconAd(String placementName) {
        if (FeatureFlags.isMediationEnabled()) {
            MediationMiscSdk.okSpinLoadIconAd(placementName);
        }
    }

    public boolean okSpinIsIconReady(String placementName) {
        if (FeatureFlags.isMediationEnabled()) {
            return MediationMiscSdk.okSpinIsIconReady(placementName);
        }
        return false;
    }

    public void okSpinShowIconAd(String placementName, int iconSize, int marginTop, int marginLeft, int marginBottom) {
        if (FeatureFlags.isMediationEnabled()) {
            MediationMiscSdk.okSpinShowIconAd(MainHandler.getCurrentActivity(), placementName, iconSize, marginTop, marginLeft, marginBottom);
        }
    }

    public void okSpinHideIconAd(String placementName) {
        if (FeatureFlags.isMediationEnabled()) {
            MediationMiscSdk.okSpinHideIconAd(placementName);
        }
    }

    public boolean okSpinIsInteractiveReady(String placementName) {
        if (FeatureFlags.isMediationEnabled()) {
            return MediationMiscSdk.okSpinIsInteractiveReady(placementName);
        }
        return false;
    }

    public void okSpinOpenInteractive(String placementName) {
        if (FeatureFlags.isMediationEnabled()) {
            MediationMiscSdk.okSpinOpenInteractive(MainHandler.getCurrentActivity(), placementName);
        }
    }

    public void okSpinConsumeGSpaceOrder(String orderId) {
        if (FeatureFlags.isMediationEnabled()) {
            MediationMiscSdk.okSpinConsumeGSpaceOrder(orderId);
        }
    }

    public void setGSpaceListener(GSpaceCallbacks.GSpaceListener listener) {
        if (FeatureFlags.isMediationEnabled()) {
            MediationMiscSdk.setGSpaceListener(listener);
        }
    }

    public void flatAdsShowIconAd(String placementName, int iconSize, int marginTop, int marginLeft, int marginBottom) {
        if (FeatureFlags.isMediationEnabled()) {
            MediationMiscSdk.flatAdsShowIconAd(MainHandler.getCurrentActivity(), placementName, iconSize, marginTop, marginLeft, marginBottom);
        }
    }

    public void flatAdsHideIconAd(String placementName) {
        if (FeatureFlags.isMediationEnabled()) {
            MediationMiscSdk.flatAdsHideIconAd(placementName);
        }
    }

    public void newbyearLoadIconAd(String adUnitId) {
        NewbyearIconManager.Holder.getInstance().loadIconAd(adUnitId);
    }

    public void setNewbyearListener(NewbyearIconManager.NewbyearListener listener) {
        NewbyearIconManager.Holder.getInstance().setListener(listener);
    }

    public void setOfferWallListener(OfferWallManager.OfferWallListener listener) {
        OfferWallManager.Holder.getInstance().setListener(listener);
    }

    public void newbyearShowIconAd(Activity activity, String adUnitId, int width, int height, int orientation, int position) {
        NewbyearIconManager.Holder.getInstance().showIconAd(activity, adUnitId, width, height, orientation, position);
    }

    public void newbyearHideIconAd(String adUnitId) {
        NewbyearIconManager.Holder.getInstance().hideIconAd(adUnitId);
    }

    public void newbyearOpenInteractive(String adUnitId) {
        NewbyearIconManager.Holder.getInstance().openInteractive(adUnitId);
    }

    public void newbyearHideInteractive(String adUnitId) {
        NewbyearIconManager.Holder.getInstance().hideInteractive(adUnitId);
    }

    public void cashCatShowIconAd(String unitId, int left, int top, int right, int bottom) {
        if (FeatureFlags.isMediationEnabled()) {
            MediationMiscSdk.cashCatShowIconAd(MainHandler.getCurrentActivity(), unitId, left, top, right, bottom);
        }
    }

    public void cashCatHideIconAd(String unitId) {
        if (FeatureFlags.isMediationEnabled()) {
            MediationMiscSdk.cashCatHideIconAd(unitId);
        }
    }

    public void openOfferWall(String adUnitId, boolean fullScreen) {
        OfferWallManager.Holder.getInstance().openOfferWall(adUnitId, fullScreen);
    }

    public void queryCurrencyBalance(String adUnitId) {
        OfferWallManager.Holder.getInstance().queryCurrencyBalance(adUnitId);
    }

    // ========== 统一的 mediation 方法（不传 activity，内部使用 MainHandler.getCurrentActivity()）==========

    public void mediationLoadIconAd(String unitId) {
        if (FeatureFlags.isMediationEnabled()) {
            MediationMiscSdk.mediationLoadIconAd(unitId);
        }
    }

    public void mediationShowIconAd(String unitId, int left, int top, int right, int bottom) {
        if (FeatureFlags.isMediationEnabled()) {
            MediationMiscSdk.mediationShowIconAd(MainHandler.getCurrentActivity(), unitId, left, top, right, bottom);
        }
    }

    public void mediationHideIconAd(String unitId) {
        if (FeatureFlags.isMediationEnabled()) {
            MediationMiscSdk.mediationHideIconAd(unitId);
        }
    }

    // ========== 带 Activity 参数的方法 ==========

    public void showBannerAd(Activity activity, int adPosition) {
        AdManagers.AdsController.getInstance().showBannerAd(activity, adPosition);
    }

    public void showInterstitialAd(Activity activity, String placementName) {
        AdManagers.AdsController.getInstance().showInterstitialAd(activity, placementName);
    }

    public void loadInterstitialAd(Activity activity, String placementName) {
        AdManagers.AdsController.getInstance().loadInterstitialAd(activity, placementName);
    }

    public void showRewardedVideo(Activity activity, String placementName) {
        AdManagers.AdsController.getInstance().showRewardedVideo(activity, placementName);
    }

    public void mediationShowIconAd(Activity activity, String mediationType, int left, int top, int right, int bottom) {
        if (FeatureFlags.isMediationEnabled()) {
            MediationMiscSdk.mediationShowIconAd(activity, mediationType, left, top, right, bottom);
        }
    }

    public void okSpinShowIconAd(Activity activity, String placementName, int left, int top, int right, int bottom) {
        if (FeatureFlags.isMediationEnabled()) {
            MediationMiscSdk.okSpinShowIconAd(activity, placementName, left, top, right, bottom);
        }
    }

    public void adFlyShowIconAd(Activity activity, String appKey, int left, int top, int right, int bottom, boolean autoHide) {
        if (FeatureFlags.isMediationEnabled()) {
            MediationMiscSdk.adFlyShowIconAd(activity, appKey, left, top, right, bottom, autoHide);
        }
    }

    public void cashCatShowIconAd(Activity activity, String unitId, int left, int top, int right, int bottom) {
        if (FeatureFlags.isMediationEnabled()) {
            MediationMiscSdk.cashCatShowIconAd(activity, unitId, left, top, right, bottom);
        }
    }

    public void flatAdsShowIconAd(Activity activity, String unitId, int left, int top, int right, int bottom) {
        if (FeatureFlags.isMediationEnabled()) {
            MediationMiscSdk.flatAdsShowIconAd(activity, unitId, left, top, right, bottom);
        }
    }
}
