/*
 * Callbacks an interstitial reports when it is shown, closed or clicked.
 */
package QuariRia;

public interface InterstitialAdListener {
    void onInterstitialAdShowed(InterstitialAd interstitialAd);
    void onInterstitialAdClosed(InterstitialAd interstitialAd);
    void onInterstitialAdClick(InterstitialAd interstitialAd);
}
