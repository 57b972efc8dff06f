/*
 * Adapts RaceCall's HttpCallback outcomes to RequestCallback and rewraps the call and response in
 * this package's types. A non-2xx code arrives as onError with the code and message. A transport
 * error arrives as onFailure with the throwable and a null response.
 */
package torsaLio;

import net.HttpCall;
import net.HttpCallback;
import net.HttpResponse;
import network.Request;
import network.RequestCallback;
import network.Response;

import sollaRix.RaceCall;

// The twin of sollaRix.RaceCall under this package's names; the request itself is a RaceCall.
public class WaterfallRequest implements Request {
    /**
     * The constants are declared in the same order as RaceCall.State because getState maps by
     * ordinal; for example RUNNING at 0 becomes LOADING. Reordering either enum changes the
     * mapping.
     */
    public enum State { LOADING, SUCCESS, FAILED, ERROR, CANCELED }

    private final RaceCall call;

    public WaterfallRequest(String url, final RequestCallback callback) {
        call = new RaceCall(url, new HttpCallback() {
            @Override
            public void onSuccess(HttpCall c, HttpResponse response) {
                // Only the code and body are copied into the new Response.
                callback.onSuccess(WaterfallRequest.this, new Response(response.code, response.body));
            }

            @Override
            public void onFailure(HttpCall c, int code, String error) {
                callback.onError(WaterfallRequest.this, code, error);
            }

            @Override
            public void onError(HttpCall c, Throwable t, HttpResponse response) {
                callback.onFailure(WaterfallRequest.this, t, null);
            }
        });
    }

    public State getState() {
        return State.values()[call.getState().ordinal()];
    }

    public void markSelected() {
        call.markWinner();
    }

    @Override
    public void cancel() {
        call.cancel();
    }
}
