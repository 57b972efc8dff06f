// Stand-in for the network-optimisation engine, which runs over an outside proxy library that can't be
// had here: it takes the activity calls and, when switched on, probes the targets named by
// the setting "netopt.targets" (a system property, comma-separated URLs), logs the reports and counts as used
// once one answers.
package com.appsflyer.netopt.netopt;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import braveLia.ProbeListener;
import braveLia.ProbeManager;

public class ZalsaTra_2 {
    private static final ZalsaTra_2 INSTANCE = new ZalsaTra_2();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean used;

    public static ZalsaTra_2 getInstance() {
        return INSTANCE;
    }

    public Handler getHandler() {
        return handler;
    }

    public boolean isSuccessUsed() {
        return used;
    }

    public void netOpt(int status) {
        used = false;
        ProbeManager.getInstance().recycleAll();
        if (status == 0) {
            return;
        }
        List<ProbeTarget> targets = new ArrayList<>();
        for (String url : System.getProperty("netopt.targets", "").split(",")) {
            if (!url.trim().isEmpty()) {
                targets.add(new ProbeTarget(url.trim()));
            }
        }
        ProbeManager.getInstance().start(targets, new ProbeListener() {
            @Override public void onProbeStart(ProbeTarget target) {}
            @Override public void onProbeSuccess(ProbeTarget target, long responseTime) {
                Log.d("net_opt", "probe success " + target.url + " " + responseTime + " ms");
            }
            @Override public void onProbeFailure(ProbeTarget target, long responseTime) {
                Log.d("net_opt", "probe failure " + target.url + " " + responseTime + " ms");
            }
            @Override public void onAllDone(long totalTime) {
                Log.d("net_opt", "all done, none answered, " + totalTime + " ms");
            }
            @Override public void onFirstSuccess(ProbeTarget target, long responseTime) {
                Log.d("net_opt", "first success " + target.url + " " + responseTime + " ms");
                used = true;
            }
            @Override public void onReset() {}
        });
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityDestroyed(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
