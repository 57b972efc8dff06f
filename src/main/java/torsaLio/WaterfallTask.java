/*
 * Base for both tasks. It builds one Target per manager URL, reserving a new weight slot for each,
 * and sorts the targets by their summed past weights so URLs with higher weights come first.
 * Subclasses create requests on the targets, set responded and activeTarget on the first success,
 * and call checkAllFinished, which tells the manager when every target's request ended in ERROR or
 * FAILED.
 */
package torsaLio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class WaterfallTask {
    /**
     * The target whose request succeeded first.
     */
    Target activeTarget;
    protected Target[] targets;
    protected final WaterfallManager manager;
    /**
     * Set by a subclass on its first success.
     */
    protected boolean responded = false;

    WaterfallTask(WaterfallManager manager) {
        this.manager = manager;
    }
    /**
     * One URL with its request, its order data (rank in ParallelTask, index in StaggeredTask) and
     * the weight slot for this run.
     */
    class Target {
        WaterfallRequest request;
        public int rank;
        public int index;
        public WaterfallManager.Weighted weighted;
        public int totalWeight;
        String url;
    }

    public void start() {
        String[] urls = manager.urls;
        List<Target> list = new ArrayList<>();
        for (String url : urls) {
            Target target = new Target();
            target.url = url;
            // The sum is taken before recordWeight adds this run's slot, which starts at 0 anyway.
            target.totalWeight = manager.totalWeight(url);
            target.weighted = manager.recordWeight(url);
            list.add(target);
        }
        // highest total weight first
        Collections.sort(list, new Comparator<Target>() {
            @Override
            public int compare(Target o1, Target o2) {
                int weight1 = o1.totalWeight;
                int weight2 = o2.totalWeight;
                int result = weight1 - weight2;
                if (result > 0) {
                    return -1;
                } else if (result < 0) {
                    return 1;
                }
                return 0;
            }
        });
        targets = new Target[urls.length];
        list.toArray(targets);
    }

    protected void checkAllFinished() {
        int allFailure = 0;
        for (int i = 0; i< targets.length; i++) {
            Target target = targets[i];
            // Cleared targets and those whose request is not yet created are not counted as
            // failed.
            if (target == null || target.request == null)continue;
            if (target.request.getState() == WaterfallRequest.State.ERROR
                    || target.request.getState() == WaterfallRequest.State.FAILED) {
                allFailure ++;
            }
        }
        // The manager is told only when the failed count equals the full target count.
        if (allFailure == targets.length) {
            manager.onAllFailed(this);
        }
    }

    abstract String getName();
}
