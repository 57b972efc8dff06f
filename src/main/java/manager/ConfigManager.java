package manager;

import android.text.TextUtils;

import org.json.JSONObject;

import events.EventListener;
import event.EventType;
import messages.ResponseMessage;

public class ConfigManager implements EventListener {
    private static ConfigManager instance;

    public static ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    public void init() {
    }

    private ConfigManager() {
    }

    @Override
    public void onEvent(EventType eventType, Object obj) {
    }

    private void handleEvent(ResponseMessage event) {
        // Get response type
        String type = event.type;
        if (type.equals(codec.StringCodec.decode(new byte[]{}, ""))) {
            processConfig(event.body);
        } else if (type.equals(codec.StringCodec.decode(new byte[]{}, ""))) {
            handleUpdate(event.body);
        }
    }

    private void processConfig(String response) {
        try {
            JSONObject object = new JSONObject(response);
            if (object.has(codec.StringCodec.decode(new byte[]{}, ""))) {
                return;
            }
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
