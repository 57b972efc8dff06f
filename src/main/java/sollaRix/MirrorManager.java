/*
 * Keeps a per-URL history of race weights, persists it as JSON in preferences, and chooses which
 * Racer runs each mirror race. A Racer reads summed weights through getWeight, adds one fresh
 * entry per URL through addHistoryEntry, fills that entry in and calls saveHistory. It then
 * reports through onRaceSuccess or onRaceFailed, which forward to the Listener only for the racer
 * started last. The first race, and any race more than five minutes after the last timer reset,
 * runs every URL at once; other races stagger them.
 */
package sollaRix;

import net.HttpResponse;

import androidx.collection.ArrayMap;

import com.appsflyer.Rk6yiTC_evvalix_2;
import com.appsflyer.ObreFen_2;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import codec.StringCodec;
import ObreFen.PrefsHelper;

public class MirrorManager {
    private static MirrorManager instance = null;
    private static final int MAX_HISTORY = 10;

    /**
     * Maps each URL to its most recent entries, oldest first, capped at MAX_HISTORY.
     */
    private final Map<String, List<HistoryEntry>> history
        = new ArrayMap<>();

    private Listener listener;
    private Racer racer;

    String[] urls;
    private static final long RESET_INTERVAL_MS = 5 * 60 * 1000;
    /**
     * Set at construction and reset only when an immediate race is chosen after the interval, so
     * delayed races do not extend the five-minute window.
     */
    private long lastRacingTime = 0;
    private boolean firstRace = true;

    private static String TAG = "";

    static {
        TAG = StringCodec.decode(new byte[]{}, "");
    }

    protected MirrorManager() {
        lastRacingTime = System.currentTimeMillis();
        loadHistory();
    }


    /**
     * Sums the weights of the URL's kept entries. An unknown URL scores 0, so it sorts below any
     * URL with positive history.
     */
    public int getWeight(String url) {
        int weight = 0;
        if (!history.containsKey(url)) {
            return 0;
        }

        List<HistoryEntry> entries = history.get(url);
        if (entries == null) {
            return 0;
        }

        for (HistoryEntry entry : entries) {
            if (entry == null) {
                continue;
            }

            weight += entry.weight;
        }
        return weight;
    }

    /**
     * Created on the first call and reused afterwards; its constructor loads the saved history.
     */
    public static MirrorManager getInstance() {
        if (instance == null) {
            instance = new MirrorManager();
        }
        return instance;
    }

    private void loadHistory() {
        String historyJsonStr = PrefsHelper.getByKey(ObreFen_2.getContext(),
            StringCodec.decode(new byte[]{}, ""), "");

        // If the stored text is not a valid JSON object, the exception is printed and any URLs
        // read before it stay loaded.
        try {
            JSONObject jsonHistory = new JSONObject(historyJsonStr);
            Iterator<String> keys = jsonHistory.keys();
            while (keys.hasNext()) {
                String url = keys.next();
                List<HistoryEntry> entries = new LinkedList<>();
                // A URL whose value is not an array still gets an empty list.
                history.put(url, entries);

                JSONArray jsonArray = jsonHistory.optJSONArray(url);
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        HistoryEntry entry = new HistoryEntry();
                        // Non-numeric items load as weight 0.
                        entry.weight = jsonArray.optInt(i, 0);
                        entries.add(entry);
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void saveHistory() {
        try {
            JSONObject jsonObject = new JSONObject();
            Set<Map.Entry<String, List<HistoryEntry>>> entries =
                history.entrySet();
            for (Map.Entry<String, List<HistoryEntry>> entry : entries) {
                String url = entry.getKey();

                JSONArray jsonArray = new JSONArray();
                for (HistoryEntry historyEntry : entry.getValue()) {
                    jsonArray.put(historyEntry.weight);
                }

                jsonObject.put(url, jsonArray);
            }

            PrefsHelper.putAndCommitKey(ObreFen_2.getContext(),
                StringCodec.decode(new byte[]{},
                    ""),
                jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each race appends one entry per URL with weight 0 until the racer sets it. Past 10 entries
     * the oldest is dropped, so a URL's weight reflects only its last ten races.
     */
    HistoryEntry addHistoryEntry(String url) {
        HistoryEntry entry = new HistoryEntry();
        List<HistoryEntry> entries;
        if (!history.containsKey(url)) {
            entries = new LinkedList<>();
            history.put(url, entries);
        } else {
            entries = history.get(url);
        }

        entries.add(entry);

        if (entries.size() > MAX_HISTORY) {
            entries.remove(0);
        }

        return entry;
    }

    public interface Listener {
        void onSuccess(RaceCall call,
            HttpResponse response);

        void onFailure();
    }

    public void init() {
    }

    public void start(String[] urls, Listener listener) {
        this.listener = listener;
        this.urls = urls;

        if (firstRace) {
            firstRace = false;
            racer = new ImmediateRacer(this);
        } else {
            if (System.currentTimeMillis() - lastRacingTime
                > RESET_INTERVAL_MS) {
                racer = new ImmediateRacer(this);
                lastRacingTime = System.currentTimeMillis();
            } else {
                racer = new DelayedRacer(this);
            }
        }

        racer.start();
    }

    public void onRaceSuccess(Racer racer, RaceCall call,
        HttpResponse response) {
        // Results from a racer that a newer start() has replaced are dropped.
        if (this.racer != racer) {
            return;
        }

        Rk6yiTC_evvalix_2.d(TAG, racer.getName()
            + StringCodec.decode(new byte[]{},
            "")
            + racer.winner.url);

        if (listener != null) {
            listener.onSuccess(call, response);
        }
    }

    public void onRaceFailed(Racer racer) {
        if (this.racer != racer) {
            return;
        }

        if (listener != null) {
            listener.onFailure();
        }
    }

    /**
     * One race's score for a URL; only its weight is persisted.
     */
    public static class HistoryEntry {
        public int weight;

        public void setWeight(int weight) {
            this.weight = weight;
        }
    }

}
