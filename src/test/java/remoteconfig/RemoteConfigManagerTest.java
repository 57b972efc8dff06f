/*
 * Starts a GameServer on a free port, points the app at it through the game.server system property
 * and launches MainActivity. It then checks two things the server drives: a pushed remote config,
 * read back through SdkManager's typed lookups, and the server's clock, read through getDuration.
 * Every wait goes through await, which runs the main looper between polls so main-thread work can
 * proceed while the test waits.
 */
package remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.android.game.MainActivity;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import gameserver.GameServer;
import sdk.SdkManager;
import socket.SocketManager;

/** The app's remote config, and server clock, against the game server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigManagerTest {
    private GameServer server;

    @Before
    public void startServerAndApp() throws Exception {
        // Port 0 lets the system pick a free port, and url() then gives its address.
        server = GameServer.start(0);
        // With the server's clock five hours ahead, getDuration should end up about 5 h above the
        // local time once it has synced.
        server.clockOffsetMillis = TimeUnit.HOURS.toMillis(5);
        System.setProperty("game.server", server.url());
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void stop() throws Exception {
        // The socket client is recycled before the server stops and the property is cleared, so no
        // connection or address carries over into the next test.
        SocketManager.getInstance().getClient().recycle();
        server.stop();
        System.clearProperty("game.server");
    }

    @Test
    public void pushedConfigAnswersTheLookups() throws Exception {
        // A push sent before any client has connected would reach no one, so the test first waits
        // for a connection.
        await(() -> server.getConnections().size() > 0);
        server.push("", "{\"data\":{\"configId\":\"7\",\"remoteConfig\":{\"values\":{\"sound\":true,\"legacy_flag\":1,\"muted\":\"false\",\"title\":\"spring\",\"speed\":1.5},\"dispatchConfig\":{\"slot\":2}}}}");
        // The config has arrived once ConfigDispatcher holds dispatchConfig; its slot of 2 comes
        // back as 2.0 because the number is read as a double.
        await(() -> dispatch.ConfigDispatcher.getInstance().getConfig().equals("{\"slot\":2.0}"));
        assertTrue(SdkManager.getInstance().getBooleanValue("sound", false));
        // legacy_flag is the number 1 and still reads as true, and muted below is the string
        // "false" and reads as false, so getBooleanValue accepts more than JSON booleans.
        assertTrue(SdkManager.getInstance().getBooleanValue("legacy_flag", false));
        assertFalse(SdkManager.getInstance().getBooleanValue("muted", true));
        assertEquals("spring", SdkManager.getInstance().getStringValue("title", "none"));
        assertEquals(1.5f, SdkManager.getInstance().getNumberValue("speed", 0f), 0f);
        // A key missing from the config gives false from getEnableFunc and the caller's default
        // from getStringValue.
        assertFalse(SdkManager.getInstance().getEnableFunc("missing"));
        assertEquals("none", SdkManager.getInstance().getStringValue("missing", "none"));
    }

    @Test
    public void serverTimeFollowsTheServersClock() throws Exception {
        // Before any time sync, getDuration tracks the local clock to within 2 s.
        assertTrue(Math.abs(SdkManager.getInstance().getDuration() - System.currentTimeMillis()) < 2000);
        // what the manager's timer sends every 6 s (the test can't run the looper that far: the app's start
        // checks, whose hidden strings are empty, exit 5 s after the start)
        await(() -> socket.SocketApi.getInstance().send(new requests.TimeRequest()));
        // The reply moves getDuration onto the server's clock: 5 h ahead, less 2 s of slack for
        // the round trip and the polling.
        await(() -> SdkManager.getInstance().getDuration() - System.currentTimeMillis() > TimeUnit.HOURS.toMillis(5) - 2000);
    }

    /**
     * Polls up to 500 times, idling the main looper and sleeping 20 ms each round (about 10 s in
     * all), then asserts, so a condition that never holds fails the test instead of hanging it.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
