package client;

import valdeTec.Message;

/** Gets the response to a request sent through socket.SocketApi.emit. */
public interface ResponseCallback {
    void onResult(Message message);
}
