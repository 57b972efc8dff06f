// Stand-in for the game server, which can't be had here (its address is hidden): a WebSocket server
// on loopback speaking the app's socket protocol (protocol.Packet, calvoLio.Protocol). It answers the
// hand-shake with its code, each heartbeat with a heartbeat, each request by its route from the
// request it got, and pushes messages to every hand-shaken client.
package gameserver;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONObject;

import calvoLio.Protocol;
import protocol.Packet;
import valdeTec.Echo;
import valdeTec.MessageTypes;
import valdeTec.Response;

public class GameServer extends WebSocketServer {
    /** How many heartbeats the server has answered. */
    public final AtomicInteger heartbeats = new AtomicInteger();
    private final Set<WebSocket> sessions = ConcurrentHashMap.newKeySet();
    private final CountDownLatch started = new CountDownLatch(1);

    /** Starts a server on the port (0: any free one) and returns once it listens. */
    public static GameServer start(int port) throws InterruptedException {
        GameServer server = new GameServer(port);
        server.start();
        server.started.await();
        return server;
    }

    private GameServer(int port) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        setReuseAddr(true);
    }

    /** The address to give the app in the "game.server" system property. */
    public String url() {
        return "ws://127.0.0.1:" + getPort() + "/";
    }

    /** Pushes a message on a route to every hand-shaken client. */
    public void push(String route, String message) {
        byte[] frame = new Packet.Response(Packet.PUSH, 0, route, message).toFrame().toByteArray();
        for (WebSocket session : sessions) {
            session.send(frame);
        }
    }

    @Override
    public void onMessage(WebSocket conn, ByteBuffer bytes) {
        Packet.Frame frame = Packet.Frame.parse(bytes);
        try {
            if (frame.type == Packet.HANDSHAKE) {
                int code = Protocol.CODE_OK;
                try {
                    new JSONObject(frame.text());
                } catch (Exception e) {
                    code = Protocol.CODE_ERROR_500;
                }
                conn.send(new Packet.Frame(Packet.HANDSHAKE, new JSONObject().put(Protocol.codeKey, code).toString()).toByteArray());
            } else if (frame.type == Packet.HANDSHAKE_ACK) {
                sessions.add(conn);
            } else if (frame.type == Packet.HEARTBEAT) {
                heartbeats.incrementAndGet();
                conn.send(frame.toByteArray());
            } else if (frame.type == Packet.DATA) {
                Packet.Response request = Packet.Response.parse(frame);
                String answer = answer(request.route, String.valueOf(request.getData()));
                conn.send(new Packet.Response(Packet.RESPONSE, request.id, request.route, answer).toFrame().toByteArray());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The answer to a request: an echo sends the request back; a route it doesn't serve is not implemented. */
    private static String answer(String route, String request) {
        Response<Object> response = new Response<>();
        if (Echo.c2sEcho.equals(route)) {
            response.type = MessageTypes.s2cEcho;
            response.status = String.valueOf(Protocol.CODE_OK);
            response.data = JsonParser.parseString(request);
        } else {
            response.status = String.valueOf(Protocol.CODE_ERROR_501);
        }
        return new Gson().toJson(response);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        sessions.remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        System.out.println("game server: " + ex);
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    public static void main(String[] args) throws InterruptedException {
        GameServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8091);
        System.out.println("game server at " + server.url());
    }
}
