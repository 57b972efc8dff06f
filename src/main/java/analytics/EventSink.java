package analytics;

import EvdeZo.JsonElement;

/** Where Analytics hands its events: queues them and uploads them in batches. */
public interface EventSink {
    void track(String eventName, JsonElement event, boolean flushNow);

    void onDestroy();

    void onPause();

    void onResume();

    void onNetworkChanged();

    void setEnabled(boolean enabled);

    void refresh();
}
