/*
 * Every method implements an sdk.SdkListener callback by writing a message to the error log under
 * one shared tag, and most append their argument. None acts on its argument, and every boolean
 * method returns true, so a caller sees each send or check as accepted. The static tag is the only
 * state, and callbacks may arrive in any order.
 */
package velmetro;

import android.util.Log;

import com.appsflyer.CvPb6Hf_evvalix_2;
import com.appsflyer.RenleRia_2;

import java.util.List;

// Callback that only logs each call and reports success.
public class TrackerCallbackStub implements sdk.SdkListener {
    /**
     * Single tag shared by every log call in this class, decoded once when the class is loaded.
     */
    private static String TAG = codec.StringDecoder.decode(new byte[]{},"");

    /**
     * Instances carry no fields of their own, so any two instances behave the same.
     */
    public TrackerCallbackStub() {
    }

    @Override
    public void onInitialized() {
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},""));
    }

    @Override
    public void onInitFailed(String token) {
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},""));
    }

    @Override
    public boolean sendStoreDisabled(boolean deleted) {
        // String concatenation appends the flag, so the log line ends in true or false.
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},"") + deleted);
        return true;
    }

    @Override
    public boolean sendUserId(String data) {
        // Concatenation turns a null argument into the text null instead of throwing.
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},"") + data);
        return true;
    }

    @Override
    public void onRewardedVideoAdRewarded(String placementId) {
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},"") + placementId);
    }

    @Override
    public void onRewardedVideoAdClosed(String placementId) {
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},"") + placementId);

    }

    @Override
    public void onRewardedVideoAdClicked(String impressionId) {
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},"") + impressionId);
    }

    @Override
    public void onRewardedVideoAdOpened(String placementId) {
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},"") + placementId);
    }

    @Override
    public void onInterstitialAdClicked(String placementId) {
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},"") + placementId);
    }

    @Override
    public void onAdLoaded(String placementId) {
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},"") + placementId);
    }

    @Override
    public void onAdFailed(String dataPoints) {
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},"") + dataPoints);
    }

    /**
     * Unlike the rewarded and load callbacks above, this message leaves out the placement id.
     */
    @Override
    public void onInterstitialAdOpened(String placementId) {
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},""));
    }

    @Override
    public void onBannerAdShown(String value) {
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},""));
    }

    @Override
    public void onInterstitialAdClosed(String placementId) {
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},""));
    }

    /**
     * The list is never read, so an empty or null list still gets true.
     */
    @Override
    public boolean sendInAppProducts(List<RenleRia_2> products) {
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},""));
        return true;
    }

    @Override
    public boolean sendOrders(List<com.appsflyer.QuariRia_2> orders) {
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},""));
        return true;
    }

    @Override
    public boolean sendSubscriptionProducts(List<RenleRia_2> products) {
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},""));
        return true;
    }

    @Override
    public boolean sendSubscriptions(List<CvPb6Hf_evvalix_2> subscriptions) {
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},""));
        return true;
    }

    @Override
    public boolean sendServerUrl(String url) {
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},""));
        return true;
    }

    @Override
    public boolean sendEventUrl(String client_log) {
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},""));
        return true;
    }

    @Override
    public boolean sendContent(String pageView) {
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},""));
        return true;
    }

    @Override
    public boolean sendMessage(String url) {
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},""));
        return true;
    }

    /**
     * The answer is true for any URL, including null, so a caller deciding on retries treats every
     * request as retryable.
     */
    @Override
    public boolean isRetryable(String urlString) {
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},""));
        return true;
    }

    @Override
    public boolean sendAdRevenue(String revenue) {
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},""));
        return true;
    }

    @Override
    public boolean sendReport(String eventValue) {
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},""));
        return true;
    }

    @Override
    public boolean sendLog(String currentCustomerUserId) {
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},""));
        return true;
    }

    @Override
    public boolean sendStatus(String uid) {
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},""));
        return true;
    }

    @Override
    public boolean sendRootStatus(String status) {
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},""));
        return true;
    }

    @Override
    public boolean sendNotice(String id) {
        // Reports success without logging.
        return true;
    }
}
