/*
 * Reads the install referrer when the referrer service connects. A referrer is handled only when
 * the install or click timestamp is set and the string is not empty. handleReferrer then extracts
 * selected query parameters for EventTracker, sends the raw string to Analytics, commits it to
 * preferences and notifies the listener. Static retry state and a main-looper handler control
 * reconnection after the service disconnects. getInstallReferrer and reportSavedReferrer only have
 * data once a referrer has been committed, and a listener must be set before setup finishes to see
 * the referrer.
 */
package referrer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.appsflyer.ObreFen_2;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ObreFen.PrefsHelper;
import analytics.Analytics;
import util.EventTracker;

import decoder.StringDecoder;

public class InstallReferrerManager {
    public static String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Static, so it lasts across init calls; once it is set, later disconnects take the
     * delayed-retry path instead of reconnecting at once.
     */
    private static boolean referrerReceived = false;
    /**
     * Counts disconnect-driven reconnects for the whole process and only ever increases, so the
     * 100 and 120 limits cover every init call together.
     */
    private static int retryCount = 0;
    /**
     * Bound to the main looper so delayed reconnects run on the UI thread whatever thread the
     * disconnect callback arrives on.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Replaced on every init call; the callbacks read it through the outer instance, so they act
     * on the newest client.
     */
    private InstallReferrerClient referrerClient;
    private ReferrerListener listener;
    /**
     * Cached reconnect task, reused so repeated posts and the final removeCallbacks refer to the
     * same Runnable.
     */
    private Runnable runnable = null;

    private InstallReferrerManager() {
    }

    /**
     * Holder idiom: the JVM creates INSTANCE once, lazily and thread-safely, on the first
     * getInstance call.
     */
    private static class Holder {
        private static final InstallReferrerManager INSTANCE = new InstallReferrerManager();
    }

    public static InstallReferrerManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Returns at once and does nothing for a restricted context; otherwise it builds a fresh
     * client from the application context and connects asynchronously.
     */
    public void init(final Context context) {
        if (context.isRestricted()) {
            return;
        }
        this.referrerClient = InstallReferrerClient.newBuilder(context.getApplicationContext()).build();
        this.referrerClient.startConnection(new InstallReferrerStateListener() {

            @Override // com.android.installreferrer.api.InstallReferrerStateListener
            public void onInstallReferrerSetupFinished(int responseCode) {
                // 0 is InstallReferrerResponse.OK; 1 (SERVICE_UNAVAILABLE) and 2
                // (FEATURE_NOT_SUPPORTED) are only logged.
                if (responseCode == 0) {
                    Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                    try {
                        ReferrerDetails details = InstallReferrerManager.this.referrerClient.getInstallReferrer();
                        // Both timestamps at zero counts as no referrer data, so nothing is
                        // handled or flagged.
                        if (details.getInstallBeginTimestampSeconds() > 0 || details.getReferrerClickTimestampSeconds() > 0) {
                            String referrer = details.getInstallReferrer();
                            Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + referrer);
                            if (!TextUtils.isEmpty(referrer)) {
                                InstallReferrerManager.this.handleReferrer(context.getApplicationContext(), referrer);
                                // Set only after handleReferrer returns; an empty referrer leaves
                                // the flag false, so later disconnects still reconnect
                                // immediately.
                                InstallReferrerManager.referrerReceived = true;
                            }
                        }
                    } catch (Exception e) {
                        // getInstallReferrer can throw RemoteException; the failure is logged and
                        // the connection is still ended below.
                        e.printStackTrace();
                    }
                } else if (responseCode == 1) {
                    Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                } else if (responseCode == 2) {
                    Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                }
                // The connection is ended after every setup result, because the referrer is read
                // only once per connection.
                if (InstallReferrerManager.this.referrerClient != null) {
                    InstallReferrerManager.this.referrerClient.endConnection();
                }
            }

            @Override // com.android.installreferrer.api.InstallReferrerStateListener
            public void onInstallReferrerServiceDisconnected() {
                Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                if (InstallReferrerManager.this.referrerClient != null) {
                    InstallReferrerManager.this.referrerClient.endConnection();
                }
                // Reconnect at once for the first 100 attempts, then every three minutes until 120 attempts
                if (InstallReferrerManager.referrerReceived || InstallReferrerManager.retryCount >= 100) {
                    // Also taken once a referrer has been received: with retryCount 5 and the flag
                    // set, the count becomes 6 and a reconnect is posted three minutes later.
                    InstallReferrerManager.retryCount++;
                    if (InstallReferrerManager.retryCount < 120) {
                        if (InstallReferrerManager.this.runnable == null) {
                            InstallReferrerManager.this.runnable = new Runnable() {

                                @Override // java.lang.Runnable
                                public void run() {
                                    InstallReferrerManager.this.init(context.getApplicationContext());
                                }
                            };
                        }
                        // 180000 ms is three minutes.
                        InstallReferrerManager.handler.postDelayed(InstallReferrerManager.this.runnable, 180000);
                        return;
                    }
                    // From the 120th attempt on, any pending reconnect is cancelled and the task
                    // dropped; since retryCount never drops, retries stop for good.
                    if (InstallReferrerManager.this.runnable != null) {
                        InstallReferrerManager.handler.removeCallbacks(InstallReferrerManager.this.runnable);
                        InstallReferrerManager.this.runnable = null;
                        return;
                    }
                    return;
                }
                InstallReferrerManager.retryCount++;
                // Immediate reconnect, taken only while no referrer is flagged and fewer than 100
                // attempts have been made.
                InstallReferrerManager.this.init(context.getApplicationContext());
            }
        });
    }

    public void setListener(ReferrerListener listener) {
        this.listener = listener;
    }

    /**
     * Reads back the value that handleReferrer committed, using the context returned by
     * ObreFen_2.getContext.
     */
    public String getInstallReferrer() {
        return PrefsHelper.getByKey(ObreFen_2.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
    }

    /**
     * Does nothing when no referrer has been saved or the stored value is empty.
     */
    public void reportSavedReferrer() {
        String installReferrer = getInstallReferrer();
        if (!TextUtils.isEmpty(installReferrer)) {
            reportReferrer(installReferrer);
        }
    }

    /**
     * Exceptions are caught here, so an Analytics failure does not stop handleReferrer from
     * storing the referrer.
     */
    private void reportReferrer(String referrer) {
        try {
            Analytics.sendStringEvent(StringDecoder.decode(new byte[]{}, ""), referrer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parse failures are caught first, so reporting, the commit and the listener callback still
     * run. The listener is copied to a local before the null check, so a concurrent
     * setListener(null) can't cause a null dereference.
     */
    private void handleReferrer(Context context, String referrer) {
        try {
            parseReferrerParams(context, referrer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        reportReferrer(referrer);
        PrefsHelper.putAndCommitKey(context, StringDecoder.decode(new byte[]{}, ""), referrer);
        ReferrerListener currentListener = this.listener;
        if (currentListener != null) {
            currentListener.onReferrer(referrer);
        }
    }

    private void parseReferrerParams(Context context, String referrer) {
        // The referrer is appended after the package name and decoded strings and parsed as a URI,
        // so getQueryParameter can read its key/value pairs.
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, "") + context.getPackageName() + StringDecoder.decode(new byte[]{}, "") + referrer);
        List<String> keys = Arrays.asList(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        // LinkedHashMap keeps entries in key-list order for both the log lines and the tracked
        // map.
        Map<String, String> params = new LinkedHashMap<>();
        for (String key : keys) {
            putQueryParameter(uri, key, params);
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + entry.getKey() + StringDecoder.decode(new byte[]{}, "") + entry.getValue());
        }
        EventTracker.trackMap(context, StringDecoder.decode(new byte[]{}, ""), params);
    }

    /**
     * Missing or empty parameters are skipped; if all five keys are absent, an empty map is still
     * tracked.
     */
    private void putQueryParameter(Uri uri, String key, Map<String, String> map) {
        String value = uri.getQueryParameter(key);
        if (!TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }
}
