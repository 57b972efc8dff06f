/*
 * Keeps one WebSocket connection to the game server and sends binary frames that Packet builds and
 * parses. When the socket opens it sends a hand-shake holding the setStatus values. A reply with
 * Protocol.CODE_OK is acknowledged, marks the client ready, starts the heartbeat and calls the
 * open listener. emit sends numbered requests whose callbacks wait in pending, while pushed
 * messages go to the message listener and to the callbacks registered per route with on. A close
 * clears pending and the heartbeat and schedules a reconnect, unless recycle has ended the client.
 */
package client;

import android.util.Log;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;

import calvoLio.ErrorListener;
import calvoLio.Protocol;
import calvoLio.ResponseHandler;
import config.AppConfig;
import listener.AckCallback;
import listener.MessageListener;
import protocol.Packet;

/**
 * The game server's socket client, over Java-WebSocket: it connects to the address of
 * {@link AppConfig}, hand-shakes, keeps the connection alive with heartbeats, reconnects when it
 * drops, sends requests and hands on their responses and the server's pushes.
 */
public class SocketClient {
    private static final String TAG = "SocketClient";
    /**
     * A beat every 3000 ms; beat drops the connection after more than 6000 ms with nothing
     * received.
     */
    static final long HEARTBEAT_INTERVAL_MS = 3000;
    static final long RECONNECT_DELAY_MS = 2000;

    private final WebSocketClient socket;
    /**
     * One daemon thread runs the heartbeats and reconnects in turn and does not keep the process
     * alive.
     */
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, TAG);
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Request id to response callback; an entry leaves on its response, on a failed send, or all
     * at once when the connection closes.
     */
    private final Map<Integer, AckCallback> pending = new ConcurrentHashMap<>();
    /**
     * Copy-on-write lists let onData iterate a route's callbacks while on() adds to them from
     * another thread.
     */
    private final Map<String, List<AckCallback>> routes = new ConcurrentHashMap<>();
    /**
     * Key to value, copied into the hand-shake's user object on every connect, including
     * reconnects.
     */
    private final Map<Integer, String> status = new ConcurrentHashMap<>();
    /**
     * Request ids come from incrementAndGet, so the first emit uses id 1.
     */
    private final AtomicInteger lastId = new AtomicInteger();
    private ResponseHandler openListener;
    private MessageListener messageListener;
    private ErrorListener errorListener;
    private boolean verbose;
    /**
     * Set and cleared on the socket thread and read by emit on callers' threads, hence volatile.
     */
    private volatile boolean ready;
    private volatile boolean recycled;
    /**
     * Refreshed by every text and binary message. The first beat runs only after the hand-shake
     * reply has set it.
     */
    private volatile long lastReceived;
    private ScheduledFuture<?> heartbeat;

    public SocketClient() {
        // The server URI is read once here; a later change in AppConfig needs a new client.
        socket = new WebSocketClient(URI.create(AppConfig.getServerUrl())) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                sendHandshake();
            }

            @Override
            public void onMessage(String message) {
                // Text messages go only to the message listener and never reach pending callbacks
                // or route callbacks.
                lastReceived = System.currentTimeMillis();
                if (messageListener != null) {
                    messageListener.onMessage(message);
                }
            }

            @Override
            public void onMessage(ByteBuffer bytes) {
                onFrame(Packet.Frame.parse(bytes));
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                // Every close, remote or local, goes through onClosed and may lead to a reconnect.
                onClosed(reason);
            }

            @Override
            public void onError(Exception e) {
                error(String.valueOf(e));
            }
        };
    }

    public void setVerboseLogging(boolean verbose) {
        this.verbose = verbose;
    }

    public void setOpenListener(ResponseHandler listener) {
        openListener = listener;
    }

    public void setMessageListener(MessageListener listener) {
        messageListener = listener;
    }

    public void setErrorListener(ErrorListener listener) {
        errorListener = listener;
    }

    /** A value sent to the server with each hand-shake. */
    public void setStatus(int key, String value) {
        // Takes effect at the next hand-shake, not on the current connection.
        status.put(key, value);
    }

    public void open() {
        // Java-WebSocket connects asynchronously and a client object connects only once; later
        // connections go through reconnect in onClosed.
        socket.connect();
    }

    /** Closes the connection for good: no reconnecting. */
    public void recycle() {
        // The flag is set before close so that onClosed schedules no reconnect; the timer is
        // stopped so no heartbeat or reconnect runs afterwards.
        recycled = true;
        timer.shutdownNow();
        socket.close();
    }

    /** Listens to the messages the server pushes on a route. */
    public void on(String route, AckCallback callback) {
        routes.computeIfAbsent(route, r -> new CopyOnWriteArrayList<>()).add(callback);
    }

    /** Sends a request on a route once hand-shaken; the callback gets its response. */
    public boolean emit(String route, String request, AckCallback callback) {
        // Before the hand-shake completes the request is refused and its callback is not stored.
        if (!ready) {
            return false;
        }
        int id = lastId.incrementAndGet();
        pending.put(id, callback);
        // If the socket is not open, the callback is removed at once, so it never waits for an
        // answer that cannot come.
        if (!send(new Packet.Response(Packet.REQUEST, id, route, request).toFrame())) {
            pending.remove(id);
            return false;
        }
        return true;
    }

    public void sendBytes(ByteBuffer bytes) {
        // Raw sends bypass framing and are silently dropped when the socket is closed.
        if (socket.isOpen()) {
            socket.send(bytes);
        }
    }

    public void sendString(String text) {
        if (socket.isOpen()) {
            socket.send(text);
        }
    }

    private boolean send(Packet.Frame frame) {
        if (!socket.isOpen()) {
            return false;
        }
        socket.send(frame.toByteArray());
        return true;
    }

    /**
     * Every status entry is added to the Protocol.userKey object with its key as a string.
     * Example: setStatus(3, "x") puts "3":"x" into the user object. A failure in building it goes
     * to the error listener and no hand-shake is sent.
     */
    private void sendHandshake() {
        try {
            JSONObject handshake = Protocol.buildHandshake();
            JSONObject user = handshake.getJSONObject(Protocol.userKey);
            for (Map.Entry<Integer, String> entry : status.entrySet()) {
                user.put(String.valueOf(entry.getKey()), entry.getValue());
            }
            send(new Packet.Frame(Packet.HANDSHAKE, handshake.toString()));
        } catch (Exception e) {
            error(String.valueOf(e));
        }
    }

    private void onFrame(Packet.Frame frame) {
        // Any binary frame counts as a sign of life for the heartbeat check.
        lastReceived = System.currentTimeMillis();
        if (verbose) {
            Log.v(TAG, frame.type + " " + frame.text());
        }
        try {
            // Frame types other than hand-shake and data are ignored apart from the timestamp.
            if (frame.type == Packet.HANDSHAKE) {
                onHandshake(new JSONObject(frame.text()));
            } else if (frame.type == Packet.DATA) {
                onData(Packet.Response.parse(frame));
            }
        } catch (Exception e) {
            error(String.valueOf(e));
        }
    }

    private void onHandshake(JSONObject reply) {
        // optInt reads a missing code as 0.
        int code = reply.optInt(Protocol.codeKey);
        if (code != Protocol.CODE_OK) {
            error("handshake refused: " + code);
            // The close goes through onClosed, so a refused hand-shake is retried after
            // RECONNECT_DELAY_MS unless the client has been recycled.
            socket.close();
            return;
        }
        // The acknowledgement goes out before ready is set, so no request can precede it.
        send(new Packet.Frame(Packet.HANDSHAKE_ACK, new byte[0]));
        ready = true;
        // The first beat comes one interval after the hand-shake, at 3000 ms.
        heartbeat = timer.scheduleAtFixedRate(this::beat, HEARTBEAT_INTERVAL_MS, HEARTBEAT_INTERVAL_MS, TimeUnit.MILLISECONDS);
        if (openListener != null) {
            openListener.onResponse(this, reply);
        }
    }

    /** Sends a heartbeat; drops the connection when the server has been silent for two beats. */
    private void beat() {
        // Example: with the last frame at t=0, a beat at t=6001 finds 6001 > 6000, closes
        // abnormally and sets off a reconnect instead of sending a beat.
        if (System.currentTimeMillis() - lastReceived > 2 * HEARTBEAT_INTERVAL_MS) {
            socket.closeConnection(CloseFrame.ABNORMAL_CLOSE, "heartbeat timeout");
            return;
        }
        send(new Packet.Frame(Packet.HEARTBEAT, new byte[0]));
    }

    private void onData(Packet.Response message) {
        // The callback is removed as it is taken, so it fires at most once; responses with unknown
        // ids are dropped.
        if (message.kind == Packet.RESPONSE) {
            AckCallback callback = pending.remove(message.id);
            if (callback != null) {
                callback.onResponse(message);
            }
            return;
        }
        // A push goes to the message listener first and then to every callback on its route, in
        // registration order.
        if (messageListener != null) {
            messageListener.onMessage(String.valueOf(message.getData()));
        }
        List<AckCallback> listeners = routes.get(message.route);
        if (listeners != null) {
            for (AckCallback listener : listeners) {
                listener.onResponse(message);
            }
        }
    }

    private void onClosed(String reason) {
        ready = false;
        // Callbacks still waiting are dropped without being called, so their callers get no
        // answer.
        pending.clear();
        if (heartbeat != null) {
            // cancel(false) lets a beat that is already running finish.
            heartbeat.cancel(false);
        }
        if (verbose) {
            Log.v(TAG, "closed: " + reason);
        }
        if (!recycled) {
            // The reconnect runs on the timer thread and reopens with a fresh hand-shake.
            timer.schedule(socket::reconnect, RECONNECT_DELAY_MS, TimeUnit.MILLISECONDS);
        }
    }

    private void error(String message) {
        if (errorListener != null) {
            errorListener.onError(message);
        }
    }
}
