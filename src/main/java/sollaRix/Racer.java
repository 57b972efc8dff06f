/*
 * Base class for the mirror racers. start() turns the manager's current URLs into candidates, each
 * carrying its summed history weight and a fresh history entry. It then orders them from highest
 * to lowest weight for the subclass to launch. Subclasses share winner and finished, and call
 * checkAllFailed from their failure callbacks.
 */
package sollaRix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class Racer {

    protected Candidate[] candidates;
    protected final MirrorManager manager;
    Candidate winner;
    protected boolean finished = false;

    Racer(MirrorManager manager){
        this.manager = manager;
    }

    public void start() {
        String[] urls = manager.urls;

        List<Candidate> _candidates = new ArrayList<>();

        for (String url : urls) {
            Candidate candidate = new Candidate();
            candidate.url = url;
            // The weight is read before the new entry is added; that entry starts at 0, so the sum
            // would be the same either way.
            candidate.weight = manager.getWeight(url);
            candidate.history = manager.addHistoryEntry(url);

            _candidates.add(candidate);
        }

        //权重从大到小排序
        Collections.sort(_candidates, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareWeights((Candidate)o1, (Candidate)o2);
            }

            public int compareWeights(Candidate w1, Candidate w2) {
                int diff = w1.weight - w2.weight;
                if (diff > 0) {
                    return -1;
                } else if (diff < 0) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });

        candidates = new Candidate[urls.length];
        _candidates.toArray(candidates);
    }

    /**
     * Reports failure only when every slot holds a started call in the FAILED or ERROR state. A
     * null or unstarted slot never counts, so the count cannot reach the array length while any
     * such slot remains.
     */
    protected void checkAllFailed() {
        int failedCount = 0;

        for (int i = 0; i < candidates.length; i++) {
            Candidate candidate = candidates[i];
            if (candidate == null || candidate.call == null) {
                continue;
            }

            if (candidate.call.getState()
                == RaceCall.State.FAILED
                || candidate.call.getState()
                == RaceCall.State.ERROR) {
                failedCount++;
            }
        }

        if (failedCount == candidates.length) {
            manager.onRaceFailed(this);
        }
    }

    abstract String getName();

    class Candidate {
        String url;
        RaceCall call;
        public int weight;
        public int order; //最高0
        public MirrorManager.HistoryEntry history;
        /**
         * The 1-based success position set by ImmediateRacer; it stays 0 while the call has not
         * succeeded.
         */
        public int finishOrder;
    }
}
