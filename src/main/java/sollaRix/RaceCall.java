/*
 * Wraps one OkHttp call made through a single static client. Both OkHttp callbacks go through
 * deliver, which posts to the main looper and runs the result only while the state is still
 * RUNNING. When cancel is also called on the main thread, state changes only there, so whichever
 * of cancel and the posted result runs first is the only one that takes effect.
 */
package sollaRix;

import net.HttpCall;
import net.HttpCallback;
import net.HttpResponse;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

// Requests its URL at once and reports on the main thread: onSuccess for a 2xx answer, onFailure for
// another code, onError when no answer came; nothing once cancelled.
public class RaceCall implements HttpCall {
    public enum State { RUNNING, SUCCESS, FAILED, ERROR, CANCELED }

    /**
     * One client for every call, so all calls share its connection pool and dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Bound to the main looper, so the callback runs on the main thread whatever thread OkHttp
     * answered on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Call call;
    private State state = State.RUNNING;
    private boolean winner;

    /**
     * The request starts inside the constructor with no separate start step, so a result may be
     * posted as soon as construction returns.
     */
    public RaceCall(String url, final HttpCallback callback) {
        call = CLIENT.newCall(new Request.Builder().url(url).build());
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call c, Response response) {
                final int code = response.code();
                String body = null;
                try {
                    // The body is read on OkHttp's thread before posting; a read error is routed
                    // to onFailure and so reaches the callback as onError with no response.
                    body = response.body().string();
                } catch (IOException e) {
                    onFailure(c, e);
                    return;
                }
                final HttpResponse httpResponse = new HttpResponse(code, body);
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        // isSuccessful means a code from 200 to 299; for example a 404 goes to
                        // onFailure with its code and reason phrase.
                        if (response.isSuccessful()) {
                            state = State.SUCCESS;
                            callback.onSuccess(RaceCall.this, httpResponse);
                        } else {
                            state = State.FAILED;
                            callback.onFailure(RaceCall.this, code, response.message());
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call c, final IOException e) {
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        // No response exists on this path, so onError always gets null as its
                        // response.
                        state = State.ERROR;
                        callback.onError(RaceCall.this, e, null);
                    }
                });
            }
        });
    }

    private void deliver(final Runnable result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // State is checked when the posted task runs, not when it is posted, so a cancel
                // that lands in between still suppresses the result.
                if (state == State.RUNNING) {
                    result.run();
                }
            }
        });
    }

    public State getState() {
        return state;
    }

    public void markWinner() {
        winner = true;
    }

    @Override
    public void cancel() {
        // A call that has already finished keeps its final state; only a running call becomes
        // CANCELED.
        if (state == State.RUNNING) {
            state = State.CANCELED;
        }
        // Cancelling a running OkHttp call makes it report onFailure, and deliver then drops that
        // posted error because the state is already CANCELED.
        call.cancel();
    }
}
