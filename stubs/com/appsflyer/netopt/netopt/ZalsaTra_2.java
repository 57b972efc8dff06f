// Stand-in for the network-optimisation engine, which runs over an outside proxy library that can't be
// had here: it follows the activity it is told about and starts nothing.
package com.appsflyer.netopt.netopt;

import android.app.Activity;
import android.content.Intent;

public class ZalsaTra_2 {
    private static final ZalsaTra_2 INSTANCE = new ZalsaTra_2();
    private Activity activity;

    public static ZalsaTra_2 RCvTvJa_evvalix() {
        return INSTANCE;
    }

    public void onActivityStarted(Activity activity) {
        this.activity = activity;
    }

    public void onActivityResumed(Activity activity) {
        this.activity = activity;
    }

    public void onActivityDestroyed(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
