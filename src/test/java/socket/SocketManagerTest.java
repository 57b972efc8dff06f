/*
 * Starts a GameServer on a free port, gives its address to the app through the game.server
 * property and subscribes to SOCKET_OPENED and SOCKET_MESSAGE on the EventBus. It then launches
 * MainActivity and waits up to 10 s for the socket to open. The tests cover a request and its
 * echoed reply, a server push arriving on the bus, heartbeats, and reconnection after the server
 * restarts on the same port.
 */
package socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.game.MainActivity;
import com.google.gson.reflect.TypeToken;

import com.appsflyer.JsonMapper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import event.EventBus;
import event.EventType;
import gameserver.GameServer;
import valdeTec.Echo;
import valdeTec.Message;
import valdeTec.MessageTypes;
import valdeTec.Response;

/** The app connects to the game server stand-in at start-up. */
@RunWith(RobolectricTestRunner.class)
public class SocketManagerTest {
    private GameServer server;
    /**
     * Blocking queues let the test thread wait, with a timeout, for events that may arrive on
     * other threads.
     */
    private final BlockingQueue<Object> opened = new LinkedBlockingQueue<>();
    private final BlockingQueue<Object> messages = new LinkedBlockingQueue<>();

    @Before
    public void startServerAndApp() throws Exception {
        server = GameServer.start(0);
        System.setProperty("game.server", server.url());
        // The subscriptions are made before MainActivity starts, so the first SOCKET_OPENED cannot
        // be missed.
        EventBus.getInstance().subscribe((type, data) -> opened.add(type), EventType.SOCKET_OPENED);
        EventBus.getInstance().subscribe((type, data) -> messages.add(data), EventType.SOCKET_MESSAGE);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(EventType.SOCKET_OPENED, opened.poll(10, TimeUnit.SECONDS));
    }

    @After
    public void stop() throws Exception {
        SocketManager.getInstance().getClient().recycle();
        server.stop();
        System.clearProperty("game.server");
    }

    @Test
    public void requestGetsItsResponseAndPushesReachTheEventBus() throws Exception {
        ObdeTec.Request request = new ObdeTec.Request();
        request.token = "t-42";
        BlockingQueue<Message> replies = new LinkedBlockingQueue<>();
        // The reply goes to replies::add rather than to the EventBus, and emit's true result is
        // checked before waiting for it.
        assertTrue(SocketApi.getInstance().emit(Echo.c2sEcho, request, replies::add, false));

        Message reply = replies.poll(10, TimeUnit.SECONDS);
        assertEquals(Echo.c2sEcho, reply.type);
        // The reply's content is the JSON of a Response whose data is the request that was sent,
        // so its token must come back as t-42 under the s2cEcho type.
        Response<ObdeTec.Request> echo = JsonMapper.getGson().fromJson(reply.content,
                new TypeToken<Response<ObdeTec.Request>>() {}.getType());
        assertEquals(MessageTypes.s2cEcho, echo.type);
        assertEquals("t-42", echo.data.token);

        // A push with no pending request reaches the EventBus as SOCKET_MESSAGE, with its content
        // unchanged.
        server.push(MessageTypes.updateOrderStatePush, "{\"order\":7}");
        assertEquals("{\"order\":7}", ((Message) messages.poll(10, TimeUnit.SECONDS)).content);
    }

    @Test
    public void heartbeatsKeepItAliveAndItReconnectsAfterTheServerRestarts() throws Exception {
        // Four idle seconds give the client time to send at least one heartbeat, which the server
        // counts.
        Thread.sleep(4000);
        assertTrue(server.heartbeats.get() > 0);
        // The port is kept so the new server listens where the client still points, and a second
        // SOCKET_OPENED within 10 s shows the client reconnected without help.
        int port = server.getPort();
        server.stop();
        server = GameServer.start(port);
        assertEquals(EventType.SOCKET_OPENED, opened.poll(10, TimeUnit.SECONDS));
    }
}
