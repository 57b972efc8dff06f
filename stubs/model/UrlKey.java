// Stand-in for the relocated image loader's URL key (an outside library): a URL and its headers.
package model;

import com.appsflyer.glide.load.Key;

import java.net.MalformedURLException;
import java.net.URL;

public class UrlKey implements Key {
    private final String url;
    private final Headers headers;

    public UrlKey(String url) {
        this(url, Headers.DEFAULT);
    }

    public UrlKey(String url, Headers headers) {
        this.url = url;
        this.headers = headers == null ? Headers.DEFAULT : headers;
    }

    public URL toURL() throws MalformedURLException {
        return new URL(url);
    }

    public Headers getHeaders() {
        return headers;
    }
}
