/*
 * Callback handed a socket client session together with the JSON response it received.
 */
package calvoLio;

import org.json.JSONObject;

import client.SocketClient;

public interface ResponseHandler {
    void onResponse(SocketClient session, JSONObject response);
}
