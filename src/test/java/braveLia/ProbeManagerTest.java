/*
 * Tests the network probes. `ProbeManager` probes each `ProbeTarget` URL and reports each success
 * or failure, the first success and "all done", and `checkGoogle` probes the URL set in the
 * `netopt.google` property. The fixtures are a local HTTP server answering 204, a refused port and
 * a socket that never answers. The listener counts results in `results`, and `await` polls while
 * idling the main looper, which delivers the callbacks.
 */
package braveLia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;

import com.appsflyer.netopt.netopt.ProbeTarget;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ProbeManagerTest {
    /**
     * Callbacks that matter to the assertions, in arrival order. `results` counts successes plus
     * failures so that `await` can wait for a number of results.
     */
    private final List<String> events = new ArrayList<>();
    private int results;

    @Test
    public void reportsTheFirstSuccessOrAllDoneAndGoogleThroughTheSetting() throws Exception {
        // Port 0 lets the system choose a free port.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/generate_204", exchange -> {
            SystemClock.sleep(5); // the answer takes 5 ms on the device clock
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        String ok = "http://127.0.0.1:" + server.getAddress().getPort() + "/generate_204";
        // Binding and then closing frees the port, so connections to it are refused.
        ServerSocket closed = new ServerSocket(0);
        String refused = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        closed.close();
        try {
            probe(refused, ok);
            // Compared as sets because both probes run at once, so the order of the failure and
            // the first success is not fixed. When a probe succeeds, no "all done" is expected by
            // the time both have reported.
            assertEquals(new java.util.HashSet<>(Arrays.asList("failure " + refused, "first " + ok)), new java.util.HashSet<>(events));
            events.clear();
            probe(refused);
            // With failures only, the failure comes first and "all done" follows.
            assertEquals(Arrays.asList("failure " + refused, "all done"), events);
            events.clear();
            InternetProbe again = new InternetProbe(); // a probe started a second time reports again
            // `results` is reset on each run so that `await(1)` waits for that run's own result.
            for (int run = 0; run < 2; run++) {
                results = 0;
                again.start(Arrays.asList(new ProbeTarget(ok)), listener());
                await(1);
            }
            assertEquals(Arrays.asList("first " + ok, "first " + ok), events);

            // `checkGoogle` takes its URL from this property; it is cleared in `finally` so it
            // does not reach other tests.
            System.setProperty("netopt.google", ok);
            final long[] google = {0};
            ProbeManager.getInstance().checkGoogle(new GoogleProbeListener() {
                @Override public void onStart() {}
                @Override public void onSuccess(long costTime) { google[0] = costTime; }
                @Override public void onFailure(long costTime) { google[0] = -1; }
            });
            // `google[0]` stays 0 until a callback arrives. Failure sets it to -1, while success
            // sets the cost time, which the server's 5 ms sleep makes positive. The loop polls for
            // up to 500 × 10 ms.
            for (int i = 0; i < 500 && google[0] == 0; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(google[0] > 0);
        } finally {
            System.clearProperty("netopt.google");
            server.stop(0);
        }
    }

    @Test
    @Config(application = Application.class) // the app's own exits 5 s after start on a package-name mismatch
    public void reportsAllDoneOnceAfterTenSecondsWhenNoneHasAnswered() throws Exception {
        // Backlog 1 and no accept: the connection succeeds through the backlog, but no response is
        // ever sent.
        ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        String hanging = "http://127.0.0.1:" + silent.getLocalPort() + "/";
        start(hanging);
        Thread.sleep(300);
        // The real-time sleep lets the probe connect. Then 10 s of looper time fire the "all done"
        // timeout while the probe is still waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(Arrays.asList("all done"), events);
        await(1); // the server never answers: the probe fails when its 8-s read times out
        assertEquals(Arrays.asList("all done", "failure " + hanging), events);
        silent.close();
    }

    private void probe(String... urls) throws InterruptedException {
        start(urls);
        await(urls.length);
    }

    private void start(String... urls) {
        List<ProbeTarget> targets = new ArrayList<>();
        for (String url : urls) targets.add(new ProbeTarget(url));
        // Reset before each start so that results from an earlier run cannot satisfy `await`.
        results = 0;
        ProbeManager.getInstance().start(targets, listener());
    }

    private ProbeListener listener() {
        return new ProbeListener() {
            @Override public void onProbeStart(ProbeTarget target) {}
            @Override public void onProbeSuccess(ProbeTarget target, long time) { results++; }
            @Override public void onProbeFailure(ProbeTarget target, long time) {
                results++;
                events.add("failure " + target.url);
            }
            @Override public void onAllDone(long totalTime) { events.add("all done"); }
            @Override public void onFirstSuccess(ProbeTarget target, long time) {
                events.add("first " + target.url);
            }
            @Override public void onReset() {}
        };
    }

    /**
     * Waits up to about 1000 × 10 ms without failing on timeout; the assertions that follow catch
     * a shortfall.
     */
    private void await(int count) throws InterruptedException {
        for (int i = 0; i < 1000 && results < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
