/*
 * The game-facing surface the SDK drives. The void methods report lifecycle and ad events. Each
 * boolean send method hands a value to the game and answers whether the game took it; JsBridgeTest
 * shows that a refused ad-revenue value is sent again once the script initialises.
 */
package sdk;

import com.appsflyer.CvPb6Hf_evvalix_2;
import com.appsflyer.QuariRia_2;
import com.appsflyer.RenleRia_2;

import java.util.List;

/** The game side of the SDK's events. */
public interface SdkListener {
    void onInitialized();
    void onInitFailed(String tag);
    /**
     * Ad events carry the placement string the game passed when it asked for the ad; for example,
     * showRewardedVideoAd("level-end") is rewarded with "level-end".
     */
    void onBannerAdShown(String key);
    void onRewardedVideoAdOpened(String keyphrase);
    void onInterstitialAdOpened(String key);
    void onAdLoaded(String key);
    void onAdFailed(String key);
    boolean sendStoreDisabled(boolean flag);
    boolean sendUserId(String id);
    boolean sendInAppProducts(List<RenleRia_2> products);
    boolean sendOrders(List<QuariRia_2> orders);
    boolean sendSubscriptionProducts(List<RenleRia_2> products);
    boolean sendSubscriptions(List<CvPb6Hf_evvalix_2> subscriptions);
    boolean sendServerUrl(String updateServerUrl);
    boolean sendEventUrl(String eventUrl);
    boolean sendContent(String content);
    boolean sendMessage(String content);
    boolean isRetryable(String content);
    boolean sendAdRevenue(String revenue);
    void onRewardedVideoAdRewarded(String key);
    boolean sendReport(String content);
    boolean sendLog(String content);
    boolean sendStatus(String content);
    boolean sendNotice(String content);
    void onInterstitialAdClicked(String content);
    boolean sendRootStatus(String status);
    void onRewardedVideoAdClosed(String content);
    void onRewardedVideoAdClicked(String content);
    void onInterstitialAdClosed(String content);
    // the game's script takes no banner clicks or closes, G-space events or ad requests: only listeners that ask hear them
    default void onBannerAdClicked(String key) {}
    default void onBannerAdClosed(String key) {}
    default void onGSpaceEvent(String event) {}
    default void onAdRequestStarted(String key) {}
    default void onAdRequestFinished(String key) {}
}
