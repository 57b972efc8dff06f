package velmetro;

import android.util.Log;

import com.appsflyer.CvPb6Hf_evvalix_2;
import com.appsflyer.RenleRia_2;

import java.util.List;

// Callback that only logs each call and reports success.
public class TrackerCallbackStub implements TrackerCallback {
    private static String TAG = codec.StringDecoder.decode(new byte[]{},"");

    public TrackerCallbackStub() {
    }

    @Override
    public void onInitialized() {
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},""));
    }

    @Override
    public void onTokenReceived(String token) {
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},""));
    }

    @Override
    public boolean setDeleted(boolean deleted) {
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},"") + deleted);
        return true;
    }

    @Override
    public boolean sendData(String data) {
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},"") + data);
        return true;
    }

    @Override
    public void onDebugAppKey(String appKey_debug) {
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},"") + appKey_debug);
    }

    @Override
    public void onRewardedVideoAdClosed(String placementId) {
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},"") + placementId);

    }

    @Override
    public void trackImpression(String impressionId) {
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},"") + impressionId);
    }

    @Override
    public void onDebugAppKeyChanged(String appKey_debug) {
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},"") + appKey_debug);
    }

    @Override
    public void onInterstitialAdClicked(String placementId) {
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},"") + placementId);
    }

    @Override
    public void onDebugAppKeyReset(String appKey_debug) {
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},"") + appKey_debug);
    }

    @Override
    public void sendDataPoints(String dataPoints) {
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},"") + dataPoints);
    }

    @Override
    public void setEventUrl(String AFEV2Url) {
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},""));
    }

    @Override
    public void removeStoredValue(String value) {
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},""));
    }

    @Override
    public void storeValue(String stringValue) {
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},""));
    }

    @Override
    public boolean saveRequests(List<RenleRia_2> cachedRequests) {
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},""));
        return true;
    }

    @Override
    public boolean sendBatch(List<com.appsflyer.QuariRia_2> cachedRequests) {
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},""));
        return true;
    }

    @Override
    public boolean deleteRequests(List<RenleRia_2> cachedRequests) {
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},""));
        return true;
    }

    @Override
    public boolean saveEvents(List<CvPb6Hf_evvalix_2> cachedRequests) {
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},""));
        return true;
    }

    @Override
    public boolean openUrl(String url) {
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},""));
        return true;
    }

    @Override
    public boolean sendClientLog(String client_log) {
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},""));
        return true;
    }

    @Override
    public boolean trackPageView(String pageView) {
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},""));
        return true;
    }

    @Override
    public boolean sendRequest(String url) {
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},""));
        return true;
    }

    @Override
    public boolean isRetryable(String urlString) {
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},""));
        return true;
    }

    @Override
    public boolean isSent(String key) {
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},""));
        return true;
    }

    @Override
    public boolean trackEventValue(String eventValue) {
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},""));
        return true;
    }

    @Override
    public boolean setCustomerUserId(String currentCustomerUserId) {
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},""));
        return true;
    }

    @Override
    public boolean setUid(String uid) {
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},""));
        return true;
    }

    @Override
    public boolean isDuplicate(String requestIdentifier) {
        Log.e(TAG, codec.StringDecoder.decode(new byte[]{},""));
        return true;
    }

    @Override
    public boolean removeById(String id) {
        // Reports success without logging.
        return true;
    }
}
