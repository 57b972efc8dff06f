/*
 * Owns the single SocketClient and its lifecycle. connect replaces any previous client with a new
 * one and wires its open, message and error listeners to the connection tracker, the event bus and
 * error reporting. It then has SocketApi subscribe its events and opens the client. SocketApi
 * reaches the client through getClient. send, sendText and updateStatus do nothing until connect
 * has run once.
 */
package socket;

import android.util.Log;

import com.appsflyer.AttributionEvents;

import java.nio.ByteBuffer;

import calvoLio.ErrorListener;
import calvoLio.ResponseHandler;
import listener.MessageListener;

import org.json.JSONObject;

import client.SocketClient;

import config.AppConfig;

import crypto.StringDecoder;
import event.EventType;
import event.EventBus;
import protocol.Packet;
import valdeTec.Message;
import tracking.ConnectionTracker;

/**
 * Socket connection manager
 */
public class SocketManager {
    private static final String TAG = StringDecoder.decode(new byte[]{}, "");
    private static SocketManager instance;
    private SocketClient client;
    /**
     * Zero means connect has never run, and getStartTimeMillis then falls back to the current
     * time.
     */
    private long startTime = 0L;

    /**
     * get Instance
     */
    public static SocketManager getInstance() {
        if (instance == null) {
            instance = new SocketManager();
        }
        return instance;
    }

    public SocketManager() {
    }

    public void init() {
        SocketApi.getInstance().init();
    }

    /**
     * get the socket client, null before the first connect
     */
    public SocketClient getClient() {
        return client;
    }

    /**
     * get startTime, or the current time if it is not set
     */
    public long getStartTimeMillis() {
        // Before any connect, this returns the current time, so an elapsed time measured against
        // it comes out near zero.
        if (startTime > 0) {
            return startTime;
        }
        return System.currentTimeMillis();
    }

    /**
     * start connect
     */
    public void connect() {
        // The old client is recycled and dropped before a new one is built, so getClient never
        // returns a replaced client after this point.
        if (client != null) {
            client.recycle();
            client = null;
        }
        // Reset on every connect, so it marks the start of the latest attempt, not the first.
        startTime = System.currentTimeMillis();
        client = new SocketClient();
        client.setVerboseLogging(AppConfig.getDebug());
        client.setOpenListener(new ResponseHandler() {
            @Override
            public void onResponse(SocketClient conn, JSONObject data) {
                Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                // The tracker learns of the open before subscribers receive SOCKET_OPENED, which
                // carries a null payload.
                ConnectionTracker.getInstance().onOpened();
                EventBus.getInstance().publish(EventType.SOCKET_OPENED, null);
            }
        });
        client.setMessageListener(new MessageListener() {
            @Override
            public void onMessage(String message) {
                try {
                    // Raw text messages leave the Message type unset, unlike the typed messages
                    // SocketApi builds.
                    Message msg = new Message();
                    msg.content = message;
                    EventBus.getInstance().publish(EventType.SOCKET_MESSAGE, msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //设置错误回调函数
        client.setErrorListener(new ErrorListener() {
            @Override
            public void onError(String errorMessage) {
                try {
                    // The reported text does not include errorMessage. A failure while reporting
                    // is swallowed so the listener never throws.
                    AttributionEvents.reportError(StringDecoder.decode(new byte[]{}, ""));
                } catch (Exception e) {
                    // ignored
                }
            }
        });
        // This must come after the client is assigned, because isAvailable checks it, and before
        // open, so listeners are registered before any events arrive.
        SocketApi.getInstance().subscribeAll();
        ConnectionTracker.getInstance().onConnecting();
        client.open();
    }

    public void send(Packet.Frame msg) {
        if (client != null) {
            // The frame is serialized to bytes and sent as binary. Without a client, the frame is
            // silently dropped.
            client.sendBytes(ByteBuffer.wrap(msg.toByteArray()));
        }
    }

    public void updateStatus(int key, String value) {
        if (client != null) {
            // Without a client, the key and value are discarded rather than kept for a later
            // connect.
            client.setStatus(key, value);
        }
    }

    public void sendText(String msg) {
        if (client != null) {
            // Sent as a text frame. Without a client, this does nothing.
            client.sendString(msg);
        }
    }
}
