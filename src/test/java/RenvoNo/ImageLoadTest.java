/*
 * Encodes a 7 by 5 PNG, writes it to a cache file and serves it from a loopback HttpServer, then
 * loads each source through Glide into a fresh ImageView. Between short sleeps the test runs the
 * main looper's queued work until the drawable appears. It expects a TransitionDrawable, a
 * cross-fade, whose faded-in layer holds a bitmap of the source's size.
 */
package RenvoNo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.appsflyer.glide.Glide;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoadTest {
    @Test
    public void fileAndLoopbackUrlCrossFadeIntoTheView() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        File file = new File(app.getCacheDir(), "icon.png");
        Files.write(file.toPath(), png.toByteArray());

        // Port 0 lets the system choose a free port, which getAddress reports back; a backlog of 0
        // takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/icon.png", exchange -> {
            // The length passed is the PNG's exact size, so the body goes out with a fixed
            // Content-Length rather than chunked.
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png.toByteArray());
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/icon.png";
            for (String model : new String[] {file.getPath(), url}) {
                ImageView view = new ImageView(app);
                Glide.with(app).load(model).into(view);
                // Waits at most 200 rounds of 10 ms, about two seconds, before the assertions look
                // at whatever is shown.
                for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
                    Thread.sleep(10);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                Drawable shown = view.getDrawable();
                assertTrue(model, shown instanceof TransitionDrawable);
                // Layer 1 is the image faded in; a 7 by 5 size shows that the bitmap kept the
                // source's dimensions.
                Bitmap bitmap = ((BitmapDrawable) ((TransitionDrawable) shown).getDrawable(1)).getBitmap();
                assertEquals(7, bitmap.getWidth());
                assertEquals(5, bitmap.getHeight());
            }
        } finally {
            // stop(0) closes the server without waiting for open exchanges, and the finally block
            // runs it even when an assertion fails.
            server.stop(0);
        }
    }
}
