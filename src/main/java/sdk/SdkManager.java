/*
 * A singleton holds the game-facing state and wires the SDK's managers to the host Activity. init
 * must come first: it points EventDispatcher at the game's listener, sets initialized (which
 * sendPending checks), starts the overlay, payment, purchase, time, config, referrer and socket
 * managers, and sets ready last. The lifecycle methods forward to the config, purchase and payment
 * managers, and to a further listener only while DallaTor_2.RenleRia() returns true. The remaining
 * methods delegate billing, remote config and analytics calls, or store values and per-tag ad unit
 * maps handed in by the game.
 */
package sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appsflyer.DallaTor_2;
import com.appsflyer.ObreFen_2;

public class SdkManager {
    /**
     * Read by EventDispatcher.sendPending. It is set in init before the managers start, so it is
     * already true if one of them throws.
     */
    public boolean initialized = false;
    /**
     * Limits the display attach in onActivityResumed to the first resume of this singleton.
     */
    private boolean didAttach = false;
    private static SdkManager instance = new SdkManager();
    public Activity activity = null;
    /**
     * Set at the very end of init, so it stays false if any manager's setup throws.
     */
    public boolean ready = false;
    public int resultCode = 0;
    public String resultMessage = "";
    public int mode = 0;
    public String customPrefix = "";
    // Kept as the game hands them on; the code holds no other source for them.
    public int env = 0;
    public String appId = "";
    public String channel = "";
    public String interstitialConfig = "";
    public String sessionToken = "";
    public String userProperty = "";
    public String storeOption = "";
    /**
     * Settings per ad unit tag; LinkedHashMap keeps the tags in the order they were first seen.
     */
    public final java.util.Map<Integer, java.util.Map<String, String>> adUnits = new java.util.LinkedHashMap<>();

    private SdkManager() {}

    public static SdkManager getInstance() {
        return instance;
    }

    public Activity getActivity() { return activity; }
    public int getMode() { return mode; }
    public String getCustomPrefix() { return customPrefix; }

    /**
     * The reason argument is not stored; only the code and message are kept.
     */
    public void setResult(int code, String reason, String message)
    {
        resultCode = code;
        resultMessage = message;
    }

    public int getResultCode(){ return resultCode; }
    public String getResultMessage(){ return resultMessage; }

    public void init(Activity activity, SdkListener listener, ViewGroup rootView) {
        ObreFen_2.gTpPev9_evvalix(activity);
        // The listener is installed before the managers start, so events raised during their setup
        // reach the game rather than the stub.
        EventDispatcher.getInstance().setDelegate(listener);
        this.activity = activity;
        this.initialized = true;
        evvaTec.OverlayManager.getInstance()
                .attachTo(activity, rootView);
        payment.PendingOrderManager.getInstance().attach(activity);
        purchase.PurchaseManager.getInstance().register(activity);
        manager.ServerTimeManager.getInstance().init();
        manager.ConfigManager.getInstance().init();
        referrer.InstallReferrerManager.getInstance().init(activity);
        socket.SocketManager.getInstance().init();
        // Connect is called only after the socket manager's own init.
        socket.SocketManager.getInstance().connect();
        this.ready = true;
    }

    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        config.ConfigManager.getInstance().onActivityCreated(activity, bundle);
    }

    public void onActivityStarted(@NonNull Activity activity) {
        // The gate is checked on every call rather than cached, so its answer can change between
        // lifecycle events.
        if (DallaTor_2.RenleRia()) {
            com.appsflyer.netopt.netopt.ZalsaTra_2.getInstance().onActivityStarted(activity);
        }
    }

    public void onActivityResumed(@NonNull Activity activity) {
        // The static flag is true while resumed and cleared again in onActivityPaused.
        ObreFen_2.RWcrCal_evvalix = true;
        Log.v(codec.StringDecoder.decode(new byte[]{  }, ""),
                codec.StringDecoder.decode(new byte[]{  }, "") + activity.getClass().getSimpleName());
        // Attach to the content view only on the first resume
        if (!didAttach) {
            try {
                // The cast assumes the content view is a ViewGroup. Any exception is printed and
                // swallowed, and didAttach is still set, so a failed attach is not retried.
                display.DisplayManager.getInstance().attach (activity, (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content));
            } catch (Exception e) {
                e.printStackTrace();
            }
            didAttach = true;
        }
        config.ConfigManager.getInstance().onActivityResumed(activity);
        purchase.PurchaseManager.getInstance().onResume(activity);
        payment.PendingOrderManager.getInstance().onResume(activity);
        if (DallaTor_2.RenleRia()) {
            com.appsflyer.netopt.netopt.ZalsaTra_2.getInstance().onActivityResumed(activity);
        }
    }

    public void onActivityPaused(@NonNull Activity activity) {
        ObreFen_2.RWcrCal_evvalix = false;
        config.ConfigManager.getInstance().onActivityPaused(activity);
        purchase.PurchaseManager.getInstance().onPause(activity);
        payment.PendingOrderManager.getInstance().onPause(activity);
    }

    /**
     * Intentionally does nothing; no manager is told about stop.
     */
    public void onActivityStopped(@NonNull Activity activity) {
    }

    public void onActivityDestroyed(@NonNull Activity activity) {
        config.ConfigManager.getInstance().onActivityDestroyed(activity);
        if (DallaTor_2.RenleRia()) {
            com.appsflyer.netopt.netopt.ZalsaTra_2.getInstance().onActivityDestroyed(activity);
        }
    }

    public void onActivityResult(@NonNull Activity activity, int requestCode, int resultCode, Intent data) {
        if (DallaTor_2.RenleRia()) {
            com.appsflyer.netopt.netopt.ZalsaTra_2.getInstance().onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public boolean isBillingInitSuccess() {
        return purchase.PurchaseManager.getInstance().isBillingInitSuccess();
    }

    public void launchBillingFlow(String productId) {
        // The product type defaults to an empty string.
        launchBillingFlow(productId, "");
    }

    public void launchBillingFlow(String productId, String productType) {
        purchase.PurchaseManager.getInstance().launchBillingFlow(productId, productType);
    }

    public void consumeBillingIapPurchase(String orderId) {
        purchase.PurchaseManager.getInstance().consumeBillingIapPurchase(orderId);
    }

    /** The game asks for its orders and entitlements again. */
    public void updateOrderState(String path) {
        // Only publishes a SYNC event with the path; the work is done by whatever subscribes to
        // the bus.
        event.EventBus.getInstance().publish(event.EventType.SYNC, path);
    }

    public long getDuration() {
        // Returns the server time value kept by ServerTimeManager.
        return manager.ServerTimeManager.getInstance().getServerTime();
    }

    public boolean getEnableFunc(String key) {
        return remoteconfig.RemoteConfigManager.getInstance().getEnableFunc(key);
    }

    public boolean getBooleanValue(String key, boolean defaultValue) {
        return remoteconfig.RemoteConfigManager.getInstance().getBooleanValue(key, defaultValue);
    }

    public float getNumberValue(String key, float defaultValue) {
        return remoteconfig.RemoteConfigManager.getInstance().getNumberValue(key, defaultValue);
    }

    public String getStringValue(String key, String defaultValue) {
        return remoteconfig.RemoteConfigManager.getInstance().getStringValue(key, defaultValue);
    }

    public void configure(int env, String appId, String channel) {
        // Only stores the values; nothing else is triggered.
        this.env = env;
        this.appId = appId;
        this.channel = channel;
    }

    /** The game's script is up: hands it what the start kept for it (onInitialized first). */
    public void initialize() {
        // Called before init, this reaches sendPending's failure branch, because initialized is
        // still false.
        EventDispatcher.getInstance().sendPending();
    }

    public String getInterstitialConfig() {
        return interstitialConfig;
    }

    /** The remote config's float setting, which nothing else reads. */
    public float getInterstitialIntervalSeconds() {
        return remoteconfig.RemoteConfigManager.getInstance().getFloatValue();
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setUserProperty(String value) {
        userProperty = value;
    }

    public String getStoreOption() {
        return storeOption;
    }

    public void flushEvents() {
        analytics.Analytics.flush();
    }

    public void setAdUnitTags(java.util.List<Integer> tags) {
        // Creates an empty map for each tag not yet present. A tag that already exists, or appears
        // twice, keeps its entries.
        for (Integer tag : tags) {
            adUnit(tag);
        }
    }

    public void commonCreate(int tag, java.util.Map<String, String> extraInfo) {
        // Adds entries and overwrites existing keys; a null map throws from putAll.
        adUnit(tag).putAll(extraInfo);
    }

    public void pMaxCreate(int tag, String orientation, String rewardedAdRes) {
        // Both calls get the same map for the tag, because computeIfAbsent returns the existing
        // entry.
        adUnit(tag).put("orientation", orientation);
        adUnit(tag).put("rewardedAdRes", rewardedAdRes);
    }

    public void stuffCreate(int tag, String adRes) {
        adUnit(tag).put("adRes", adRes);
    }

    private java.util.Map<String, String> adUnit(int tag) {
        // Builds a HashMap the first time a tag is seen, so every caller above can write without
        // checking.
        return adUnits.computeIfAbsent(tag, t -> new java.util.HashMap<>());
    }

    public interface ResultListener {
        void onResult(String status, String reason);
    }
}
