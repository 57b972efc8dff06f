/*
 * Queues analytics events and uploads them in batches on a dedicated background thread. track and
 * the lifecycle callbacks either append to a shared pending list or post message 1 to the handler.
 * The handler thread then runs flush, which drains the list under its lock and passes the copy to
 * send. send asks buildBatchPayload to number new records from a sequence counter kept in
 * preferences, then posts the JSON. Records go back to the head of the list when the payload
 * cannot be built, when the post returns null, or when the server answers with code -1.
 */
package analytics;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.Rk6yiTC_evvalix_2;

import EvdeZo.JsonElement;
import ObreFen.PrefsHelper;
import decoder.StringDecoder;
import meldeZa.AppContext;
import network.HttpClient;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class EventSender implements EventSink {
    private static String TAG = StringDecoder.decode(new byte[] {}, "");
    private Handler handler;
    private HandlerThread handlerThread;
    /**
     * Shared by callers of enqueue and by the handler thread, so every access locks the list
     * itself; requeued records are inserted at index 0 so they stay ahead of newer ones.
     */
    private final List<EventRecord> pending = new LinkedList<EventRecord>();
    private Context mContext = AppContext.getContext();


    public EventSender() {
        init();
    }

    /**
     * Must run before schedule, which uses handler without a null check; the constructor
     * guarantees this. Binding the handler to the started thread's looper makes flush run off the
     * caller's thread, one batch at a time.
     */
    public void init() {
        handlerThread = new HandlerThread(StringDecoder.decode(new byte[] {}, ""));
        handlerThread.start(); //handlerThread需要启动；
        handler = new Handler(handlerThread.getLooper()){
            @Override
            public void handleMessage(Message msg){
                super.handleMessage(msg);
                switch(msg.what){
                    case 1:
                        flush();
                        break;
                    default:
                        break;
                }
            }
        };
    }
    /**
     * Drops any queued flush requests and ends the looper; records still in pending are left there
     * unsent.
     */
    void close(){
        if(handler!=null){
            //清空所有消息
            handler.removeCallbacksAndMessages(null);
        }
        if (handlerThread!=null){
        handlerThread.quit(); //关闭线程，并非停止线程；
        }
    }

    void enqueue(String eventData, JsonElement event) {
        synchronized (pending) {
            pending.add(new EventRecord(eventData, event));
        }
        Rk6yiTC_evvalix_2.v(TAG, StringDecoder.decode(new byte[] {}, ""));
        schedule(1);
    }

    @Override public void track(String eventName, JsonElement event, boolean flushNow) {
        enqueue(eventName, event);
    }

    @Override public void onDestroy() {
        schedule(1);
    }

    @Override public void onPause() {
        schedule(1);
    }

    @Override public void onResume() {
    }

    @Override public void onNetworkChanged() {
        schedule(1);
    }

    @Override public void setEnabled(boolean enabled) {
    }

    @Override public void refresh() {
    }

    /**
     * Removing the same message first collapses bursts into one flush. For example, ten track
     * calls made before the thread wakes produce a single flush that sends all ten records.
     */
    void schedule(final int what) {
        handler.removeMessages(what);
        handler.sendEmptyMessage(what);
    }

    /**
     * Returns early and keeps the records queued while there is no network or no uid; they go out
     * on a later scheduled flush.
     */
    private void flush() {

        if (!DeviceInfo.isNetworkAvailable(mContext)) {
            Rk6yiTC_evvalix_2.v(TAG, StringDecoder.decode(new byte[] {}, ""));
            return;
        }
        if (TextUtils.isEmpty(Analytics.getUid())) {
            Rk6yiTC_evvalix_2.v(TAG, StringDecoder.decode(new byte[] {}, ""));
            return;
        }

        LinkedList<EventRecord> sending = null;
        // Copying and clearing under one lock lets enqueue keep adding during the upload without
        // any record being sent twice.
        synchronized (pending) {
            if (pending.size() == 0) {
                return;
            }
            sending = new LinkedList<EventRecord>(pending);
            pending.clear();
        }

        send(sending);
    }

    private void send(List<EventRecord> sending) {
        // lastReportTime carries the record's sequence number, with 0 meaning not yet numbered.
        // Those records are captured here before buildBatchPayload numbers them, because only they
        // are renumbered and requeued on a code -1 reply.
        List<EventRecord> unsend = new LinkedList<EventRecord>();
        for (EventRecord entry:sending){// 找出新生成的sessionID后的第一次上报记录
            if(entry.getLastReportTime()==0){
                unsend.add(entry);
            }
        }
        JSONObject json = buildBatchPayload(sending);
        if (json == null) {
            Rk6yiTC_evvalix_2.e(TAG, StringDecoder.decode(new byte[] {}, ""));
            synchronized (pending) {
                pending.addAll(0, sending);
            }
            return;
        }
        String strData = json.toString();
        Rk6yiTC_evvalix_2.v(TAG, StringDecoder.decode(new byte[] {}, "") + strData);
        String url = resolveUrl(StringDecoder.decode(new byte[] {}, ""));
        String result = HttpClient.post(url, strData);
        // A null result counts as a failed post. The requeued records keep the numbers they were
        // just given, so a retry resends them under the same numbers.
        if (result == null) {
            // 重新加入到队列中
            Rk6yiTC_evvalix_2.v(TAG, StringDecoder.decode(new byte[] {}, "") + strData);
            synchronized (pending) {
                pending.addAll(0, sending);
            }
        } else {
            try {
                JSONObject resultObj = new JSONObject(result);
                int code = resultObj.getInt(StringDecoder.decode(new byte[] {}, ""));
                Rk6yiTC_evvalix_2.v(TAG, StringDecoder.decode(new byte[] {}, "") + result);
                if (code != 0) {
                    Log.e(TAG, StringDecoder.decode(new byte[] {}, "") + result);
                }
                if (code == -1) { // reset the sequence and requeue the unnumbered entries
                    // Storing 0 makes the next batch fetch a fresh base number from the server.
                    // Entries that already had a number before this batch are not requeued.
                    storeSeq(0);
                    for (EventRecord entry:unsend) {
                        entry.setLastReportTime(0);
                    }
                    synchronized (pending) {
                        pending.addAll(0, unsend);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null when no starting number can be obtained or when building the JSON fails. Worked
     * example: with a stored sequence of 10 and three new records, firstSeq is 11, the records get
     * 11, 12 and 13, and 13 is stored. A retried record keeps its earlier number and does not
     * advance the counter.
     */
    private JSONObject buildBatchPayload(List<EventRecord> sending) {
        String uid = Analytics.getUid();

        int sdkVersion = Build.VERSION.SDK_INT;

        JSONArray entArray = new JSONArray();
        JSONObject json = new JSONObject();
        try {
            long seq = getStoredSeq();
            // A stored 0 means there is no counter yet, so the uid is posted to a separate
            // endpoint and the number in the reply becomes the base. A null reply or a nonzero
            // code aborts the whole batch.
            if (0 == seq) {
                JSONObject seqj = new JSONObject();
                seqj.put(StringDecoder.decode(new byte[] {}, ""), uid);
                Rk6yiTC_evvalix_2.v(TAG, StringDecoder.decode(new byte[] {}, ""));
                String result = HttpClient.post(resolveUrl(StringDecoder.decode(new byte[] {}, "")), seqj.toString());
                if (result == null) {
                    Rk6yiTC_evvalix_2.e(TAG, StringDecoder.decode(new byte[] {}, ""));
                    return null;
                } else {
                    JSONObject resultObj = new JSONObject(result);
                    int resultCode = resultObj.optInt(StringDecoder.decode(new byte[] {}, ""));
                    if (resultCode != 0) {
                        Rk6yiTC_evvalix_2.e(TAG, StringDecoder.decode(new byte[] {}, "") + resultCode);
                        return null;
                    }
                    seq = resultObj.optLong(StringDecoder.decode(new byte[] {}, ""));
                }
            }
            long firstSeq = seq + 1;
            json.put(StringDecoder.decode(new byte[] {}, ""), firstSeq);

            Rk6yiTC_evvalix_2.v(TAG, StringDecoder.decode(new byte[] {}, "") + firstSeq + StringDecoder.decode(new byte[] {}, "") + sending.size());
            for (EventRecord ent:sending) {
                if(ent.getLastReportTime()==0){
                    ent.setLastReportTime(++seq);
                }

                JSONObject eventObj = new JSONObject();
                eventObj.put(StringDecoder.decode(new byte[] {}, ""), ent.getLastReportTime());
                eventObj.put(StringDecoder.decode(new byte[] {}, ""), ent.getCreateTime());
                eventObj.put(StringDecoder.decode(new byte[] {}, ""), ent.getEventName());
                eventObj.put(StringDecoder.decode(new byte[] {}, ""), ent.getEvent().toJSONObject());

                entArray.put(eventObj);
            }

            // Saved before the upload is attempted, so the numbers handed out here are not reused
            // even if the post fails.
            storeSeq(seq);
            json.put(StringDecoder.decode(new byte[] {}, ""), sdkVersion);
            json.put(StringDecoder.decode(new byte[] {}, ""), uid);
            json.put(StringDecoder.decode(new byte[] {}, ""), entArray);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }

    private long getStoredSeq() {
        return PrefsHelper.getByKey(mContext, StringDecoder.decode(new byte[] {}, ""), 0L);
    }

    private void storeSeq(long seq) {
        PrefsHelper.putAndCommitKey(mContext, StringDecoder.decode(new byte[] {}, ""), seq);
    }

    private String resolveUrl(String apiName) {
        String host = PrefsHelper.getByKey(mContext, StringDecoder.decode(new byte[] {}, ""), "");

        return host + apiName;
    }

}
