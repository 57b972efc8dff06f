/*
 * Turns ad revenue reports (JSON strings) into Firebase Analytics events. The flow is init, then
 * updateConfig, then onData for each revenue item. onData logs the raw item, then feeds positive
 * revenue through accumulateRevenue. That call keeps a running daily total, a pending payout and
 * one pending amount per multiplier in shared preferences, so the values survive restarts. Events
 * fire when the total crosses a configured threshold or when a pending amount reaches 0.01. Each
 * entry point first checks isEnabled, and nothing is sent to analytics until init has set the
 * analytics handle.
 */
package report;

import static android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.DallaTor_2;
import com.appsflyer.ObreFen_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import ObreFen.PrefsHelper;

public class RevenueReporter {

    private final String TAG = codec.StringCodec.decode(new byte[]{}, "");

    /**
     * Static preference keys for the start of the current day window, the running total, the
     * pending payout, and the prefix that pendingKeyFor puts in front of each multiplier key.
     */
    private static String lastTimeKey = codec.StringCodec.decode(new byte[]{}, "");
    private static String totalKey = codec.StringCodec.decode(new byte[]{}, "");
    private static String pendingKey = codec.StringCodec.decode(new byte[]{}, "");
    private static String eventPrefix = codec.StringCodec.decode(new byte[]{}, "");

    private static RevenueReporter instance;

    private RevenueReporter() {
    }

    public static RevenueReporter getInstance() {
        if (instance == null)
            instance = new RevenueReporter();
        return instance;
    }

    private FirebaseAnalytics analytics = null;
    /**
     * Maps a decoded event key to the factor that flushPending multiplies each revenue amount by
     * before adding it to that key's pending balance.
     */
    private final Map<String, Double> paramsByEvent = new HashMap<>();


    /**
     * Must run before any reporting, because it sets the analytics handle and the debuggable flag.
     * Until then, every event method returns early, although the preference totals still change.
     */
    public void init() {
        analytics = FirebaseAnalytics.getInstance(ObreFen_2.getContext());
        debuggable = (0 != (ObreFen_2.getContext().getApplicationInfo().flags & FLAG_DEBUGGABLE));
        paramsByEvent.put(codec.StringCodec.decode(new byte[]{}, ""), 0.9d);
        paramsByEvent.put(codec.StringCodec.decode(new byte[]{}, ""), 0.8d);
        paramsByEvent.put(codec.StringCodec.decode(new byte[]{}, ""), 0.7d);
        paramsByEvent.put(codec.StringCodec.decode(new byte[]{}, ""), 0.6d);
        paramsByEvent.put(codec.StringCodec.decode(new byte[]{}, ""), 0.5d);
    }

    private String currentConfig = "";

    /**
     * Ignores empty input and one decoded constant. Otherwise it stores the config, which also
     * enables onData, and parses the five thresholds from it.
     */
    public void updateConfig(String config) {
        if (!isEnabled())
            return;

        if (debuggable) {
            Log.v(TAG, codec.StringCodec.decode(new byte[]{}, "") + config);
        }
        if (TextUtils.isEmpty(config) || TextUtils.equals(config, codec.StringCodec.decode(new byte[]{}, ""))) {
            return;
        }
        currentConfig = config;
        parseThresholds(config);
    }

    /**
     * The raw item is logged before the enabled check, so it reaches analytics even when
     * accumulation is off. Accumulation also waits until a non-empty config has been stored.
     */
    public void onData(String data) {
        logRaw(data);
        if (!isEnabled())
            return;

        if (TextUtils.isEmpty(currentConfig)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(data);
            // getDouble throws when the field is missing or not numeric; the catch below then
            // drops the item. Zero and negative amounts are skipped.
            double revenueDouble = object.getDouble(codec.StringCodec.decode(new byte[]{}, ""));
            if (revenueDouble > 0) {
                accumulateRevenue(revenueDouble);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies six fields into a Bundle with optString and optDouble. Missing fields therefore
     * become an empty string or NaN instead of failing, and only malformed JSON is caught.
     */
    private void logRaw(String data) {
        try {
            if (null == analytics) {
                return;
            }
            JSONObject object = new JSONObject(data);
            Bundle bundle = new Bundle();
            bundle.putString(codec.StringCodec.decode(new byte[]{}, ""), object.optString(codec.StringCodec.decode(new byte[]{}, "")));
            bundle.putString(codec.StringCodec.decode(new byte[]{}, ""), object.optString(codec.StringCodec.decode(new byte[]{}, "")));
            bundle.putString(codec.StringCodec.decode(new byte[]{}, ""), object.optString(codec.StringCodec.decode(new byte[]{}, "")));
            bundle.putString(codec.StringCodec.decode(new byte[]{}, ""), object.optString(codec.StringCodec.decode(new byte[]{}, "")));
            bundle.putDouble(codec.StringCodec.decode(new byte[]{}, ""), object.optDouble(codec.StringCodec.decode(new byte[]{}, "")));
            bundle.putString(codec.StringCodec.decode(new byte[]{}, ""), object.optString(codec.StringCodec.decode(new byte[]{}, "")));
            analytics.logEvent(codec.StringCodec.decode(new byte[]{}, ""), bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isEnabled() {
        return DallaTor_2.CvPb6Hf_evvalix();
    }

    /**
     * The five thresholds start at 0.0. The running total never goes below zero, so the check
     * before < 0.0 is never true, and no threshold event fires until parseThresholds succeeds.
     */
    private double[] thresholds = new double[5];

    // Thresholds are stored in reverse order of how they are read from the config.
    private void parseThresholds(String config) {
        if (!isEnabled())
            return;

        // All five values are read before any is assigned. A missing key throws before the array
        // changes, so the previous thresholds stay in place.
        try {
            JSONObject jsonObject = new JSONObject(config);
            double value0 = jsonObject.getDouble(codec.StringCodec.decode(new byte[]{}, ""));
            double value1 = jsonObject.getDouble(codec.StringCodec.decode(new byte[]{}, ""));
            double value2 = jsonObject.getDouble(codec.StringCodec.decode(new byte[]{}, ""));
            double value3 = jsonObject.getDouble(codec.StringCodec.decode(new byte[]{}, ""));
            double value4 = jsonObject.getDouble(codec.StringCodec.decode(new byte[]{}, ""));
            thresholds[0] = value4;
            thresholds[1] = value3;
            thresholds[2] = value2;
            thresholds[3] = value1;
            thresholds[4] = value0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Returns true once at least a full day has passed, moving the stored start forward by whole days.
    private static boolean shouldReport() {
        long lastTime = PrefsHelper.getByKey(ObreFen_2.getContext(),
                lastTimeKey, 0L);
        long currentTime = System.currentTimeMillis();
        // Compares whole hours since the epoch. For example, a stored hour of 100 and a current
        // hour of 150 give diff 50 and hours 48. The stored start then moves to hour 148, and the
        // remaining 2 hours count toward the next day.
        int lastHour = (int) (lastTime / (60 * 60 * 1000));
        int currentHour = (int) (currentTime / (60 * 60 * 1000));
        int diff = (currentHour - lastHour);

        if (diff >= 24) {
            int hours = (diff / 24) * 24;
            // The first call finds no stored start (0L). The hour difference is then huge, so it
            // starts the window at the current time and reports a reset.
            if (0 == lastTime) {
                lastTime = currentTime;
            } else {
                lastTime += hours * 60 * 60 * 1000L;
            }
            PrefsHelper.putAndCommitKey(ObreFen_2.getContext(), lastTimeKey,
                    lastTime);
            return true;
        }
        return false;
    }

    private boolean debuggable = false;

    private void accumulateRevenue(double revenue) {
        if (!isEnabled())
            return;

        if (debuggable) {
            Log.v(TAG, codec.StringCodec.decode(new byte[]{}, "") + revenue);
        }

        // A new day window clears the total, the payout balance and every per-multiplier balance
        // before this revenue is added, so the amount counts toward the new day.
        if (shouldReport()) {
            Log.v(TAG, codec.StringCodec.decode(new byte[]{}, ""));
            PrefsHelper.putAndCommitKey(ObreFen_2.getContext(), totalKey, 0f);
            PrefsHelper.putAndCommitKey(ObreFen_2.getContext(), pendingKey, 0f);
            Set<String> keys = paramsByEvent.keySet();
            for (String key : keys) {
                PrefsHelper.putAndCommitKey(ObreFen_2.getContext(), pendingKeyFor(key),
                        0f);
            }
        }
        addToTotal(revenue);
        accumulatePending(revenue);
        flushPending(revenue);
    }

    /**
     * Stores the sum as a float, so small amounts lose precision over time. It passes the old and
     * new totals on so that the threshold check sees exactly this step.
     */
    private void addToTotal(double revenue) {
        float totalFloat = PrefsHelper.getByKey(ObreFen_2.getContext(),
                totalKey, 0f);
        double before = totalFloat;
        totalFloat = (float) (revenue + before);
        PrefsHelper.putAndCommitKey(ObreFen_2.getContext(), totalKey, totalFloat);
        logThresholdCrossed(before, totalFloat);
    }

    private void accumulatePending(double revenue) {
        float pendingFloat = PrefsHelper.getByKey(ObreFen_2.getContext(),
                pendingKey, 0f);
        double current = pendingFloat;
        current += revenue;
        pendingFloat = (float) current;
        if (debuggable) {
            Log.v(TAG, codec.StringCodec.decode(new byte[]{}, "") + pendingFloat);
        }
        // Amounts below 0.01 are carried over. For example, 0.004 + 0.003 = 0.007 is stored; the
        // next 0.004 makes 0.011, which is logged as one payout event, and the balance resets to
        // 0.
        if (pendingFloat >= 0.01f) {
            logPayout(pendingFloat);
            PrefsHelper.putAndCommitKey(ObreFen_2.getContext(), pendingKey, 0f);
        } else {
            PrefsHelper.putAndCommitKey(ObreFen_2.getContext(), pendingKey, pendingFloat);
        }
    }

    /**
     * The parameter is the raw revenue amount, scaled per key by its multiplier. For example, with
     * a factor of 0.5, two items of 0.015 add 0.0075 each. The first leaves 0.0075 pending; the
     * second reaches 0.015 and fires that key's event.
     */
    private void flushPending(double ratio) {
        if (null == analytics)
            return;
        Set<Map.Entry<String, Double>> entries = paramsByEvent.entrySet();
        for (Map.Entry<String, Double> entry : entries) {
            try {
                String key = entry.getKey();
                double param = entry.getValue();
                String keyFor = pendingKeyFor(key);
                float pendingFloat = PrefsHelper.getByKey(ObreFen_2.getContext(),
                        keyFor, 0f);
                double current = pendingFloat;
                current += param * ratio;
                pendingFloat = (float) current;
                if (debuggable) {
                    Log.v(TAG, codec.StringCodec.decode(new byte[]{}, "") + pendingFloat);
                }
                if (pendingFloat >= 0.01f) {
                    Bundle bundle = new Bundle();
                    bundle.putDouble(codec.StringCodec.decode(new byte[]{}, ""), pendingFloat);
                    bundle.putString(codec.StringCodec.decode(new byte[]{}, ""), codec.StringCodec.decode(new byte[]{}, ""));
                    analytics.logEvent(eventName(codec.StringCodec.decode(new byte[]{}, "") + key), bundle);
                    if (debuggable) {
                        Log.v(TAG, codec.StringCodec.decode(new byte[]{}, "") + key);
                    }
                    PrefsHelper.putAndCommitKey(ObreFen_2.getContext(), keyFor, 0f);
                } else {
                    PrefsHelper.putAndCommitKey(ObreFen_2.getContext(), keyFor, pendingFloat);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private String pendingKeyFor(String keyPrefix) {
        return eventPrefix + keyPrefix;
    }

    /**
     * Fires once for each threshold that lies in the range before < t <= current. A single large
     * amount can cross several thresholds and log several events in one call. Because the total
     * only resets daily, each threshold fires at most once per day.
     */
    private void logThresholdCrossed(double before, double current) {
        if (null == analytics)
            return;

        for (int i = 0; i < thresholds.length; i++) {
            if ((before < thresholds[i]) && (current >= thresholds[i])) {
                Bundle bundle = new Bundle();
                bundle.putDouble(codec.StringCodec.decode(new byte[]{}, ""), thresholds[i]);
                bundle.putString(codec.StringCodec.decode(new byte[]{}, ""), codec.StringCodec.decode(new byte[]{}, ""));
                String event;
                // Index 0 holds the last config value read, so case 0 names the event for that
                // value. Any index of 4 or above falls to the default name.
                switch (i) {
                    case 0:
                        event = codec.StringCodec.decode(new byte[]{}, "");
                        break;
                    case 1:
                        event = codec.StringCodec.decode(new byte[]{}, "");
                        break;
                    case 2:
                        event = codec.StringCodec.decode(new byte[]{}, "");
                        break;
                    case 3:
                        event = codec.StringCodec.decode(new byte[]{}, "");
                        break;
                    default:
                        event = codec.StringCodec.decode(new byte[]{}, "");
                        break;
                }
                analytics.logEvent(eventName(event), bundle);
                if (debuggable) {
                    Log.v(TAG, codec.StringCodec.decode(new byte[]{}, "") + event);
                }
            }
        }
    }

    /**
     * Sends one event with the accumulated payout amount. accumulatePending resets the stored
     * balance right after this call, even if the event was skipped because analytics is null.
     */
    private void logPayout(double revenue) {
        if (null == analytics)
            return;
        Bundle bundle = new Bundle();
        bundle.putDouble(codec.StringCodec.decode(new byte[]{}, ""), revenue);
        bundle.putString(codec.StringCodec.decode(new byte[]{}, ""), codec.StringCodec.decode(new byte[]{}, ""));

        String event = codec.StringCodec.decode(new byte[]{}, "");

        analytics.logEvent(eventName(event), bundle);

        if (debuggable) {
            Log.v(TAG, codec.StringCodec.decode(new byte[]{}, ""));
        }
    }

    /**
     * Every event name is built from the value returned by DallaTor_2.DallaTor(), then a decoded
     * separator, then the given suffix.
     */
    private String eventName(String suffix) {
        return DallaTor_2.DallaTor() + codec.StringCodec.decode(new byte[]{}, "") + suffix;
    }
}
