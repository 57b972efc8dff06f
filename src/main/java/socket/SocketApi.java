/*
 * Registers listeners on the shared socket client held by SocketManager and sends JSON requests
 * over it. Each reply that carries data becomes a Message whose content is the data's text and
 * whose type is the event or method name. Replies to subscribed events go to the event bus.
 * Replies to emit go to the caller's ResponseCallback, and send routes them to the bus as
 * RESPONSE. The public entry points check for a client first, so before SocketManager.connect has
 * run, subscribeAll does nothing and emit returns false.
 */
package socket;

import android.util.Log;

import event.EventSubscriber;

import com.appsflyer.ObreFen_2;
import com.appsflyer.JsonMapper;

import client.ResponseCallback;
import core.BaseModel;
import crypto.StringDecoder;
import event.EventType;
import event.EventBus;
import listener.AckCallback;
import protocol.Packet;
import util.DeviceUtils;
import valdeTec.Message;

/**
 * Socket subscriptions and requests
 */
public class SocketApi implements EventSubscriber {
    private static SocketApi instance;
    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    /**
     * Created lazily on the first call, then shared by every caller.
     */
    public static SocketApi getInstance() {
        if (instance == null) {
            instance = new SocketApi();
        }
        return instance;
    }

    /**
     * Whether the socket client exists
     */
    private boolean isAvailable() {
        // The client stays null until SocketManager.connect runs for the first time.
        if (SocketManager.getInstance().getClient() == null) {
            return false;
        }
        return true;
    }

    /**
     * send request
     */
    private void sendRequest(String method, AckCallback callback) {
        if (!isAvailable()) {
            return;
        }
        SocketManager.getInstance().getClient().on(method, callback);
    }

    /**
     * 处理回调
     */
    private void subscribe(final String event) {
        // Adds the listener to whichever client is current. It does no availability check of its
        // own, so callers must check first, as subscribeAll does.
        SocketManager.getInstance().getClient().on(event, new AckCallback() {
            @Override
            public void onResponse(Packet.Response response) {
                try {
                    // A reply that is null or has null data is dropped. Exceptions are printed and
                    // swallowed, so a bad reply never escapes into the socket client.
                    if (response != null && response.getData() != null) {
                        String text = response.getData().toString();
                        Message msg = new Message();
                        msg.content = text;
                        msg.type = event;
                        // The same Message instance is published under both event types.
                        EventBus.getInstance().publish(EventType.SOCKET_EVENT, msg);
                        EventBus.getInstance().publish(EventType.SOCKET_EVENT_DETAIL, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * subscribe to the listened events
     */
    public void subscribeAll() {
        if (!isAvailable()) {
            return;
        }
        // Each subscribed name becomes the type of the Message that reaches the bus.
        subscribe(StringDecoder.decode(new byte[]{}, ""));
        subscribe(StringDecoder.decode(new byte[]{}, ""));
        subscribe(StringDecoder.decode(new byte[]{}, ""));
        subscribe(StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * emit request
     *
     * @return false if the request was not sent
     */
    public boolean emit(final String method, BaseModel message, final ResponseCallback callback, boolean needConnected) {
        if (!isAvailable()) {
            return false;
        }
        // When offline, this logs and returns without calling the client, so the callback never
        // runs.
        if (needConnected && !DeviceUtils.isNetworkConnected(ObreFen_2.getContext())) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return false;
        }
        // The result is whatever the client's emit returns. The callback runs only for a reply
        // with non-null data, and only if a callback was given.
        return SocketManager.getInstance().getClient().emit(method, JsonMapper.getGson().toJson(message), new AckCallback() {
            @Override
            public void onResponse(Packet.Response response) {
                try {
                    if (response != null && response.getData() != null) {
                        String text = response.getData().toString();
                        Message msg = new Message();
                        msg.content = text;
                        msg.type = method;
                        if (callback != null) {
                            callback.onResult(msg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * emit request
     *
     * @return false if the request was not sent
     */
    public boolean emit(String method, BaseModel message, final ResponseCallback callback) {
        // Requires network connectivity by default.
        return emit(method, message, callback, true);
    }

    /**
     * send a request whose reply goes to the event bus as a RESPONSE message; the request types
     * name no route, so it goes on the empty one and the server tells them apart by their fields
     *
     * @return false if the request was not sent
     */
    public boolean send(BaseModel message) {
        // Passes false for needConnected, so the device network check is skipped.
        return emit("", message, new ResponseCallback() {
            @Override
            public void onResult(Message reply) {
                EventBus.getInstance().publish(EventType.RESPONSE, reply);
            }
        }, false);
    }

    /**
     * Does nothing with any event it receives.
     */
    @Override
    public void onEvent(EventType eventType, Object eventObj) {
    }

    /**
     * SocketManager.init calls this. It has no body, so it has no effect.
     */
    public void init() {
    }
}
