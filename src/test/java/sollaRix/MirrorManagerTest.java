/*
 * Serves three paths on a local HttpServer that answer after 1000 ms, 300 ms and no delay, then
 * races them through MirrorManager. It checks that the fastest answer wins, that its weight
 * becomes 2 and that PrefsHelper holds that weight as JSON.
 */
package sollaRix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.appsflyer.ObreFen_2;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

import net.HttpResponse;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ObreFen.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class MirrorManagerTest {
    @Test
    public void racePicksTheFastestMirrorAndStoresItsWeight() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ObreFen_2.ZalsaTra(RuntimeEnvironment.getApplication());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached thread pool lets the three handlers sleep at the same time; with no executor
        // set, the server would run them one after another.
        server.setExecutor(Executors.newCachedThreadPool());
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        for (final String name : new String[]{"slow", "medium", "fast"}) {
            final long delay = name.equals("fast") ? 0 : name.equals("medium") ? 300 : 1000;
            server.createContext("/" + name, exchange -> {
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException ignored) {
                }
                // The content length is the name's length, which equals its byte count because the
                // names are ASCII.
                exchange.sendResponseHeaders(200, name.length());
                exchange.getResponseBody().write(name.getBytes());
                exchange.close();
            });
        }
        server.start();
        // A one-element array lets the anonymous listener record the winner, since a captured
        // local must be effectively final.
        final HttpResponse[] won = {null};
        try {
            MirrorManager manager = MirrorManager.getInstance();
            manager.start(new String[]{base + "/slow", base + "/medium", base + "/fast"},
                new MirrorManager.Listener() {
                    @Override public void onSuccess(RaceCall call, HttpResponse response) { won[0] = response; }
                    @Override public void onFailure() {}
                });
            // Polls up to 200 times, 10 ms apart, idling the main looper each time, and takes a
            // nonzero weight for the fast mirror as the sign that the race has finished.
            for (int i = 0; i < 200 && manager.getWeight(base + "/fast") == 0; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("fast", won[0].body);
            assertEquals(2, manager.getWeight(base + "/fast"));
            // The stored JSON maps the fast URL to an array whose first element is 2, the same
            // weight the manager reports.
            JSONObject stored = new JSONObject(PrefsHelper.getByKey(context, "", ""));
            assertEquals(2, stored.getJSONArray(base + "/fast").getInt(0));
        } finally {
            // The server stops even when an assertion fails, which frees its port.
            server.stop(0);
        }
    }
}
