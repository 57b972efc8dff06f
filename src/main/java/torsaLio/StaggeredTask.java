/*
 * Starts requests one after another on the main thread, each later one after a longer delay, and
 * stops at the first success. That success stops any further scheduling, cancels and clears every
 * other target, gives the winner a weight from its position, saves the weights and reports to the
 * manager. Errors and failures only check whether every target's request has failed.
 */
package torsaLio;

import network.Request;
import network.RequestCallback;
import network.Response;
import strings.StringDecoder;

import android.os.Handler;
import android.os.Looper;

public class StaggeredTask extends WaterfallTask{

    /**
     * Bound to the main looper, so the scheduled runnable and its request creation run on the main
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Position in the sorted targets of the next request to create.
     */
    private int nextIndex = 0;
    @Override
    String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    RequestCallback callback = new RequestCallback() {
        @Override
        public void onSuccess(Request request, Response data) {
            // Any success after the first is ignored.
            if (responded) {
                return;
            }
            responded = true;
            // Removing the pending runnable keeps targets not yet started from being started after
            // a winner exists.
            mHandler.removeCallbacks(mRunnable);
            for (int i = 0; i < targets.length; i++) {
                Target target = targets[i];
                if (target == null || target.request == null) {
                    continue;
                }
                if (target.request == request) {
                    activeTarget = target;
                    // The first target keeps weight 0; a winner at index 2 gets 2*3-1 = 5.
                    if (target.index!=0) {
                        target.weighted.setWeight(target.index * 3 - 1);
                    }
                } else {
                    target.request.cancel();
                    // Cleared so checkAllFinished and later passes skip these targets.
                    targets[i] = null;
                }
            }
            manager.save();
            try {
                if (request instanceof WaterfallRequest) {
                    ((WaterfallRequest) request).markSelected();
                }
            }catch (Exception e) {
            }
            manager.onTaskLoaded(StaggeredTask.this, (WaterfallRequest) request, data);
        }

        @Override
        public void onError(Request request, int errorCode, String errorMessage) {
            checkAllFinished();
        }

        @Override
        public void onFailure(Request request, Throwable throwable, Response response) {
            checkAllFinished();
        }
    };

    StaggeredTask(WaterfallManager manager) {
        super(manager);
    }

    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Also stops at once when there are no targets, since 0 > -1.
            if (nextIndex > targets.length - 1) {
                return;
            }
            Target target = targets[nextIndex];
            target.index = nextIndex;
            target.request = new WaterfallRequest(target.url, callback);
            // After the last target no further run is scheduled.
            if (nextIndex >= targets.length - 1) {
                return;
            }
            nextIndex ++;
            // the next request starts after a delay that grows with its position
            mHandler.postDelayed(mRunnable, 1000 * (nextIndex + 1));
        }
    };

    @Override
    public void start() {
        super.start();
        // The first request is created at once on the calling thread; the rest follow through the
        // handler.
        mRunnable.run();
    }
}
