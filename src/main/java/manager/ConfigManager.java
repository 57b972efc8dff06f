/*
 * Routes socket messages by their type string once init has subscribed it to SOCKET_EVENT on the
 * EventBus: one type goes to processConfig, a second to handleUpdate, any other is ignored.
 * processConfig passes the raw JSON to RemoteConfigManager both as a parsed ConfigResult and as
 * text, then reads nested config and preload fields.
 */
package manager;

import android.text.TextUtils;

import org.json.JSONObject;

import com.appsflyer.JsonMapper;

import event.EventBus;
import event.EventSubscriber;
import event.EventType;
import model.ConfigResult;
import remoteconfig.RemoteConfigManager;
import valdeTec.Message;

public class ConfigManager implements EventSubscriber {
    private static ConfigManager instance;

    /**
     * Created on first call, after which every call returns the same object.
     */
    public static ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    /**
     * Without this call no SOCKET_EVENT messages reach onEvent.
     */
    public void init() {
        EventBus.getInstance().subscribe(this, EventType.SOCKET_EVENT);
    }

    private ConfigManager() {
    }

    @Override
    public void onEvent(EventType eventType, Object obj) {
        // The cast assumes every payload is a Message; any other object throws ClassCastException.
        handleEvent((Message) obj);
    }

    private void handleEvent(Message event) {
        // Get response type
        String type = event.type;
        if (type.equals(codec.StringCodec.decode(new byte[]{}, ""))) {
            processConfig(event.content);
        } else if (type.equals(codec.StringCodec.decode(new byte[]{}, ""))) {
            handleUpdate(event.content);
        }
    }

    private void processConfig(String response) {
        try {
            // Both hand-offs run before the key check, so RemoteConfigManager receives every
            // response that parses, including ones that return early below.
            RemoteConfigManager.getInstance().handleResult(JsonMapper.getGson().fromJson(response, ConfigResult.class));
            RemoteConfigManager.getInstance().handleJson(response);
            JSONObject object = new JSONObject(response);
            // The presence of this key ends processing before the nested fields are read.
            if (object.has(codec.StringCodec.decode(new byte[]{}, ""))) {
                return;
            }
            // getJSONObject and getString throw JSONException when a key is absent or has the
            // wrong type; that is caught below and only printed.
            JSONObject data = object.getJSONObject(codec.StringCodec.decode(new byte[]{}, ""));

            JSONObject config = data.getJSONObject(codec.StringCodec.decode(new byte[]{}, ""));

            String preloads = data.getString(codec.StringCodec.decode(new byte[]{}, ""));

            if (config != null && !TextUtils.isEmpty(preloads)) {
                JSONObject save = new JSONObject();
                save.put(codec.StringCodec.decode(new byte[]{}, ""), config);
                save.put(codec.StringCodec.decode(new byte[]{}, ""), preloads);
                TextUtils.isEmpty(save.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleUpdate(String body) {
    }
}
