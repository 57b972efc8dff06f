/*
 * Forwards analytics events, errors and the customer user id to AttributionEvents, and times
 * events between a start call and an end call. recordStart stores the current wall-clock time
 * under the event name. endTiming or getElapsedTime then measures the elapsed milliseconds, logs
 * the event with that duration through trackMapDelayed when it is within range, and drops the
 * stored start. The shared startTimes map is guarded by synchronizing on the map itself.
 */
package util;

import android.content.Context;
import android.util.Log;

import com.appsflyer.AttributionEvents;

import java.util.HashMap;
import java.util.Map;

import codec.StringCodec;

/**
 * 记录埋点
 */
public class EventTracker {

    /**
     * Start times in milliseconds keyed by event name; a second recordStart for the same name
     * overwrites the first, and an entry lives until endTiming consumes it.
     */
    private static final Map<String,Long> startTimes = new HashMap<>();

    public static void track(Context context, String eventName) {
        AttributionEvents.logEvent(context, eventName);

    }

    public static void trackError(Context context, Throwable throwable) {

            AttributionEvents.logError(context, throwable);

    }

    public static void trackWithValue(Context context, String eventName, String eventValue) {
            AttributionEvents.logEvent(context, eventName,eventValue);

    }

    public static void setCustomerUserId(Context context, String customUserId) {
        AttributionEvents.setCustomerUserId(context, customUserId);

    }

    public static void trackMap(Context context, String eventName, Map<String, String> eventValues) {
        AttributionEvents.logEvent(context, eventName,eventValues);

    }


    public static void trackMapDelayed(Context context, String eventName, Map<String, String> eventValues, int duration) {


            AttributionEvents.logEvent(context, eventName,eventValues,duration);

    }

    /**
     * Logs only when duration is strictly between 0 and maxMillis, so 500 with a limit of 1000 is
     * sent. A duration of 0 or 1000 instead goes to the error log with the event name and the
     * duration.
     */
    public static void trackMapIfInRange(Context context, String eventName, Map<String, String> eventValues, int duration, int maxMillis) {
        if (duration > 0 && duration < maxMillis) {
            AttributionEvents.logEvent(context, eventName, eventValues, duration);
        } else {
            Log.e(StringCodec.decode(new byte[0], ""), StringCodec.decode(new byte[0], "") + eventName + StringCodec.decode(new byte[0], "") + duration);
        }

    }

    public static void recordStart(Context context, String event) {
        synchronized (startTimes){
            startTimes.put(event, System.currentTimeMillis());
        }

    }

    /**
     * Passes 2147483 as the limit, which endTiming compares against whole seconds.
     */
    public static long getElapsedTime(Context context, String event) {
        return endTiming(context,event,2147483 /* ~ 24 days */);
    }

    public static long endTiming(Context context, String event, int timeBanMilliseconds) {

        int duration = 0;
        try {
            synchronized (startTimes) {
                Long startTime = startTimes.get(event);
                if (startTime != null) {
                    // Elapsed time comes from System.currentTimeMillis, which follows the wall
                    // clock, so a clock change can make it zero or negative; such a duration is
                    // not logged.
                    duration = (int) (System.currentTimeMillis() - startTime);

                    // The limit is checked against whole seconds (duration / 1000), so 4500 ms
                    // counts as 4; the duration is still returned and the start removed even when
                    // nothing is logged.
                    if (duration > 0 && duration / 1000 < timeBanMilliseconds) {
                        EventTracker.trackMapDelayed(context, event, null, duration);
                    }

                    startTimes.remove(event);
                    return duration;
                }

            }
        }catch (Exception e){

        }
        // 0 means either no start was recorded for this event or an exception was swallowed.
        return 0L;
    }

}
