/*
 * Sends a request to every URL at once and treats the first success as the winner, which is passed
 * to the manager. Each success gets a rank that rises in order of arrival. Once a winner is known
 * and at most one request is still loading, updateState runs a single time: it rewrites the
 * weights of ranked targets, cancels every request but the winner's, and saves the weights. Errors
 * and failures also run updateState and then checkAllFinished, so the manager hears when all
 * requests failed. WaterfallTask.start must build and sort the targets before requests are created
 * here.
 */
package torsaLio;

import network.Request;
import network.RequestCallback;
import network.Response;
import strings.StringDecoder;

import androidx.annotation.Nullable;

public class ParallelTask extends WaterfallTask{

    /**
     * Raised on each successful response, not on errors; updateState subtracts it when it computes
     * new weights.
     */
    private int failureCount;
    /**
     * Makes updateState write weights and cancel requests at most once per task.
     */
    private boolean stateUpdated;
    /**
     * Counts successes in order of arrival, so the first success gets rank 1, the next rank 2, and
     * so on.
     */
    private int rankCounter = 0;

    @Override
    String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    ParallelTask(WaterfallManager manager) {
        super(manager);
    }

    RequestCallback callback = new RequestCallback() {
        @Override
        public void onSuccess(Request request, Response data) {
            for (int i = 0; i< targets.length; i++) {
                Target target = targets[i];
                if (target==null || target.request == null)continue;
                // The target is found by comparing the request reference with the one created for
                // it in start.
                if (target.request == request) {
                    failureCount++;
                    target.rank = ++rankCounter;
                    // Only the first success reaches the manager; later successes still get a rank
                    // and so still affect weights.
                    if (!responded) {
                        responded = true;
                        activeTarget = target;
                        try {
                            if (request instanceof WaterfallRequest) {
                                ((WaterfallRequest) request).markSelected();
                            }
                        }catch (Exception e) {
                        }
                        // Requests are created as WaterfallRequest in start, so this cast holds
                        // for any request that matched a target.
                        manager.onTaskLoaded(ParallelTask.this, (WaterfallRequest) request, data);
                    }
                }
            }
            updateState();
        }
        @Override
        public void onError(Request request, int errorCode, String errorMessage) {
            updateState();
            checkAllFinished();
        }

        @Override
        public void onFailure(Request request, Throwable throwable, @Nullable Response response) {
            updateState();
            checkAllFinished();
        }
    };

    private void updateState() {
        if (stateUpdated) {
            return;
        }
        int loading = 0;
        for (Target target : targets) {
            if (target.request.getState() == WaterfallRequest.State.LOADING) {
                loading++;
            }
        }
        // wait until a winner is known and at most one request is still loading, or none is
        if ((!responded || loading > 1) && loading != 0) {
            return;
        }
        stateUpdated = true;
        for (Target target : targets) {
            // With 3 targets after two successes (failureCount 2), rank 1 gets 3*2-1-2-1 = 2 and
            // rank 2 gets 1; a target with rank 0 or rank equal to the target count keeps the 0
            // weight it got from recordWeight.
            if (target.rank != 0 && target.rank != targets.length) {
                target.weighted.setWeight(targets.length * 2 - target.rank - failureCount - 1);
            }
            if (target == activeTarget) {
                continue;
            }
            // Only the winner's request is left alone; all others are cancelled, including those
            // already finished.
            target.request.cancel();
        }
        manager.save();
    }

    @Override
    public void start() {
        super.start();
        for (Target target : targets) {
            // All targets share one callback, which tells them apart by request reference.
            target.request = new WaterfallRequest(target.url, callback);
        }
    }
}
