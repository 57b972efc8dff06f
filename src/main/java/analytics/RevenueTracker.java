/*
 * Turns purchase reports into revenue events sent through the object returned by
 * ObreFen_2.r392IUr_evvalix(). It also keeps running revenue totals per day since install in
 * preferences through PrefsHelper. A caller gets the single instance, calls init once to read the
 * app's debuggable flag, then passes each purchase's JSON to trackPurchase. trackPurchase parses
 * the revenue and hands positive amounts to trackRevenue, which sends an event at once, adds the
 * amount to the current and later days' totals, and sends each finished day's total once, guarded
 * by a stored flag. hoursSinceInstall records the install time on its first call and picks the day
 * bucket.
 */
package analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.util.Log;

import com.appsflyer.DallaTor_2;
import com.appsflyer.ObreFen_2;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;

import org.json.JSONObject;

import ObreFen.PrefsHelper;

public class RevenueTracker {

    private final String TAG = decoder.StringDecoder.decode(new byte[]{}, "");
    /**
     * Set only by init, so it stays false until init runs, and until then trackRevenue skips its
     * verbose log.
     */
    private boolean debuggable = false;

    /**
     * Preference keys shared by trackRevenue and hoursSinceInstall. The dayN totals are
     * cumulative, so day1Total includes day 0 revenue, and each Sent key flags a total that was
     * already sent.
     */
    private static String installTimeKey = decoder.StringDecoder.decode(new byte[]{}, "");
    private static String day0Total = decoder.StringDecoder.decode(new byte[]{}, "");
    private static String day1Total = decoder.StringDecoder.decode(new byte[]{}, "");
    private static String day2Total = decoder.StringDecoder.decode(new byte[]{}, "");
    private static String day1Sent = decoder.StringDecoder.decode(new byte[]{}, "");
    private static String day2Sent = decoder.StringDecoder.decode(new byte[]{}, "");
    private static String day3Sent = decoder.StringDecoder.decode(new byte[]{}, "");
    public static String firstHoursTotal = decoder.StringDecoder.decode(new byte[]{}, "");

    private static RevenueTracker instance;

    private RevenueTracker() {
    }

    /**
     * Creates the instance on the first call and returns that same one afterwards; the private
     * constructor makes this the only way to get it.
     */
    public static RevenueTracker getInstance() {
        if (instance == null) {
            instance = new RevenueTracker();
        }
        return instance;
    }

    public void init() {
        Context context = ObreFen_2.getContext();
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int applicationFlags = applicationInfo.flags;
        // True only when the app was built debuggable. The result is also kept in the field so
        // trackRevenue can log each amount.
        boolean debuggable = ((applicationFlags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        this.debuggable = debuggable;

        if (debuggable) {
            Log.d(TAG, decoder.StringDecoder.decode(new byte[]{}, ""));
            // Turns on the Facebook SDK's debug mode and app event logging, so sent events show up
            // in the log.
            FacebookSdk.setIsDebugEnabled(true);
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        }
    }

    public void trackPurchase(String rawData) {
        try {
            // Nothing is tracked unless this check passes. The null check below guards the
            // logEvent call in sendEvent, which does not check again.
            if (DallaTor_2.r2eGC4J_evvalix()) {
                if (ObreFen_2.r392IUr_evvalix() == null) {
                    Log.d(TAG, decoder.StringDecoder.decode(new byte[]{}, ""));
                    return;
                }
                // A parse failure, a missing field or a non-numeric value throws and lands in the
                // catch below, so a bad payload is dropped untracked.
                JSONObject j = new JSONObject(rawData);
                double revenue = j.getDouble(decoder.StringDecoder.decode(new byte[]{}, ""));
                Log.d(TAG, decoder.StringDecoder.decode(new byte[]{}, "") + revenue);
                // Zero or negative revenue is ignored and never touches the stored totals. The
                // double is narrowed to float to match the stored values.
                if (revenue > 0) {
                    trackRevenue((float) revenue);
                }
            }
        } catch (Exception ex) {
            // Errors from parsing, preferences or sending are only printed; the caller never sees
            // them.
            ex.printStackTrace();
        }

    }

    private void trackRevenue(float amount) {
        if (debuggable) {
            Log.v(TAG, decoder.StringDecoder.decode(new byte[]{}, "") + amount);
        }
        // Each purchase is sent at once as its own event, before any total changes.
        sendEvent(decoder.StringDecoder.decode(new byte[]{}, ""), amount);

        // Read with a default of 0. While the stored count is 8 or less, the amount also goes into
        // firstHoursTotal.
        int fevnts = PrefsHelper.getByKey(ObreFen_2.getContext(), decoder.StringDecoder.decode(new byte[]{}, ""), 0);
        if (fevnts <= 8) {
            float total = PrefsHelper.getByKey(ObreFen_2.getContext(), firstHoursTotal, 0f) + amount;
            PrefsHelper.putAndCommitKey(ObreFen_2.getContext(), firstHoursTotal, total);
        }
        // Adds the amount to today's total and every later day's, which keeps each total
        // cumulative. Example: 2.0 at hour 5 and 3.0 at hour 30 leave day0Total at 2.0 and both
        // day1Total and day2Total at 5.0.
        if (hoursSinceInstall() < 24) {
            // compute day 0
            float total = PrefsHelper.getByKey(ObreFen_2.getContext(), day0Total, 0f) + amount;
            PrefsHelper.putAndCommitKey(ObreFen_2.getContext(), day0Total, total);

            // compute day 1
            total = PrefsHelper.getByKey(ObreFen_2.getContext(), day1Total, 0f) + amount;
            PrefsHelper.putAndCommitKey(ObreFen_2.getContext(), day1Total, total);

            // compute day 2
            total = PrefsHelper.getByKey(ObreFen_2.getContext(), day2Total, 0f) + amount;
            PrefsHelper.putAndCommitKey(ObreFen_2.getContext(), day2Total, total);
        } else if (hoursSinceInstall() < 48) {
            // compute day 1
            float total = PrefsHelper.getByKey(ObreFen_2.getContext(), day1Total, 0f) + amount;
            PrefsHelper.putAndCommitKey(ObreFen_2.getContext(), day1Total, total);

            // compute day 2
            total = PrefsHelper.getByKey(ObreFen_2.getContext(), day2Total, 0f) + amount;
            PrefsHelper.putAndCommitKey(ObreFen_2.getContext(), day2Total, total);

            // Once day 0 is over, its total can no longer change and is sent once; in the example
            // above, the purchase at hour 30 sends 2.0.
            if (PrefsHelper.getByKey(ObreFen_2.getContext(), day1Sent, false) == false) {
                float revenue = PrefsHelper.getByKey(ObreFen_2.getContext(), day0Total, 0f);
                // The flag is committed before the event goes out, so if sendEvent throws, this
                // total is not sent again on a later purchase.
                PrefsHelper.putAndCommitKey(ObreFen_2.getContext(), day1Sent, true);
                sendEvent(decoder.StringDecoder.decode(new byte[]{}, ""), revenue);
            }

        } else if (hoursSinceInstall() < 72) {
            // compute day 2
            float total = PrefsHelper.getByKey(ObreFen_2.getContext(), day2Total, 0f) + amount;
            PrefsHelper.putAndCommitKey(ObreFen_2.getContext(), day2Total, total);

            if (PrefsHelper.getByKey(ObreFen_2.getContext(), day1Sent, false) == false) {
                float revenue = PrefsHelper.getByKey(ObreFen_2.getContext(), day0Total, 0f);
                PrefsHelper.putAndCommitKey(ObreFen_2.getContext(), day1Sent, true);
                sendEvent(decoder.StringDecoder.decode(new byte[]{}, ""), revenue);
            }

            // After 48 hours day1Total is final and is sent once under its own flag, after the day
            // 0 total if that one was still pending.
            if (PrefsHelper.getByKey(ObreFen_2.getContext(), day2Sent, false) == false) {
                float revenue = PrefsHelper.getByKey(ObreFen_2.getContext(), day1Total, 0f);
                PrefsHelper.putAndCommitKey(ObreFen_2.getContext(), day2Sent, true);
                sendEvent(decoder.StringDecoder.decode(new byte[]{}, ""), revenue);
            }
        } else {
            // From 72 hours on the amount is added to no total; this branch only sends the totals
            // still pending, each once.
            if (PrefsHelper.getByKey(ObreFen_2.getContext(), day1Sent, false) == false) {
                float revenue = PrefsHelper.getByKey(ObreFen_2.getContext(), day0Total, 0f);
                PrefsHelper.putAndCommitKey(ObreFen_2.getContext(), day1Sent, true);
                sendEvent(decoder.StringDecoder.decode(new byte[]{}, ""), revenue);
            }

            if (PrefsHelper.getByKey(ObreFen_2.getContext(), day2Sent, false) == false) {
                float revenue = PrefsHelper.getByKey(ObreFen_2.getContext(), day1Total, 0f);
                PrefsHelper.putAndCommitKey(ObreFen_2.getContext(), day2Sent, true);
                sendEvent(decoder.StringDecoder.decode(new byte[]{}, ""), revenue);
            }

            if (PrefsHelper.getByKey(ObreFen_2.getContext(), day3Sent, false) == false) {
                float revenue = PrefsHelper.getByKey(ObreFen_2.getContext(), day2Total, 0f);
                PrefsHelper.putAndCommitKey(ObreFen_2.getContext(), day3Sent, true);
                sendEvent(decoder.StringDecoder.decode(new byte[]{}, ""),
                        revenue);
            }
        }
    }

    /**
     * Requires the object from ObreFen_2.r392IUr_evvalix() to be non-null, which trackPurchase
     * checks before any call reaches here.
     */
    private void sendEvent(String name, float revenue) {
        Log.v(TAG, decoder.StringDecoder.decode(new byte[]{}, "") + name + decoder.StringDecoder.decode(new byte[]{}, "") + revenue);
        Bundle p = new Bundle();
        // Every event carries the same fixed parameters. The branch below adds one more flag only
        // for two particular event names, matched ignoring case.
        p.putString(decoder.StringDecoder.decode(new byte[]{}, ""), decoder.StringDecoder.decode(new byte[]{}, ""));
        p.putInt(decoder.StringDecoder.decode(new byte[]{}, ""), 1);
        p.putString(decoder.StringDecoder.decode(new byte[]{}, ""), decoder.StringDecoder.decode(new byte[]{}, ""));
        p.putString(decoder.StringDecoder.decode(new byte[]{}, ""), decoder.StringDecoder.decode(new byte[]{}, ""));

        if (decoder.StringDecoder.decode(new byte[]{}, "").equalsIgnoreCase(name)) {
            p.putInt(decoder.StringDecoder.decode(new byte[]{}, ""), 1);
        } else if (decoder.StringDecoder.decode(new byte[]{}, "").equalsIgnoreCase(name)) {
            p.putInt(decoder.StringDecoder.decode(new byte[]{}, ""), 1);
        }
        // The logged value is the revenue times 7.85, so 2.0 is logged as 15.7. The stored totals
        // keep the unscaled amounts.
        ObreFen_2.r392IUr_evvalix().logEvent(name, revenue * 7.85f, p);
    }

    // Stores the current time as install time on the first call.
    private int hoursSinceInstall() {
        // A stored value of 0 means no install time has been recorded yet.
        long firstInstallTime = PrefsHelper.getByKey(ObreFen_2.getContext(), installTimeKey, 0l);
        long now = System.currentTimeMillis();
        // Both times are floored to whole hours since the epoch before subtracting, so the result
        // counts hour boundaries crossed: install at 10:59 and now at 11:01 give 1.
        int hoursSinceInstall = (int) (now / (1000 * 60 * 60));
        int secondsSinceInstall = (int) (firstInstallTime / (1000 * 60 * 60));
        // The call that records the install time reports hour 0, so the purchase that triggered it
        // falls in the day 0 bucket.
        if (firstInstallTime == 0) {
            Log.v(TAG, decoder.StringDecoder.decode(new byte[]{}, ""));
            PrefsHelper.putAndCommitKey(ObreFen_2.getContext(), installTimeKey, now);
            return 0;
        }
        return hoursSinceInstall - secondsSinceInstall;
    }

}
