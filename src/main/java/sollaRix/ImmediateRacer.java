/*
 * Starts a call for every candidate at the same moment and crowns whichever succeeds first,
 * reporting it to the MirrorManager at once. Each success is numbered in finishing order.
 * updateState runs after every result and settles the race a single time: it writes weights into
 * the candidates' history entries, cancels the non-winners and saves history. Failures also
 * trigger the all-failed check in Racer.
 */
package sollaRix;

import net.HttpCall;
import net.HttpCallback;
import net.HttpResponse;

import androidx.annotation.Nullable;

import codec.StringCodec;

public class ImmediateRacer extends Racer {
    private int finishCounter = 0;
    /**
     * Set once the weights have been written, so later callbacks, including those caused by the
     * cancels, leave the history alone.
     */
    private boolean settled;
    private int successCount;

    HttpCallback callback = new HttpCallback() {
        @Override
        public void onSuccess(HttpCall call,
            HttpResponse response) {
            for (int i = 0; i < candidates.length; i++) {
                Candidate candidate = candidates[i];
                if (candidate == null || candidate.call == null) {
                    continue;
                }

                if (candidate.call == call) {
                    successCount++;
                    // Successes are numbered from 1; 0 means the call never succeeded.
                    candidate.finishOrder = ++finishCounter;
                    if (!finished) {
                        finished = true;
                        winner = candidate;

                        try {
                            ((RaceCall) call)
                                .markWinner();
                        } catch (Exception e) {
                        }

                        manager.onRaceSuccess(
                            ImmediateRacer.this,
                            (RaceCall) call, response);
                    }
                }
            }

            // Runs after the loop so that successCount already includes this call.
            updateState();
        }

        @Override
        public void onFailure(HttpCall call,
            int code, String error) {
            updateState();
            checkAllFailed();
        }

        @Override
        public void onError(HttpCall call,
            Throwable e, @Nullable HttpResponse response) {
            updateState();
            checkAllFailed();
        }
    };

    @Override
    String getName() {
        return StringCodec.decode(new byte[]{}, "");
    }

    ImmediateRacer(MirrorManager manager) {
        super(manager);
    }

    private void updateState() {
        if (settled) {
            return;
        }
        int runningCount = 0;
        for (Candidate candidate : candidates) {
            if (candidate.call.getState()
                == RaceCall.State.RUNNING) {
                runningCount++;
            }
        }
        
        // Settle once a winner exists and at most one call is still running, or nothing runs any more
        if ((finished && runningCount <= 1)
            || runningCount == 0) {
            settled = true;

            for (Candidate candidate : candidates) {
                if (candidate.finishOrder != 0
                    && candidate.finishOrder != candidates.length) {
                    // The weight is 2n - finishOrder - successCount - 1. With 3 candidates and 2
                    // successes, the first finisher gets 2 and the second gets 1. Failed or
                    // unfinished candidates, and a finisher numbered n, keep their entry's default
                    // weight.
                    candidate.history.setWeight(
                        candidates.length
                        * 2
                        - candidate.finishOrder
                        - successCount
                        - 1);
                }

                if (candidate != winner) {
                    candidate.call.cancel();
                }
            }

            manager.saveHistory();
        }
    }

    @Override
    public void start() {
        super.start();

        for (int i = 0; i < candidates.length; i++) {
            Candidate candidate = candidates[i];
            candidate.call = new RaceCall(candidate.url,
                callback);
        }
    }
}
