/*
 * A single shared dispatcher forwards every SDK callback and send call to a replaceable delegate
 * listener. Most send methods also keep a value in a PendingState: they store it when the delegate
 * refuses it by returning false and clear the slot once the delegate accepts it. sendPending runs
 * after SdkManager has marked itself initialized. It fires onInitialized, pushes the
 * store-disabled flag and user id from the config, then replays each held value through the same
 * send methods, so a value refused again stays held. Calls made before setDelegate reach a stub
 * listener created in the constructor.
 */
package sdk;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.CvPb6Hf_evvalix_2;
import com.appsflyer.RenleRia_2;

import java.util.List;

import analytics.Analytics;

public class EventDispatcher implements SdkListener {
    /**
     * Log tag for sendPending's verbose messages, built by the string decoder when the object is
     * constructed.
     */
    private final String TAG = codec.StringDecoder.decode(new byte[]{  }, "");

    /**
     * Created eagerly; the private constructor leaves getInstance as the only way to reach it.
     */
    private static EventDispatcher instance = new EventDispatcher();
    /**
     * Shared between the send methods, which fill and clear it, and sendPending, which reads it
     * back.
     */
    private final EventDispatcher.PendingState pending = new PendingState();
    /**
     * Starts as a stub, so callbacks raised before SdkManager.init installs the game's listener
     * still have a target.
     */
    private SdkListener delegate;
    private EventDispatcher () {
        delegate = new velmetro.TrackerCallbackStub();
    }

    public static EventDispatcher getInstance () {
        return instance;
    }

    /**
     * Replaces the target for all later calls; values already held in pending are not resent here,
     * only by a later sendPending.
     */
    public void setDelegate(SdkListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onInitialized() {
        delegate.onInitialized();
    }

    @Override
    public void onInitFailed(String tag) {
        delegate.onInitFailed(tag);
    }

    @Override
    public void onBannerAdShown(String key) {
        delegate.onBannerAdShown(key);
    }

    @Override
    public void onRewardedVideoAdOpened(String keyphrase) {
        delegate.onRewardedVideoAdOpened(keyphrase);
    }

    @Override
    public void onInterstitialAdOpened(String key) {
        delegate.onInterstitialAdOpened(key);
    }

    @Override
    public void onAdLoaded(String key) {
        delegate.onAdLoaded(key);
    }

    @Override
    public void onAdFailed(String key) {
        delegate.onAdFailed(key);
    }

    /* -----------Send Pendings -------------- */
    @Override
    public boolean sendStoreDisabled(boolean flag) {
        // Recorded whatever the delegate answers; sendPending resends the flag read from the
        // config rather than this field.
        pending.flag = flag;
        return delegate.sendStoreDisabled(flag);
    }
    @Override
    public boolean sendUserId(String id) {
        // Kept whatever the delegate returns; sendPending sends the config's user id, not this
        // field.
        pending.pendingUserId = id;
        return delegate.sendUserId(id);
    }
    @Override
    public boolean sendInAppProducts(List<RenleRia_2> products) {
        // Hold-and-clear pattern used by most send methods below: a refused list is kept by
        // reference for sendPending, and an accepted one clears the slot so it is not replayed.
        // For example, if the delegate returns false before the game is ready, the list is kept;
        // when sendPending later gets true, the slot becomes null.
        if (!delegate.sendInAppProducts(products)) {
            pending.pendingInAppProducts = products;
            return false;
        }
        pending.pendingInAppProducts = null;
        return true;
    }
    @Override
    public boolean sendOrders(List<com.appsflyer.QuariRia_2> orders){
        if (!delegate.sendOrders(orders)) {
            pending.pendingOrders = orders;
            return false;
        }
        pending.pendingOrders = null;
        return true;
    }
    @Override
    public boolean sendSubscriptionProducts(List<RenleRia_2> products) {
        if (!delegate.sendSubscriptionProducts(products)) {
            pending.pendingSubscriptionProducts = products;
            return false;
        }
        pending.pendingSubscriptionProducts = null;
        return true;
    }
    @Override
    public boolean sendSubscriptions(List<CvPb6Hf_evvalix_2> subscriptions) {
        if (!delegate.sendSubscriptions(subscriptions)) {
            pending.pendingSubscriptions = subscriptions;
            return false;
        }
        pending.pendingSubscriptions = null;
        return true;
    }
    @Override
    public boolean sendServerUrl(String updateServerUrl) {
        if (!delegate.sendServerUrl(updateServerUrl)) {
            pending.pendingStringC = updateServerUrl;
            return false;
        }
        pending.pendingStringC = null;
        return true;
    }
    @Override
    public boolean sendEventUrl(String eventUrl) {
        // The delegate's answer is passed straight through with no pending slot, so a refused
        // event URL is not replayed.
        if (!delegate.sendEventUrl(eventUrl)) {
            return false;
        }
        return true;
    }
    @Override
    public boolean sendContent(String content) {
        if (!delegate.sendContent(content)) {
            pending.pendingStringE = content;
            return false;
        }
        pending.pendingStringE = null;
        return true;
    }
    @Override
    public boolean sendMessage(String content) {
        if (!delegate.sendMessage(content)) {
            pending.pendingStringF = content;
            return false;
        }
        pending.pendingStringF = null;
        return true;
    }

    @Override
    public boolean isRetryable(String content) {
        // Uses the same hold-and-clear pattern as the send methods even though its name reads as a
        // query: a false answer keeps the string for replay.
        if (!delegate.isRetryable(content)) {
            pending.pendingStringG = content;
            return false;
        }
        pending.pendingStringG = null;
        return true;
    }

    @Override
    public boolean sendAdRevenue(String revenue) {
        if (!delegate.sendAdRevenue(revenue)) {
            pending.pendingAdRevenue = revenue;
            return false;
        }
        pending.pendingAdRevenue = null;
        return true;
    }

    @Override
    public void onRewardedVideoAdRewarded(String key) {
        delegate.onRewardedVideoAdRewarded(key);
    }

    @Override
    public boolean sendReport(String content) {
        // Pure pass-through with nothing held; sendLog, sendStatus and sendNotice below work the
        // same way.
        if (!delegate.sendReport(content)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean sendLog(String content) {
        if (!delegate.sendLog(content)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean sendStatus(String content) {
        if (!delegate.sendStatus(content)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean sendNotice(String content) {
        if (!delegate.sendNotice(content)) {
            return false;
        }
        return true;
    }

    @Override
    public void onInterstitialAdClicked(String content) {
        delegate.onInterstitialAdClicked(content);
    }

    @Override
    public boolean sendRootStatus(String status) {
        // A refused root status is held and replayed last by sendPending.
        if (!delegate.sendRootStatus(status)) {
            pending.pendingRootStatus = status;
            return false;
        }
        pending.pendingRootStatus = null;
        return true;
    }

    @Override
    public void onRewardedVideoAdClosed(String content) {
        delegate.onRewardedVideoAdClosed(content);
    }

    @Override
    public void onRewardedVideoAdClicked(String content) {
        delegate.onRewardedVideoAdClicked(content);
    }

    @Override
    public void onInterstitialAdClosed(String content) {
        delegate.onInterstitialAdClosed(content);
    }

    @Override
    public void onBannerAdClicked(String key) {
        delegate.onBannerAdClicked(key);
    }

    @Override
    public void onBannerAdClosed(String key) {
        delegate.onBannerAdClosed(key);
    }

    @Override
    public void onGSpaceEvent(String event) {
        delegate.onGSpaceEvent(event);
    }

    @Override
    public void onAdRequestStarted(String key) {
        delegate.onAdRequestStarted(key);
    }

    @Override
    public void onAdRequestFinished(String key) {
        delegate.onAdRequestFinished(key);
    }

    /**
     * Meant to run once the game's listener can receive data. It replays everything the delegate
     * refused earlier.
     */
    public void sendPending() {
        // Replay happens only after SdkManager.init has set initialized; otherwise the delegate is
        // told that init failed.
        if (SdkManager.getInstance().initialized) {
            Log.v(TAG, codec.StringDecoder.decode(new byte[]{  }, ""));
            // The cache is cleared before the store flag and user id are read from the config
            // below.
            config.ConfigManager.getInstance().clearCache();
            // Goes through the singleton, which is this same object, so the delegate hears
            // onInitialized before any replayed value.
            EventDispatcher.getInstance().onInitialized();
            boolean disableStore = config.ConfigManager.getInstance().isStoreDisabled();
            // The analytics event carries one of two decoded labels, chosen by the store flag.
            Analytics.sendStringEvent(
                    codec.StringDecoder.decode(new byte[]{  }, ""),
                    disableStore ? codec.StringDecoder.decode(new byte[]{  }, "") : codec.StringDecoder.decode(new byte[]{  }, ""),
                    true);
            sendStoreDisabled (disableStore);
            // A null or empty user id from the config is not sent.
            if (!TextUtils.isEmpty(config.ConfigManager.getInstance().getUserId())) {
                sendUserId(config.ConfigManager.getInstance().getUserId());
            }

            // Each replay calls the public send method, so its result updates the slot again:
            // accepted values are cleared and refused ones stay for the next sendPending.
            if (pending.pendingInAppProducts != null) {
                sendInAppProducts (pending.pendingInAppProducts);
            }
            if (pending.pendingOrders != null) {
                Log.v(TAG, codec.StringDecoder.decode(new byte[]{  }, ""));
                sendOrders(pending.pendingOrders);
            }
            if (pending.pendingSubscriptionProducts != null) {
                sendSubscriptionProducts(pending.pendingSubscriptionProducts);
            }
            if (pending.pendingSubscriptions != null) {
                sendSubscriptions (pending.pendingSubscriptions);
            }
            if (pending.pendingStringC != null) {
                sendServerUrl (pending.pendingStringC);
            }
            if (pending.pendingStringE != null) {
                sendContent (pending.pendingStringE);
            }
            if (pending.pendingStringF != null) {
                sendMessage (pending.pendingStringF);
            }
            if (pending.pendingStringG != null) {
                isRetryable(pending.pendingStringG);
            }
            if (pending.pendingAdRevenue != null) {
                sendAdRevenue(pending.pendingAdRevenue);
            }
            if (pending.pendingRootStatus != null) {
                sendRootStatus(pending.pendingRootStatus);
            }
        } else {
            // The delegate gets onInitFailed with a decoded tag, and every held value stays in
            // place.
            this.onInitFailed(codec.StringDecoder.decode(new byte[]{  }, ""));
        }
    }

    /** Values kept until the delegate accepts them. */
    public static class PendingState {
        /**
         * In every slot, null means nothing is waiting.
         */
        List<RenleRia_2> pendingInAppProducts = null;
        List<com.appsflyer.QuariRia_2> pendingOrders = null;
        List<RenleRia_2> pendingSubscriptionProducts = null;
        List<CvPb6Hf_evvalix_2> pendingSubscriptions = null;
        /**
         * Has no initializer, so it defaults to null; only sendUserId writes it.
         */
        String pendingUserId;
        String pendingStringC = null;
        String pendingStringE = null;
        String pendingStringF = null;
        String pendingStringG = null;
        String pendingAdRevenue = null;
        String pendingRootStatus = null;
        /**
         * Last value given to sendStoreDisabled; defaults to false.
         */
        boolean flag;
    }
}
