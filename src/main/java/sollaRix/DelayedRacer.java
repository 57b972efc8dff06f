/*
 * Races mirror URLs one at a time, in descending-weight order. start() launches the top candidate
 * at once, and mRunnable then schedules each next one on the main-thread Handler after a growing
 * delay. The shared callback takes the first success, stops the schedule, cancels every other
 * started call, records a weight for the winner and reports to the MirrorManager. Failures only
 * ask the base class whether every candidate has failed.
 */
package sollaRix;

import net.HttpCall;
import net.HttpCallback;
import net.HttpResponse;

import android.os.Handler;
import android.os.Looper;

import codec.StringCodec;

public class DelayedRacer extends Racer {
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Index of the next candidate to start; it is also stored as that candidate's order.
     */
    private int nextIndex = 0;
    // Starts one candidate at a time, each after a longer delay than the previous one
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (nextIndex > candidates.length - 1) {
                return;
            }

            Candidate candidate = candidates[nextIndex];
            candidate.order = nextIndex;
            candidate.call = new RaceCall(candidate.url, callback);

            // Nothing is posted after the last candidate, so the Handler holds no runnable once
            // all have started.
            if (nextIndex >= candidates.length - 1) {
                return;
            }

            nextIndex++;
            // With nextIndex now k, the wait is k+1 seconds: candidate 1 starts 2 s after
            // candidate 0, and candidate 2 starts another 3 s later.
            mHandler.postDelayed(mRunnable, (nextIndex + 1) * 1000L);
        }
    };

    HttpCallback callback = new HttpCallback() {
        @Override
        public void onSuccess(HttpCall call,
            HttpResponse response) {
            if (finished) {
                return;
            }
            finished = true;

            // Unposts the pending runnable so no later candidate starts after a winner is found.
            mHandler.removeCallbacks(mRunnable);

            for (int i = 0; i < candidates.length; i++) {
                Candidate candidate = candidates[i];
                // Candidates not yet started have no call and are left untouched.
                if (candidate == null || candidate.call == null) {
                    continue;
                }

                if (candidate.call == call) {
                    winner = candidate;
                    if (winner.order != 0) {
                        // A winner started later gets order*3-1, so order 2 gives 5; a winner from
                        // the first slot keeps its new entry's default weight.
                        winner.history.setWeight(winner.order * 3 - 1);
                    }
                } else {
                    candidate.call.cancel();
                    candidates[i] = null;
                }
            }

            manager.saveHistory();

            try {
                if (call instanceof RaceCall) {
                    ((RaceCall) call)
                        .markWinner();
                }
            } catch (Exception e) {
            }

            manager.onRaceSuccess(DelayedRacer.this, (RaceCall) call,
                response);
        }

        @Override
        public void onFailure(HttpCall call,
            int code, String error) {
            checkAllFailed();
        }

        @Override
        public void onError(HttpCall call,
            Throwable t, HttpResponse response) {
            checkAllFailed();
        }
    };

    DelayedRacer(MirrorManager manager) {
        super(manager);
    }

    @Override
    String getName() {
        return StringCodec.decode(new byte[]{}, "");
    }

    @Override
    public void start() {
        super.start();
        mRunnable.run();
    }
}
