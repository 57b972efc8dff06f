package calvoLio;

import org.json.JSONObject;

public interface ResponseHandler {
    void onResponse(Session session, JSONObject response);
}
