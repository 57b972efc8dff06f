/*
 * Probes a list of targets at once and folds the per-target results into one outcome for a
 * ProbeListener. start copies the targets and calls startProbes, which arms a timeout on a shared
 * handler and launches one test per target. Each test's callback feeds onResult, which counts
 * completions. The counters and the firstReported and finished flags decide whether onFirstSuccess
 * or onAllDone fires, so onAllDone only reports the case where nothing succeeded.
 */
package braveLia;

import com.net.opt.sdk.zsdk.NetConnListener;
import com.net.opt.sdk.zdk.ConnectivityTester;

import java.util.ArrayList;
import java.util.List;

//负责并发探测各目标并分发结果
public class InternetProbe {
    /**
     * After this many milliseconds with no success, timeoutTask ends the run through onAllDone.
     */
    private final long TIMEOUT_MS = 10000;
    private List<com.appsflyer.netopt.netopt.ProbeTarget> targets = null;
    private ProbeListener listener;
    private int total = 0;
    private int completed = 0;
    private long startTime = System.currentTimeMillis();
    private boolean firstReported = false;
    private boolean finished = false;
    private Runnable timeoutTask = null;

    public InternetProbe() {
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                // The timeout does nothing if the run already finished or some target succeeded,
                // so neither case gets a timeout report.
                if (finished) return;
                if (firstReported) return;
                finished = true;
                if (listener != null) {
                    listener.onAllDone(System.currentTimeMillis() - startTime);
                }
            }
        };

    }

    public void start(List<com.appsflyer.netopt.netopt.ProbeTarget> targets, ProbeListener listener) {
        if (!targets.isEmpty()) {
            this.targets = new ArrayList<com.appsflyer.netopt.netopt.ProbeTarget>(targets);
        } else {
            this.targets = null;
        }
        this.listener = listener;
        startProbes();
    }

    private void startProbes() {
        startTime = System.currentTimeMillis();
        // With no targets the run ends at once, reporting onAllDone with roughly zero elapsed time
        // and arming no timeout.
        if (targets == null || targets.isEmpty()) {
            if (listener != null) {
                listener.onAllDone(System.currentTimeMillis() - startTime);
            }
            finished = true;
            return;
        }


        if (timeoutTask != null) {
            com.appsflyer.netopt.netopt.ZalsaTra_2.getInstance().getHandler().postDelayed(timeoutTask, TIMEOUT_MS);
        }

        total = targets.size();
        completed = 0;
        firstReported = false;
        finished = false;
        if (listener != null) {
            listener.onReset();
        }
        for (int i = 0; i < targets.size(); i++) {
            final com.appsflyer.netopt.netopt.ProbeTarget target = targets.get(i);
            if (listener != null) {
                listener.onProbeStart(target);
            }
            final long begin = System.currentTimeMillis();
            ConnectivityTester.INSTANCE.testUrl(target.url, new NetConnListener() {
                @Override
                public void onSuccess(long delay) {
                    // A positive delay counts as success; a zero or negative delay counts as
                    // failure, costed as the wall time since this target started.
                    if (delay > 0) {
                        InternetProbe.this.onResult(target, true, delay);
                    } else {
                        InternetProbe.this.onResult(target, false, System.currentTimeMillis() - begin);
                    }

                }
            });
        }
    }

    private void onResult(com.appsflyer.netopt.netopt.ProbeTarget target, boolean success, long cost) {
        completed++;
        if (success) {
            // Only the first success triggers onFirstSuccess, and not if the timeout already
            // finished the run; later successes still get onProbeSuccess.
            if (!firstReported) {
                firstReported = true;
                if (listener != null && !finished) {
                    listener.onFirstSuccess(target, cost);
                }
            }
            if (listener != null) {
                listener.onProbeSuccess(target, cost);
            }
        } else {
            if (listener != null) {
                listener.onProbeFailure(target, cost);
            }
        }
        // Example with three targets: if all fail, the third result reports onAllDone and cancels
        // the timeout; if any succeeded, onAllDone is skipped.
        if (completed == total) {
            if (listener != null && !firstReported && !finished) {
                listener.onAllDone(System.currentTimeMillis() - startTime);
            }
            finished = true;
            if (timeoutTask != null) {
                com.appsflyer.netopt.netopt.ZalsaTra_2.getInstance().getHandler().removeCallbacks(timeoutTask);
            }
        }
    }

    /**
     * Detaches the listener and cancels the pending timeout, so callbacks that arrive afterwards
     * report nothing.
     */
    public void recycle() {
        finished = true;
        listener = null;
        com.appsflyer.netopt.netopt.ZalsaTra_2.getInstance().getHandler().removeCallbacks(timeoutTask);
        timeoutTask = null;
    }
}
