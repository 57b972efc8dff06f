/*
 * Collects analytics events in memory and uploads them in batches to a configured server from a
 * background handler thread. track queues records, and the count threshold, a one-minute timer,
 * lifecycle callbacks and setEnabled all request a flush, which collapses into a single pending
 * message. The flush drains the queue under sendLock, stamps each new record with a report time
 * just past the latest known server time, and posts the batch as JSON. Uploads wait until an
 * asynchronous server-time fetch has succeeded, and failed batches go back to the front of the
 * queue in their original order.
 */
package analytics;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.Rk6yiTC_evvalix_2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import EvdeZo.JsonElement;
import meldeZa.AppContext;
import http.Callback;
import http.Request;
import http.Response;
import network.ErrorLog;
import network.HttpClient;
import util.Strings;

/**
 * 事件收集器，收集到的事件会缓存起来。
 */

public class EventUploader implements EventSink {
  private static String TAG = "";

  static {
    // TAG is assigned once here, before any instance exists, so every log call uses the same tag.
    TAG = Strings.resolve(new byte[] {}, "");
  }

  private final Context mContext = AppContext.getContext();

  /**
   * Shared between callers of track and the handler thread; every read or change synchronizes on
   * this list itself.
   */
  private final List<EventRecord> pendingRequests = new LinkedList<>();

  private boolean enabled = true;

  private final Map<String, List<EventRecord>> pendingMap = new HashMap<>();

  private HandlerThread handlerThread;

  private Handler handler;

  /**
   * Counts records added since the last threshold-triggered flush; it is reset to 0 whenever that
   * flush is requested.
   */
  private int queuedCount = 0;

  /**
   * Held for the whole of processPending, so only one drain-and-send runs at a time.
   */
  final private Object sendLock = new Object();

  private boolean serverTimeReady = false;

  private boolean serverTimeRequesting = false;

  /**
   * Flushes and then reposts itself, giving a flush roughly every 60 seconds for as long as the
   * shared handler runs it.
   */
  private final Runnable periodicTask = new Runnable() {
    @Override public void run() {
      requestFlush();
      scheduleTask();
    }
  };

  private boolean trackingEnabled = false;

  long lastFlushTime = 0;
  int retryCount = 0;

  /**
   * Batch id sent with each upload; it starts at construction time and only ever grows (see
   * sendBatch).
   */
  private long id = System.currentTimeMillis();

  /**
   * Highest server time seen so far; it doubles as a counter that hands out unique report times to
   * new records.
   */
  private long serverTime = 0;

  /**
   * Starts the sender thread and the periodic timer, and begins fetching server time only when an
   * app id of 0 or more and a non-empty app key are available; otherwise the first flush attempt
   * triggers the fetch.
   */
  EventUploader() {
    trackingEnabled = DeviceInfo.isEnabled(mContext);
    initHandler();
    scheduleTask();
    long appId = AppInfo.getAppId();
    String appKey = AppInfo.getAppKey();
    if (appId >= 0 && !TextUtils.isEmpty(appKey)) {
      fetchServerTime();
    }
  }

  @Override public void track(String eventName, JsonElement event, boolean flushNow) {
    synchronized (pendingRequests) {
      queuedCount += 1;
      // FIXME pendingRequests could grow infinitely. Maybe we should limit the queue size
      pendingRequests.add(new EventRecord(eventName, event));
    }
    Rk6yiTC_evvalix_2.v(TAG, Strings.resolve(new byte[] {}, "") + eventName);

    // Ten queued calls or an explicit flushNow trigger an upload. For example, the tenth track
    // call resets the counter and posts a flush, even if the earlier nine were queued without one.
    if (queuedCount >= 10 || flushNow) {
      queuedCount = 0;
      requestFlush();
    }
  }

  /**
   * Removing queued messages with the same what first means a burst of flush requests leaves at
   * most one pending message, so the queue is drained once.
   */
  public void postMessage(int what) {
    handler.removeMessages(what);
    handler.sendEmptyMessage(what);
  }

  public void requestFlush() {
    postMessage(1);
  }

  /**
   * Removing before posting keeps exactly one pending timer; refresh and the task itself can call
   * this repeatedly without stacking timers. Failures of the shared handler are swallowed.
   */
  private void scheduleTask() {
    try {
      AppContext.getHandler().removeCallbacks(periodicTask);
    } catch (Exception ignored) {
    }
    try {
      AppContext.getHandler().postDelayed(periodicTask, 60000);
    } catch (Exception ignored) {
    }
  }

  private void cancelTask() {
    try {
      AppContext.getHandler().removeCallbacks(periodicTask);
    } catch (Exception ex) {
    }
  }

  /**
   * All uploads run on this dedicated thread, so the blocking HTTP post in sendBatch never runs on
   * the caller's thread.
   */
  private void initHandler() {
    handlerThread = new HandlerThread(
        Strings.resolve(new byte[] {}, ""));
    handlerThread.start();
    handler = new Handler(handlerThread.getLooper()) {
      @Override public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
          processPending();
        }
      }
    };
  }

  /**
   * Runs only on the handler thread. Missing network, app key or positive app id leaves the queue
   * untouched until a later flush.
   */
  private void processPending() {
    if (!DeviceInfo.isNetworkAvailable(mContext)
        || TextUtils.isEmpty(AppInfo.getAppKey())
        || AppInfo.getAppId() <= 0) {
      Rk6yiTC_evvalix_2.v(TAG, Strings.resolve(new byte[] {}, ""));

      return;
    }

    // Without a server time, report times cannot be assigned. The fetch's success path calls
    // requestFlush, so the queued events are retried then.
    if (!serverTimeReady) {
      fetchServerTime();
      return;
    }

    synchronized (sendLock) {
      // While disabled, records stay queued and are sent after setEnabled(true).
      if (!enabled) {
        Log.v(TAG, Strings.resolve(new byte[] {}, ""));
        return;
      }

      final String sendingId = "" + id;
      final List<EventRecord> realPendingRequest;
      // The whole queue is moved to a local list, so track can keep adding records while the
      // network call runs without holding the lock.
      synchronized (pendingRequests) {
        if (pendingRequests.size() == 0) {
          return;
        }

        realPendingRequest = new LinkedList<>();
        final String copiedId = "" + id;
        Iterator<EventRecord> iterator = pendingRequests.iterator();
        while (iterator.hasNext()) {
          EventRecord next = iterator.next();
          realPendingRequest.add(next);
          iterator.remove();
        }
      }

      if (!realPendingRequest.isEmpty()) {
        // A copy is kept because the batch is needed intact for requeueing after a failure.
        List<EventRecord> logPendingRequest = new LinkedList<>(realPendingRequest);
        boolean succ = sendBatch(realPendingRequest);
        if (!succ) {
          // Zeroing the report time makes sendBatch assign fresh, consecutive report times on the
          // next attempt instead of reusing the old ones.
          for (EventRecord item : logPendingRequest) {
            item.setLastReportTime(0);
            item.setRetryCount(0);
          }

          synchronized (pendingRequests) {
            // Inserting at index 0 puts the failed batch ahead of records queued during the send,
            // keeping the original event order.
            pendingRequests.addAll(0, logPendingRequest);
          }

          realPendingRequest.clear();
          // Send failed
        }
      }
    }
  }

  /**
   * Builds one JSON envelope for all records, posts it synchronously and returns true only when
   * the server answers with error code 0. A null response, a non-zero code, an unparsable reply or
   * a JSONException during building all return false.
   */
  private boolean sendBatch(List<EventRecord> pendings) {
    long appId = AppInfo.getAppId();

    String deviceId = DeviceInfo.getAndroidId(AppContext.getContext());
    int platform = DeviceInfo.getPlatformCode(AppContext.getContext());
    int appVersion = Config.getVersionCode();

    JSONArray logJsonArray = new JSONArray();

    JSONObject jsonObject = new JSONObject();
    try {
      Iterator<EventRecord> iter = pendings.iterator();
      long serverTime = getServerTime();
      long lastReportTime = serverTime;
      while (iter.hasNext()) {
        EventRecord record = iter.next();
        // Each attempt increments the record's retry count; handleResponse uses a count of 1 to
        // recognise a first attempt.
        int retryCount = record.getRetryCount() + 1;
        record.setRetryCount(retryCount);
        if (record.getLastReportTime() == 0) {
          // New events get consecutive report times after the latest known server time
          serverTime++;
          updateServerTime(serverTime);
          record.setLastReportTime(serverTime);
        }

        // After the loop this holds the last record's report time, which the envelope sends as the
        // batch's report time; for an empty list it stays at the server time.
        lastReportTime = record.getLastReportTime();
        JSONObject log = new JSONObject();
        log.put(Strings.resolve(new byte[] {}, ""), record.getLastReportTime());
        log.put(Strings.resolve(new byte[] {}, ""), record.getCreateTime());
        log.put(Strings.resolve(new byte[] {}, ""), record.getEventName());
        log.put(Strings.resolve(new byte[] {}, ""), record.getEvent().toJSONObject());
        logJsonArray.put(log);
      }

      jsonObject.put(Strings.resolve(new byte[] {}, ""), appId);
      jsonObject.put(Strings.resolve(new byte[] {}, ""), AppInfo.getAppKey());
      jsonObject.put(Strings.resolve(new byte[] {}, ""), lastReportTime);
      jsonObject.put(Strings.resolve(new byte[] {}, ""), appVersion);
      jsonObject.put(Strings.resolve(new byte[] {}, ""), deviceId);
      jsonObject.put(Strings.resolve(new byte[] {}, ""), platform);
      // The log array is added as its string form, so the envelope carries it as a single string
      // value, not a nested array.
      jsonObject.put(Strings.resolve(new byte[] {}, ""), logJsonArray.toString());

      // The id is bumped, then raised to the current time if it lags behind. For example, id 5000
      // at time 4000 becomes 5001, and at time 9000 it becomes 9000, so ids strictly increase
      // across batches.
      id += 1;
      long curTimeMillis = System.currentTimeMillis();
      if (id < curTimeMillis) {
        id = curTimeMillis;
      }
      jsonObject.put(Strings.resolve(new byte[] {}, ""), id);
      Log.d(TAG,
          Strings.resolve(new byte[] {}, "")
              + lastReportTime
              + Strings.resolve(new byte[] {}, "")
              + id);

      String contents = jsonObject.toString();
      if (Rk6yiTC_evvalix_2.getDebug()) {
        Rk6yiTC_evvalix_2.v(TAG, Strings.resolve(new byte[] {}, "") + contents);
      }
      final String url = buildReportUrl("");
      boolean sent = true;
      String responseText = HttpClient.post(url, contents);
      if (Rk6yiTC_evvalix_2.getDebug()) {
        Rk6yiTC_evvalix_2.v(TAG, Strings.resolve(new byte[] {}, "") + responseText);
      }
      // With no response body the failure is written to the error log and the batch is reported as
      // not sent, so processPending requeues it.
      if (responseText == null) {
        try {
          ErrorLog.save(AppContext.getContext(),
              Strings.resolve(new byte[] {}, "")
                  + url);
        } catch (Exception ex) {
          try {
            ex.printStackTrace();
          } catch (Exception ignored) {
          }
        }
        sent = false;
      } else {
        try {
          JSONObject result = new JSONObject(responseText);
          long errorCode =
              result.getLong(Strings.resolve(new byte[] {}, ""));
          if (errorCode == 0) {
            JSONObject data = result.getJSONObject(Strings.resolve(new byte[] {}, ""));
            // handleResponse may requeue individual records even though the batch as a whole
            // counts as sent.
            handleResponse(data, pendings);
          } else {
            sent = false;
          }
        } catch (Exception ex) {
          try {
            ex.printStackTrace();
          } catch (Exception ignored) {
          }
          sent = false;
        }
      }

      return sent;
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * Reads the server time and the list of per-record failures from a successful reply. A record is
   * matched to a failure by its report time, which is unique because of the counter in sendBatch.
   * Any missing key or parse error skips both the requeue and the server-time update.
   */
  private void handleResponse(JSONObject response, List<EventRecord> pendings) {
    try {
      long et = response.getLong(Strings.resolve(new byte[] {}, ""));
      String rid = response.getString(Strings.resolve(new byte[] {}, ""));
      JSONArray failedMsg =
          response.getJSONArray(Strings.resolve(new byte[] {}, ""));
      List<EventRecord> failedRequests = new LinkedList<>();
      if (failedMsg != null && failedMsg.length() > 0 && pendings != null && pendings.size() > 0) {
        for (int i = 0; i < failedMsg.length(); i++) {
          JSONObject item = failedMsg.getJSONObject(i);
          long reportTime =
              item.getLong(Strings.resolve(new byte[] {}, ""));
          int code = item.getInt(Strings.resolve(new byte[] {}, ""));
          // Events rejected with -1 on their first attempt are queued again
          if (code == -1) {
            Log.d(TAG,
                Strings.resolve(new byte[] {}, "")
                    + reportTime);

            for (EventRecord pending : pendings) {
              if (pending.getLastReportTime() == reportTime) {
                Log.d(TAG,
                    Strings.resolve(new byte[] {}, "")
                        + reportTime
                        + Strings.resolve(new byte[] {}, "")
                        + pending.getRetryCount());

                // A retry count of 1 means this send was the record's first attempt since its last
                // reset. Resetting both fields makes it look new, so it gets a fresh report time
                // on the next send.
                if (pending.getRetryCount() == 1) {
                  pending.setLastReportTime(0);
                  pending.setRetryCount(0);
                  failedRequests.add(pending);
                }
              }
            }
          }
        }
      }

      // Advancing to the server's time keeps report times for later records ahead of server time;
      // earlier values are ignored by updateServerTime.
      updateServerTime(et);

      if (!failedRequests.isEmpty()) {
        synchronized (pendingRequests) {
          // Rejected records go to the front, ahead of anything queued meanwhile.
          pendingRequests.addAll(0, failedRequests);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Removes records that already have a report time at or below maxHours. Records still at 0,
   * never stamped, are kept.
   */
  private void removeExpired(List<EventRecord> pendings, int maxHours) {
    Iterator<EventRecord> iterator = pendings.iterator();
    while (iterator.hasNext()) {
      EventRecord item = iterator.next();
      if (item.getLastReportTime() != 0 && maxHours >= item.getLastReportTime()) {
        Log.d(TAG,
            Strings.resolve(new byte[] {}, "")
                + item.getLastReportTime());
        iterator.remove();
      }
    }
  }

  /**
   * Applies the list version to each entry and drops entries whose list becomes empty; a null map
   * is ignored.
   */
  private void removeExpired(Map<Long, List<EventRecord>> pendingMap, int maxHours) {
    if (pendingMap == null) {
      return;
    }

    Iterator<Map.Entry<Long, List<EventRecord>>> iterator = pendingMap.entrySet().iterator();
    while (iterator.hasNext()) {
      Map.Entry<Long, List<EventRecord>> entry = iterator.next();
      List<EventRecord> pendings = entry.getValue();
      removeExpired(pendings, maxHours);
      if (pendings.isEmpty()) {
        iterator.remove();
      }
    }
  }

  /**
   * Resets the retryCount field and requests a final flush.
   */
  @Override public void onDestroy() {
    retryCount = 0;
    requestFlush();
  }

  @Override public void onPause() {
    requestFlush();
  }

  @Override public void onResume() {

  }

  @Override public void onNetworkChanged() {
    requestFlush();
  }

  /**
   * Combines the configured server URL with a path and an extra query. A trailing slash is
   * stripped from the base path before the path is appended, so "/api/" plus the path does not
   * produce a double slash. If any step throws, the empty string is returned.
   */
  private String buildUrl(String path, String query) {
    String url = "";
    try {
      String serverUrl = Config.getByKey(AppContext.getContext(), Strings.resolve(new byte[] {}, ""), "");
      if (Rk6yiTC_evvalix_2.getDebug()) {
        Log.v(TAG, Strings.resolve(new byte[] {}, "")
            + serverUrl);
      }
      Uri uri = Uri.parse(serverUrl);
      String scheme = uri.getScheme();
      String authority = uri.getEncodedAuthority();
      String host = uri.getPath();
      String prefixQuery = uri.getQuery();
      // The extra query is appended to the base URL's own query with a separator, or replaces it
      // when that query is empty or equals the constant compared here.
      if (!TextUtils.isEmpty(query)) {
        if (!TextUtils.isEmpty(prefixQuery) && !TextUtils.equals(prefixQuery,
            Strings.resolve(new byte[] {}, ""))) {
          prefixQuery += Strings.resolve(new byte[] {}, "") + query;
        } else {
          prefixQuery = query;
        }
      }

      if (Rk6yiTC_evvalix_2.getDebug()) {
        Log.v(TAG,
            Strings.resolve(new byte[] {}, "")
                + scheme
                + Strings.resolve(new byte[] {}, "")
                + authority
                + Strings.resolve(new byte[] {}, "")
                + host
                + Strings.resolve(new byte[] {}, "")
                + prefixQuery);
      }
      if (!TextUtils.isEmpty(host)
          && host.length() > 0
          && host.charAt(host.length() - 1) == '/') {
        host = host.substring(0, host.length() - 1);
      }
      url = scheme
          + Strings.resolve(new byte[] {}, "")
          + authority
          + host
          + path
          + (TextUtils.isEmpty(prefixQuery) ? "" : Strings.resolve(new byte[] {}, "") + prefixQuery);
      if (Rk6yiTC_evvalix_2.getDebug()) {
        Log.v(TAG,
            Strings.resolve(new byte[] {}, "")
                + path
                + Strings.resolve(new byte[] {}, "")
                + url);
      }
    } catch (Exception e) {

    }
    return url;
  }

  private String buildServerTimeUrl(String query) {
    return buildUrl(Strings.resolve(new byte[] {}, ""), query);
  }

  private String buildReportUrl(String query) {
    return buildUrl(Strings.resolve(new byte[] {}, ""), query);
  }

  /**
   * The two flags make this a single in-flight, one-time fetch. serverTimeReady is never cleared
   * in this class, so once it succeeds, later calls return at once.
   */
  private void fetchServerTime() {
    if (serverTimeReady || serverTimeRequesting) {
      return;
    }
    if (!DeviceInfo.isNetworkAvailable(mContext)) {
      return;
    }
    try {
      // The current time at the end of the query makes every request URL different.
      final String url = buildServerTimeUrl(Strings.resolve(new byte[] {}, "")
          + AppInfo.getAppId()
          + Strings.resolve(new byte[] {}, "")
          + AppInfo.getAppKey()
          + Strings.resolve(new byte[] {}, "")
          + System.currentTimeMillis());
      // Set before enqueueing and cleared on every callback path and on exceptions, so a failed
      // attempt lets the next flush try again.
      serverTimeRequesting = true;
      HttpClient.enqueue(url, new Callback() {
        @Override public void onFailure(Request request, IOException e) {
          serverTimeRequesting = false;
        }

        @Override public void onResponse(Request request, Response response) throws IOException {
          serverTimeRequesting = false;
          try {
            String data = response.body().string();
            if (data != null) {
              JSONObject result = new JSONObject(data);
              long errorCode =
                  result.getLong(Strings.resolve(new byte[] {}, ""));
              if (errorCode == 0) {
                JSONObject data2 =
                    result.getJSONObject(Strings.resolve(new byte[] {}, ""));
                long et = data2.getLong(Strings.resolve(new byte[] {}, ""));
                updateServerTime(et);
                // Ready is set only after the time is stored, then a flush is requested so that
                // events queued while waiting get sent.
                serverTimeReady = true;
                requestFlush();
                Log.v(Strings.resolve(new byte[] {}, ""),
                    Strings.resolve(new byte[] {}, "") + et);
              } else {
                try {
                  ErrorLog.save(AppContext.getContext(),
                      Strings.resolve(new byte[] {}, "")
                          + errorCode);
                } catch (Exception ex) {
                  ex.printStackTrace();
                }
              }
            } else {
              try {
                ErrorLog.save(AppContext.getContext(),
                    Strings.resolve(new byte[] {}, "")
                        + url);
              } catch (Exception ex) {
                ex.printStackTrace();
              }
            }
          } catch (Exception ex) {
            ex.printStackTrace();
            serverTimeRequesting = false;
          }
        }
      });
    } catch (Exception ex) {
      ex.printStackTrace();
      serverTimeRequesting = false;
    }
  }

  /**
   * Server time only moves forward. An equal or smaller value is logged and ignored, so report
   * times handed out by sendBatch are never reused.
   */
  private void updateServerTime(long serverTime) {
    if (this.serverTime < serverTime) {
      this.serverTime = serverTime;
    } else {
      Log.d(TAG,
          Strings.resolve(new byte[] {}, ""));

    }
  }

  private long getServerTime() {
    return this.serverTime;
  }

  /**
   * Turning the uploader on requests a flush so that records queued while it was disabled go out
   * right away; turning it off keeps the queue.
   */
  @Override public void setEnabled(boolean enabled) {
    this.enabled = enabled;
    if (this.enabled) {
      requestFlush();
    }
  }

  /**
   * Restarts the one-minute flush timer from now.
   */
  @Override public void refresh() {
    scheduleTask();
  }
}
