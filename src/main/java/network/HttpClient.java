package network;

import java.io.IOException;

import http.Callback;
import http.Request;
import http.Response;

/** Posts and gets over the HTTP client. */
public class HttpClient {
    /** Posts the body and answers the response text, or null when the request fails. */
    public static String post(String url, String body) {
        try {
            Response response = new Request(url, body).execute();
            return response.isSuccessful() ? response.body().string() : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** Gets the url on a background thread and hands the outcome to the callback. */
    public static void enqueue(String url, final Callback callback) {
        final Request request = new Request(url, null);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Response response;
                try {
                    response = request.execute();
                } catch (Exception e) {
                    callback.onFailure(request, e instanceof IOException ? (IOException) e : new IOException(e));
                    return;
                }
                try {
                    callback.onResponse(request, response);
                } catch (IOException e) {
                    callback.onFailure(request, e);
                }
            }
        }).start();
    }
}
