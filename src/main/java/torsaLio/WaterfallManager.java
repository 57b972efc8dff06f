/*
 * Keeps a process-wide table of weights per URL, stored as JSON in preferences, and chooses which
 * task runs for a list of URLs. Each task run adds one Weighted per URL through recordWeight,
 * keeping the last ten. Tasks then change those weights and call save, and totalWeight adds them
 * up to order URLs on the next run. start uses ParallelTask on its first call and when more than
 * five minutes have passed since the last refresh, and StaggeredTask otherwise. Only the task most
 * recently started may report to the listener.
 */
package torsaLio;

import network.Response;
import ObreFen.PrefsHelper;
import strings.StringDecoder;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.appsflyer.Rk6yiTC_evvalix_2;
import com.appsflyer.ObreFen_2;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class WaterfallManager {

    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    private static WaterfallManager instance;
    /**
     * Set at construction and again on each parallel run started by the time check.
     */
    private long lastRefreshTime = 0;
    /**
     * 5 * 1000 * 60 = 300000 ms, five minutes.
     */
    private static final long REFRESH_INTERVAL_MS = 5 * 1000 * 60;

    /**
     * Unknown URLs and null entries add nothing, so a URL never seen sums to 0.
     */
    public int totalWeight(String url) {
        if (!weights.containsKey(url )){
            return 0;
        }
        List<Weighted> list = weights.get(url);
        if (list == null) {
            return 0;
        }
        int result = 0;
        for (Weighted weighted : list) {
            if (weighted == null) continue;
            result += weighted.weight;
        }
        return result;
    }

    /**
     * Created on first call; later calls return the same object.
     */
    public static WaterfallManager getInstance() {
        if (instance == null) {
            instance = new WaterfallManager();
        }
        return instance;
    }

    /**
     * Saved weights are loaded here, so the first sort in a task already uses earlier runs.
     */
    protected WaterfallManager() {
        lastRefreshTime = System.currentTimeMillis();
        load();
    }

    /**
     * Set by start and read by WaterfallTask.start to build targets.
     */
    String[] urls;

    private static final int MAX_WEIGHTS_PER_URL = 10;
    
    public static class Weighted {
        public int weight;

        public void setWeight(int weight) {
            this.weight = weight;
        }
    }

    /**
     * Each list holds weights for one URL, oldest first.
     */
    private final Map<String, List<Weighted>> weights = new ArrayMap<>();

    private void load() {
        String rawData = PrefsHelper.getByKey(ObreFen_2.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
        try {
            // Missing or empty stored data leaves the table empty.
            if (TextUtils.isEmpty(rawData)) {
                return;
            }
            JSONObject jsonObject = new JSONObject(rawData);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String url = iterator.next();
                List<Weighted> list = new LinkedList<>();
                // A key whose value is not an array still gets an empty list.
                weights.put(url, list);
                JSONArray jsonArray = jsonObject.optJSONArray(url);
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Weighted weighted = new Weighted();
                        // Entries that are not integers load as 0.
                        weighted.weight = jsonArray.optInt(i, 0);
                        list.add(weighted);
                    }
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void save() {
        try {
            JSONObject jsonObject = new JSONObject();
            for (Map.Entry<String, List<Weighted>> entry : weights.entrySet()) {
                String key = entry.getKey();
                JSONArray jsonArray = new JSONArray();
                for (Weighted weighted : entry.getValue()) {
                    jsonArray.put(weighted.weight);
                }
                jsonObject.put(key, jsonArray);
            }
            PrefsHelper.putAndCommitKey(ObreFen_2.getContext(), StringDecoder.decode(new byte[]{}, ""), jsonObject.toString());
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The new Weighted starts at 0 and is kept by a Target, so a later setWeight changes the entry
     * in this list, and save stores it. When an 11th entry is added, the oldest one (index 0) is
     * dropped, which keeps at most ten per URL.
     */
    Weighted recordWeight(String url) {
        Weighted weighted = new Weighted();
        List<Weighted> list;
        if (!weights.containsKey(url)) {
            list = new LinkedList<>();
            weights.put(url, list);
        } else {
            list = weights.get(url);
        }
        list.add(weighted);
        if (list.size() > MAX_WEIGHTS_PER_URL) {
            list.remove(0);
        }
        return weighted;
    }

    public void init() {

    }

    private Listener listener;
    private WaterfallTask current;
    private boolean first = true;
    public void start(String[] urls, Listener listener) {
        this.listener = listener;
        this.urls = urls;
        // The first start always runs in parallel, whatever the elapsed time.
        if (first) {
            first = false;
            current = new ParallelTask(this);
        } else if (System.currentTimeMillis() - lastRefreshTime > REFRESH_INTERVAL_MS) {
            current = new ParallelTask(this);
            lastRefreshTime = System.currentTimeMillis();
        } else {
            current = new StaggeredTask(this);
        }
        current.start();
    }

    public void onTaskLoaded(WaterfallTask task, WaterfallRequest request, Response data) {
        // Results from a task that a later start has replaced are dropped.
        if (current != task) return;
        // Both tasks set activeTarget before calling this, so the winner's URL is available for
        // the log.
        Rk6yiTC_evvalix_2.d(TAG, task.getName() + StringDecoder.decode(new byte[]{}, "") + task.activeTarget.url);
        if (listener != null) {
            listener.onLoaded(request, data);
        }
    }

    public void onAllFailed(WaterfallTask task) {
        if (current != task) return;
        if (listener != null) {
            listener.onAllFailed();
        }
    }

    public interface Listener {
        void onAllFailed();
        void onLoaded(WaterfallRequest request, Response data);
    }
}
