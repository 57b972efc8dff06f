/*
 * Receives one outcome of an HttpCall: success, a failing code, or no answer.
 */
package net;

public interface HttpCallback {
    void onSuccess(HttpCall call, HttpResponse response);

    void onFailure(HttpCall call, int code, String error);

    void onError(HttpCall call, Throwable t, HttpResponse response);
}
