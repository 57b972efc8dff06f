package listener;

import protocol.Packet;

/** Gets the response to a request, or a message the server pushes on a route. */
public interface AckCallback {
    void onResponse(Packet.Response response);
}
