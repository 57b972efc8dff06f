package manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.JsonMapper;

import event.EventBus;
import event.EventSubscriber;
import event.EventType;
import model.TimeResponse;
import requests.TimeRequest;
import socket.SocketApi;
import valdeTec.Message;

public class ServerTimeManager implements EventSubscriber {
    public static final long SYNC_INTERVAL_MS = 6000;
    private static ServerTimeManager instance;
    private Handler mHandler = new Handler(Looper.getMainLooper());   // Handler to execute synchronization periodically

    // Runnable that requests the server time and reschedules itself
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Request the server time
            SocketApi.getInstance().send(new TimeRequest());
            // Time has moved on: what expires by the server's clock is checked
            EventBus.getInstance().publish(EventType.TICK, null);

            // Run again after defined sync interval
            mHandler.postDelayed(mRunnable, SYNC_INTERVAL_MS);
        }
    };

    private long serverTimeMillis;  // Server time in milliseconds
    private long offset = 0;

    // Initialize the synchronization system
    public void init() {
        // Register to listen for response events
        EventBus.getInstance().subscribe(this, EventType.RESPONSE);

        // By default, set server time as current device time
        setServerTime((int) (System.currentTimeMillis() / 1000));

        // Start the periodic request after the sync interval
        mHandler.postDelayed(mRunnable, SYNC_INTERVAL_MS);
    }

    public static ServerTimeManager getInstance() {
        if (instance == null) {
            instance = new ServerTimeManager();
        }
        return instance;
    }

    private long now() {
        return System.currentTimeMillis();
    }

    // Set server time
    public void setServerTime(int timestampInSec) {
        serverTimeMillis = timestampInSec * 1000L;
        offset = now() - serverTimeMillis;
    }

    // Get current server time
    public long getServerTime() {
        return now() - offset;
    }

    @Override
    public void onEvent(EventType eventType, Object obj) {
        switch (eventType) {
            case RESPONSE:
                handleEvent((Message) obj);
                break;
        }
    }

    private void handleEvent(Message event) {
        String type = event.type;
        if (type.equals(codec.StringCodec.decode(new byte[]{}, ""))) {
            handleResponse(event.content);
        }
    }

    private void handleResponse(String body) {
        Log.v(codec.StringCodec.decode(new byte[]{}, ""), codec.StringCodec.decode(new byte[]{}, ""));
        TimeResponse response = JsonMapper.getGson().fromJson(body, TimeResponse.class);
        if (!TextUtils.isEmpty(response.message)) {
            return;
        }
        TimeResponse.Time data = response.data;
        // Update server time
        setServerTime(data.time);
    }
}
