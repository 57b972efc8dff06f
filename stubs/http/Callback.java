// Stand-in for the relocated HTTP client's callback (an outside library).
package http;

import java.io.IOException;

public interface Callback {
    void onFailure(Request request, IOException e);

    void onResponse(Request request, Response response) throws IOException;
}
