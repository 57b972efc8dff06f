/*
 * Callbacks a rewarded ad reports on show, close, click and completion.
 */
package QuariRia;

public interface RewardedAdListener {
    void onRewardedAdShowed(RewardedAd ad);
    void onRewardedAdClosed(RewardedAd ad);
    void onRewardedAdClick(RewardedAd ad);
    void onRewardedAdCompleted(RewardedAd ad);
}
