// Stand-in for the relocated image loader's HTTP model loader (an outside library): fetches a
// URL key's body over HttpURLConnection, with the key's headers.
package model;

import com.appsflyer.glide.load.Options;
import com.appsflyer.glide.load.data.DataFetcher;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Map;

public class HttpUrlLoader implements ModelLoader<UrlKey, InputStream> {
    @Override
    public LoadData<InputStream> getLoadData(UrlKey url, int width, int height, Options options) {
        return new LoadData<>(url, new DataFetcher<InputStream>() {
            private HttpURLConnection conn;

            @Override
            public InputStream loadData() throws IOException {
                conn = (HttpURLConnection) url.toURL().openConnection();
                // Glide's default timeout is 2500 ms.
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                for (Map.Entry<String, String> header : url.getHeaders().getHeaders().entrySet()) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
                int code = conn.getResponseCode();
                // Any 3xx also fails here, as HttpURLConnection follows no cross-protocol
                // redirect; Glide follows up to five redirects itself.
                if (code / 100 != 2) {
                    throw new IOException("HTTP " + code + " for " + url.toURL());
                }
                return conn.getInputStream();
            }

            @Override
            public void cleanup() {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        });
    }

    @Override
    public boolean canHandle(UrlKey url) {
        return true;
    }
}
