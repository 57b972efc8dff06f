/*
 * Runs one Google reachability test per start call and reports it to a GoogleProbeListener:
 * onStart first, then onSuccess with the reported delay, or onFailure with the elapsed time when
 * the delay is not positive.
 */
package braveLia;

import com.net.opt.sdk.zsdk.NetConnListener;
import com.net.opt.sdk.zdk.ConnectivityTester;

public class GoogleProbe {
    private GoogleProbeListener listener;
    private long startTime = System.currentTimeMillis();

    /**
     * 开始 Google 可达性探测
     */
    public void start(GoogleProbeListener listener) {
        this.listener = listener;
        if (this.listener != null) {
            this.listener.onStart();
        }

        startTime = System.currentTimeMillis();
        ConnectivityTester.INSTANCE.testGoogle(new NetConnListener() {
            @Override
            public void onSuccess(long delay) {
                if (GoogleProbe.this.listener != null) {
                    if (delay > 0) {
                        GoogleProbe.this.listener.onSuccess(delay);

                    } else {
                        // The failure cost is measured from startTime, which start resets just
                        // before the test begins.
                        final long costTime = System.currentTimeMillis() - startTime;
                        GoogleProbe.this.listener.onFailure(costTime);

                    }
                }
            }
        }, false);
    }


}
