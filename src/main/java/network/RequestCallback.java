/*
 * Hears how a Request ended: data, an error code and message, or a throwable.
 */
package network;

public interface RequestCallback {
    void onSuccess(Request request, Response data);

    void onError(Request request, int errorCode, String errorMessage);

    void onFailure(Request request, Throwable throwable, Response response);
}
