// Stand-in for the analytics server, which can't be had here: an HTTP server on loopback that accepts
// what the uploader sends (event batches by POST, server-time requests by GET), keeps every request
// and answers each with an empty JSON object.
package analyticsserver;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AnalyticsServer {
    /** Each request as "METHOD uri" followed, for a POST, by a newline and its body. */
    public final List<String> received = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public AnalyticsServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) > 0; ) body.write(b, 0, n);
            }
            String request = exchange.getRequestMethod() + " " + exchange.getRequestURI();
            received.add(body.size() > 0 ? request + "\n" + body.toString("UTF-8") : request);
            System.out.println("analytics server: " + received.get(received.size() - 1));
            byte[] answer = "{}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    /** The address to give the app in the "analytics.server" system property. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        AnalyticsServer s = new AnalyticsServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("analytics server at " + s.url());
    }
}
