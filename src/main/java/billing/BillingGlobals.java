/*
 * Static state shared across the billing package: the activity, the listener and an evaluation id.
 */
package billing;

import android.app.Activity;

public class BillingGlobals {
    static Activity activity;
    static BillingListener callback;
    public static String evaluationId;
}
