package adlistener;

/** What the game hears of one ad kind (rewarded, interstitial or banner), by ad unit. */
public interface AdEventListener {
    void onAdLoaded(String adUnitId);
    void onAdClicked(String adUnitId);
    void onAdRewarded(String adUnitId);
    void onAdFailed(String adUnitId);
    void onAdShown(String adUnitId);
    void onAdClosed(String adUnitId);
}
