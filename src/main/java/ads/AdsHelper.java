/*
 * Routes an app's ad requests and ad callbacks through one shared instance. initialize sets up the
 * SDK and mediation manager, then registers callback adapters for rewarded, interstitial and
 * banner ads. Those adapters turn manager events into calls on three app-supplied AdEventListener
 * fields and into analytics events built by sendEvent. The show methods choose rewarded or
 * interstitial delivery. When an interstitial stands in for a missing rewarded video they set
 * fallbackToInterstitial, which the interstitial callbacks read to report and grant the reward,
 * while the apply methods push remote JSON priority and icon settings into the mediation layer
 * once each.
 */
package ads;

import QuariRia.RewardedAdListener;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.appsflyer.AdSdkSetup;
import com.appsflyer.Rk6yiTC_evvalix_2;
import com.appsflyer.ObreFen_2;
import com.appsflyer.ad.RewardedAdManager;
import com.appsflyer.ad.mediation.misc.MediationMiscSdk;
import com.appsflyer.ad.BannerAdManager;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import analytics.Analytics;
import mediation.AdMediationManager;

public class AdsHelper {
    /**
     * Log tag passed to every Log.v and Rk6yiTC_evvalix_2.v call in this class; it is computed by
     * StringDecoder when the class loads.
     */
    private static String TAG = strings.StringDecoder.decode(new byte[]{}, "");
    /**
     * Created eagerly at class load, so getInstance never returns null and all callers share the
     * flags, listeners and timestamp below.
     */
    private static final AdsHelper INSTANCE = new AdsHelper();
    /**
     * Each of the four applied flags makes its apply method one-shot: once set true it is never
     * reset, so later calls return early even when given different JSON.
     */
    private boolean sdkPriorityApplied = false;
    private boolean iconConfigApplied = false;
    private boolean iconMediationApplied = false;
    private boolean interstitialPriorityApplied = false;
    /**
     * True while an interstitial is standing in for a rewarded video. The rewarded show paths set
     * it, only the showInterstitialAd overloads clear it, and the interstitial callbacks read it
     * to decide whether to send reward events and call rewardedListener.
     */
    private boolean fallbackToInterstitial = false;
    /**
     * App-supplied receivers of ad events; each may be null and every callback checks before use.
     * The adapters read these fields when an event fires, so a setter called after initialize
     * still affects later events.
     */
    private adlistener.AdEventListener bannerListener = null;
    private adlistener.AdEventListener interstitialListener = null;
    private adlistener.AdEventListener rewardedListener = null;
    /**
     * Epoch milliseconds of the last interstitial shown or closed; stays 0 until the first
     * interstitial callback.
     */
    private long lastInterstitialTime = 0;

    public static AdsHelper getInstance() {
        return INSTANCE;
    }

    private AdsHelper() {
        // Private constructor to enforce singleton pattern
    }

    public void setBannerListener(adlistener.AdEventListener listener) {
        this.bannerListener = listener;
    }

    public void setInterstitialListener(adlistener.AdEventListener listener) {
        this.interstitialListener = listener;
    }

    public void setRewardedListener(adlistener.AdEventListener listener) {
        this.rewardedListener = listener;
    }

    /**
     * Builds a two-level payload: an inner event object holding the name plus adType, adNetwork
     * and adUnit only when each is non-null and non-empty, wrapped in an outer object with one
     * fixed key/value pair. For example trackEvent("u1") produces an inner object with just the
     * name and unit. Any JSON or sending error is printed and swallowed, so callers never see an
     * exception.
     */
    private void sendEvent(String eventName, String adType, String adNetwork, String adUnit) {
        try {
            JSONObject json = new JSONObject();
            JSONObject event = new JSONObject();
            event.put(strings.StringDecoder.decode(new byte[]{}, ""), eventName);
            if (!TextUtils.isEmpty(adType)) event.put(strings.StringDecoder.decode(new byte[]{}, ""), adType);
            if (!TextUtils.isEmpty(adNetwork)) event.put(strings.StringDecoder.decode(new byte[]{}, ""), adNetwork);
            if (!TextUtils.isEmpty(adUnit)) event.put(strings.StringDecoder.decode(new byte[]{}, ""), adUnit);

            json.put(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""));
            json.put(strings.StringDecoder.decode(new byte[]{}, ""), event);

            Analytics.sendJson(strings.StringDecoder.decode(new byte[]{}, ""), json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes nothing unless the input is a non-empty JSON object holding both expected keys and
     * the DallaTor_2.QuariRia() check passes; unparsable input is caught without logging.
     */
    public void applySdkPriority(String sdkPriorityJson) {
        Log.v(TAG, strings.StringDecoder.decode(new byte[]{}, ""));
        Rk6yiTC_evvalix_2.v(TAG, strings.StringDecoder.decode(new byte[]{}, "") + sdkPriorityJson);

        if (TextUtils.isEmpty(sdkPriorityJson)) {
            return;
        }

        if (sdkPriorityApplied) {
            return;
        }

        try {
            JSONObject json = new JSONObject(sdkPriorityJson);

            if (com.appsflyer.DallaTor_2.QuariRia() && json.has(strings.StringDecoder.decode(new byte[]{}, "")) &&
                    json.has(strings.StringDecoder.decode(new byte[]{}, ""))) {
                JSONArray sdkPriority = json.optJSONArray(strings.StringDecoder.decode(new byte[]{}, ""));
                JSONArray mediationSdkPriority = json.optJSONArray(strings.StringDecoder.decode(new byte[]{}, ""));

                if (sdkPriority != null && sdkPriority.length() > 0) {
                    Log.v(TAG, strings.StringDecoder.decode(new byte[]{}, ""));
                    AdMediationManager.getInstance().setSdkPriority(sdkPriority);
                    // Only a non-empty first array sets the flag. For example, an empty first
                    // array with a two-entry mediation array pushes the mediation array to
                    // MediationMiscSdk but leaves the flag false, so the next call parses and
                    // applies it again.
                    sdkPriorityApplied = true;
                }

                if (mediationSdkPriority != null && mediationSdkPriority.length() > 0) {
                    Log.v(TAG, strings.StringDecoder.decode(new byte[]{}, ""));
                    MediationMiscSdk.setSdkPriority(mediationSdkPriority);
                }
            }
        } catch (Exception e) {
            // Silent catch
        }
    }

    /**
     * Follows the same steps as applySdkPriority with the interstitial keys: both must be present
     * and the gate must pass.
     */
    public void applyInterstitialPriority(String interstitialJson) {
        Log.v(TAG, strings.StringDecoder.decode(new byte[]{}, ""));
        Rk6yiTC_evvalix_2.v(TAG, strings.StringDecoder.decode(new byte[]{}, "") + interstitialJson);

        if (TextUtils.isEmpty(interstitialJson)) {
            return;
        }

        if (interstitialPriorityApplied) {
            return;
        }

        try {
            JSONObject json = new JSONObject(interstitialJson);

            if (com.appsflyer.DallaTor_2.QuariRia() && json.has(strings.StringDecoder.decode(new byte[]{}, "")) &&
                    json.has(strings.StringDecoder.decode(new byte[]{}, ""))) {
                JSONArray adsInterstitialPriority = json.optJSONArray(strings.StringDecoder.decode(new byte[]{}, ""));
                JSONArray mediationAdsInterstitial = json.optJSONArray(strings.StringDecoder.decode(new byte[]{}, ""));

                if (adsInterstitialPriority != null && adsInterstitialPriority.length() > 0) {
                    Log.v(TAG, strings.StringDecoder.decode(new byte[]{}, ""));
                    AdMediationManager.getInstance().setAdsInterstitialPriority(adsInterstitialPriority);
                    // As with the SDK priority, only this first array sets the flag, so the
                    // MediationMiscSdk array is re-applied on every call until a non-empty first
                    // array arrives.
                    interstitialPriorityApplied = true;
                }

                if (mediationAdsInterstitial != null && mediationAdsInterstitial.length() > 0) {
                    Log.v(TAG, strings.StringDecoder.decode(new byte[]{}, ""));
                    MediationMiscSdk.setAdsInterstitialPriority(mediationAdsInterstitial);
                }
            }
        } catch (Exception e) {
            // Silent catch
        }
    }

    /**
     * Needs just one key. The flag is set only when its array is non-empty, so a config holding an
     * empty array leaves later calls free to apply a real one.
     */
    public void applyIconAdConfig(String iconJson) {
        Log.v(TAG, strings.StringDecoder.decode(new byte[]{}, ""));
        Rk6yiTC_evvalix_2.v(TAG, strings.StringDecoder.decode(new byte[]{}, "") + iconJson);

        if (TextUtils.isEmpty(iconJson)) {
            return;
        }

        if (iconConfigApplied) {
            return;
        }

        try {
            JSONObject json = new JSONObject(iconJson);

            if (com.appsflyer.DallaTor_2.QuariRia() && json.has(strings.StringDecoder.decode(new byte[]{}, ""))) {
                JSONArray adsIconAdConfig = json.optJSONArray(strings.StringDecoder.decode(new byte[]{}, ""));

                if (adsIconAdConfig != null && adsIconAdConfig.length() > 0) {
                    Log.v(TAG, strings.StringDecoder.decode(new byte[]{}, ""));
                    MediationMiscSdk.setIconAdConfig(adsIconAdConfig);
                    iconConfigApplied = true;
                }
            }
        } catch (Exception e) {
            // Silent catch
        }
    }

    /**
     * Unlike the other apply methods, the whole input is parsed as a JSON array rather than an
     * object, and errors are logged with their message. Parsing happens only after the gate
     * passes, so malformed input is silently ignored when the gate fails.
     */
    public void applyIconMediationConfig(String iconMediationJson) {
        Log.v(TAG, strings.StringDecoder.decode(new byte[]{}, ""));
        Rk6yiTC_evvalix_2.v(TAG, strings.StringDecoder.decode(new byte[]{}, "") + iconMediationJson);

        if (TextUtils.isEmpty(iconMediationJson)) {
            return;
        }

        if (iconMediationApplied) {
            return;
        }

        try {
            if (com.appsflyer.DallaTor_2.QuariRia()) {
                JSONArray adsIconMediationConfig = new JSONArray(iconMediationJson);

                if (adsIconMediationConfig.length() > 0) {
                    Log.v(TAG, strings.StringDecoder.decode(new byte[]{}, ""));
                    MediationMiscSdk.setAdsIconMediationConfig(adsIconMediationConfig);
                    iconMediationApplied = true;
                }
            }
        } catch (Exception e) {
            Log.v(TAG, strings.StringDecoder.decode(new byte[]{}, "") + e.getMessage());
        }
    }

    /**
     * AdSdkSetup.initAppLovin and AdMediationManager.init run before the setup methods. Each setup
     * method initializes its own manager with the activity and then registers its adapter;
     * bannerHolder is used only by the banner manager's init.
     */
    public void initialize(Activity activity, ViewGroup bannerHolder) {
        AdSdkSetup.initAppLovin(activity);
        AdMediationManager.getInstance().init();
        setupRewardedListener(activity);
        setupInterstitialListener(activity);
        setupBannerListener(activity, bannerHolder);
    }

    /**
     * True if either a rewarded video or an interstitial is ready for the unit, matching the show
     * methods, which fall back to an interstitial when no rewarded video is ready.
     */
    public boolean hasRewardedVideo(String adUnitId) {
        return AdMediationManager.getInstance().hasRewardedVideo(adUnitId) || hasInterstitialAd(adUnitId);
    }

    /**
     * trackEvent and trackSecondaryEvent differ only in the event name; neither sends an ad type
     * or network.
     */
    public void trackEvent(String adUnitId) {
        sendEvent(strings.StringDecoder.decode(new byte[]{}, ""), null, null, adUnitId);
    }

    public void trackSecondaryEvent(String adUnitId) {
        sendEvent(strings.StringDecoder.decode(new byte[]{}, ""), null, null, adUnitId);
    }

    /**
     * Makes the same choice as showRewardedVideo but sends no request event first.
     */
    public void showRewardedOrInterstitial(String adUnitId) {
        if (AdMediationManager.getInstance().hasRewardedVideo(adUnitId)) {
            AdMediationManager.getInstance().showRewardedVideo(ObreFen_2.valdeTec(), adUnitId);
        } else {
            fallbackToInterstitial = true;
            AdMediationManager.getInstance().showInterstitialAd(ObreFen_2.valdeTec(), adUnitId);
        }
    }

    /**
     * Sends a request event, then shows a rewarded video if one is ready. Otherwise it sets
     * fallbackToInterstitial before showing an interstitial, so that interstitial's callbacks
     * report a reward; the flag stays true until a showInterstitialAd overload clears it.
     */
    public void showRewardedVideo(String adUnitId) {
        sendEvent(strings.StringDecoder.decode(new byte[]{}, ""), null, null, adUnitId);

        if (AdMediationManager.getInstance().hasRewardedVideo(adUnitId)) {
            AdMediationManager.getInstance().showRewardedVideo(ObreFen_2.valdeTec(), adUnitId);
        } else {
            fallbackToInterstitial = true;
            AdMediationManager.getInstance().showInterstitialAd(ObreFen_2.valdeTec(), adUnitId);
        }
    }

    public boolean hasInterstitialAd(String adUnitId) {
        return AdMediationManager.getInstance().hasInterstitialAd(adUnitId);
    }

    /**
     * Clears fallbackToInterstitial first, so a plain interstitial triggers no reward events or
     * rewardedListener calls in its callbacks.
     */
    public void showInterstitialAd(String adUnitId) {
        fallbackToInterstitial = false;
        AdMediationManager.getInstance().showInterstitialAd(ObreFen_2.valdeTec(), adUnitId);
    }

    public void showBannerAd(int bannerPosition) {
        // Passes ObreFen_2.valdeTec() where the Activity overloads take an explicit activity; each
        // show method without an Activity does the same.
        BannerAdManager.getInstance().showBannerAd(ObreFen_2.valdeTec(), bannerPosition);
    }

    public void destroyBannerAd() {
        // Calls the manager's recycleAndReload; this class keeps no banner state of its own.
        BannerAdManager.getInstance().recycleAndReload();
    }

    public long getLastInterstitialTime() {
        return lastInterstitialTime;
    }

    /**
     * Called from both the shown and closed interstitial callbacks, so after a close the value
     * holds the close time, not the show time.
     */
    public void updateLastInterstitialTime() {
        lastInterstitialTime = new Date().getTime();
    }

    private void setupRewardedListener(Activity activity) {
        // The rewarded manager is initialized with the activity before the adapter is attached to
        // AdMediationManager.
        RewardedAdManager.getInstance().init(activity);

        AdMediationManager.getInstance().setOutVideoAdListener(new RewardedAdListener() {
            @Override
            public void onRewardedAdShowed(QuariRia.RewardedAd ad) {
                // Shown and completed events carry the ad's network and placement; completion
                // reaches the app as onAdRewarded.
                sendEvent(strings.StringDecoder.decode(new byte[]{}, ""),
                        strings.StringDecoder.decode(new byte[]{}, ""), ad.getNetwork(), ad.getPlacement());
                if (rewardedListener != null) {
                    rewardedListener.onAdShown(ad.getPlacement());
                }
            }

            @Override
            public void onRewardedAdCompleted(QuariRia.RewardedAd ad) {
                sendEvent(strings.StringDecoder.decode(new byte[]{}, ""),
                        strings.StringDecoder.decode(new byte[]{}, ""), ad.getNetwork(), ad.getPlacement());
                if (rewardedListener != null) {
                    rewardedListener.onAdRewarded(ad.getPlacement());
                }
            }

            @Override
            public void onRewardedAdClick(QuariRia.RewardedAd ad) {
                if (rewardedListener != null) {
                    rewardedListener.onAdClicked(ad.getPlacement());
                }
            }

            @Override
            public void onRewardedAdClosed(final QuariRia.RewardedAd ad) {
                if (rewardedListener != null) {
                    rewardedListener.onAdClosed(ad.getPlacement());
                }
                // Closing a rewarded ad also records a show time in InterstitialAdManager, while
                // this class's lastInterstitialTime is left unchanged.
                com.appsflyer.ad.InterstitialAdManager.getInstance().updateLastShowTime();
            }
        });
    }

    private void setupInterstitialListener(Activity activity) {
        com.appsflyer.ad.InterstitialAdManager.getInstance().init(activity);

        AdMediationManager.getInstance().setInterstitialListener(new QuariRia.InterstitialAdListener() {
            @Override
            public void onInterstitialAdShowed(QuariRia.InterstitialAd ad) {
                // The event is sent only for an interstitial shown as a rewarded fallback;
                // interstitialListener is notified in every case.
                if (fallbackToInterstitial) {
                    sendEvent(strings.StringDecoder.decode(new byte[]{}, ""),
                            strings.StringDecoder.decode(new byte[]{}, ""), ad.getNetwork(), ad.getPlacement());
                }
                if (interstitialListener != null) {
                    interstitialListener.onAdShown(ad.getPlacement());
                }
                updateLastInterstitialTime();
            }

            @Override
            public void onInterstitialAdClick(QuariRia.InterstitialAd ad) {
                if (interstitialListener != null) {
                    interstitialListener.onAdClicked(ad.getPlacement());
                }
            }

            @Override
            public void onInterstitialAdClosed(final QuariRia.InterstitialAd ad) {
                // On a fallback close, rewardedListener gets onAdRewarded and then onAdClosed, so
                // the app can handle it as a finished rewarded ad. interstitialListener then also
                // gets onAdClosed, and the flag is not cleared here.
                if (fallbackToInterstitial) {
                    sendEvent(strings.StringDecoder.decode(new byte[]{}, ""),
                            strings.StringDecoder.decode(new byte[]{}, ""), ad.getNetwork(), ad.getPlacement());
                    if (rewardedListener != null) {
                        rewardedListener.onAdRewarded(ad.getPlacement());
                        rewardedListener.onAdClosed(ad.getPlacement());
                    }
                }
                if (interstitialListener != null) {
                    interstitialListener.onAdClosed(ad.getPlacement());
                }
                updateLastInterstitialTime();
            }
        });
    }

    private void setupBannerListener(Activity activity, ViewGroup bannerHolder) {
        // Each banner callback forwards its event-state string unchanged, and load failures map to
        // onAdFailed. Because init is chained onto setListener, the listener is in place before
        // the banner manager is initialized with the holder.
        BannerAdManager.getInstance().setListener(new com.appsflyer.ad.AdListener() {
            @Override
            public void onAdLoaded(String eventState) {
                if (bannerListener != null) {
                    bannerListener.onAdLoaded(eventState);
                }
            }

            @Override
            public void onAdLoadFailed(String eventState) {
                if (bannerListener != null) {
                    bannerListener.onAdFailed(eventState);
                }
            }

            @Override
            public void onAdDisplayed(String eventState) {
                if (bannerListener != null) {
                    bannerListener.onAdShown(eventState);
                }
            }

            @Override
            public void onAdClicked(String eventState) {
                if (bannerListener != null) {
                    bannerListener.onAdClicked(eventState);
                }
            }

            @Override
            public void onAdRewarded(String eventState) {
                if (bannerListener != null) {
                    bannerListener.onAdRewarded(eventState);
                }
            }

            @Override
            public void onAdClosed(String eventState) {
                if (bannerListener != null) {
                    bannerListener.onAdClosed(eventState);
                }
            }
        }).init(activity, bannerHolder);
    }

    // Overloaded methods for Activity context
    public void showBannerAd(Activity activity, int bannerPos) {
        // Works like showBannerAd(int) but uses the caller's activity.
        BannerAdManager.getInstance().showBannerAd(activity, bannerPos);
    }

    public void showInterstitialAd(Activity activity, String slotId) {
        // As in the other overload, clearing the flag keeps this interstitial's callbacks from
        // granting a reward.
        fallbackToInterstitial = false;
        AdMediationManager.getInstance().showInterstitialAd(activity, slotId);
    }

    /**
     * Mirrors showRewardedVideo(String) with the given activity: it sends the request event, then
     * shows a rewarded video or falls back to an interstitial.
     */
    public void showRewardedVideo(Activity activity, String slotId) {
        sendEvent(strings.StringDecoder.decode(new byte[]{}, ""), null, null, slotId);
        if (AdMediationManager.getInstance().hasRewardedVideo(slotId)) {
            AdMediationManager.getInstance().showRewardedVideo(activity, slotId);
        } else {
            fallbackToInterstitial = true;
            AdMediationManager.getInstance().showInterstitialAd(activity, slotId);
        }
    }

    /**
     * Like its other overload, it skips the request event that showRewardedVideo sends.
     */
    public void showRewardedOrInterstitial(Activity activity, String slotId) {
        if (AdMediationManager.getInstance().hasRewardedVideo(slotId)) {
            AdMediationManager.getInstance().showRewardedVideo(activity, slotId);
        } else {
            fallbackToInterstitial = true;
            AdMediationManager.getInstance().showInterstitialAd(activity, slotId);
        }
    }
}
