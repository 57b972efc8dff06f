/*
 * Tracks app foreground sessions from activity lifecycle callbacks and a broadcast receiver, and
 * reports session, per-activity and periodic tick durations to an AppLifecycleCallbacks listener.
 * start must run first: it registers the receiver and callbacks, opens the first session and posts
 * the first tick. The session ends when the started-activity count drops to zero. A resume opens a
 * new session if the current one is inactive, or if the last tick is too old. All timestamps come
 * from getCurrentTimeMillis, and the callbacks, the receiver and the handler runnable all read and
 * change sessionActive, sessionId, sessionStartMillis and lastTickMillis.
 */
package session;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import meldeZa.AppContext;
import ObreFen.PrefsHelper;
import analytics.Analytics;
import lifecycle.AppLifecycleCallbacks;
import util.EventTracker;

public class SessionTracker {

    private final String TAG = gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, "");

    /**
     * Set in start from the debuggable flag, and only gates log(); the direct Log.v and Log.e
     * calls elsewhere run regardless.
     */
    private boolean DEBUG = false;

    /**
     * Session Id
     */
    private String sessionId = gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, "");

    /**
     * the listener to the app lifecycle
     */
    private AppLifecycleCallbacks listener;

    /**
     * mark the session is in ON or OFF status.
     */
    private boolean sessionActive = true;

    /**
     * Whether the next session start creates a new session id.
     */
    private boolean newSession = true;
    private boolean unusedState = false;

    private boolean tickPaused = false;

    /**
     * The time of session in ON state.
     */
    private long sessionStartMillis = 0;

    /**
     * The time of session start
     */
    private long sessionStartedAt = 0;

    /**
     * The very beginning of us runs (elapsed time)
     */
    private long elapsedBaseMillis = SystemClock.elapsedRealtime();

    /**
     * The very beginning of us runs (system time)
     */
    private long wallBaseMillis = System.currentTimeMillis();

    /**
     * The activities list
     */
    private List<Activity> activities = null;

    /**
     * the number of started activities.
     */
    private int startedActivityCount = 0;

    /**
     * used for the session id suffix
     */
    private final Random random = new Random();

    /**
     * the time of the last tick
     */
    private long lastTickMillis = 0;

    /**
     * the interval of heart beat.
     */
    private long tickIntervalSeconds = 30;

    /**
     * the receiver for system broadcasts
     */
    private AppStateReceiver receiver;

    /**
     * the time each activity was resumed.
     */
    private final Map<String, Long> activityStartTimes = new LinkedHashMap<String, Long>();

    private Activity currentActivity;

    /**
     * whether start has already run
     */
    private static boolean initialized = false;

    /**
     * A second call on any instance logs an error and returns, because the guard is static. The
     * flag is set only at the end, so an exception part-way leaves it false. The listener is
     * assigned before startNewSession so that onAppForegrounded reaches it.
     */
    public void start(Context context, AppLifecycleCallbacks listener) {

        if (initialized) {
            Log.e(TAG, gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""));
            return;
        } else {
            // Resetting the base first means the first session's start time is measured from this
            // moment.
            resetTimeBase();

            receiver = new AppStateReceiver();
            final IntentFilter filter = new IntentFilter();
            filter.addAction(gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""));
            filter.addAction(gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""));
            filter.addAction(gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""));

            final Context appWindowContext = context.getApplicationContext();
            // The receiver is registered on the application context, not on the passed context,
            // and handles the three actions added to the filter.
            appWindowContext.registerReceiver(receiver, filter);

            // prepare for the lifecycle handler.
            final Application application = (Application) context.getApplicationContext();

            DEBUG = isDebuggable(context);

            if (activities != null) {
                activities.clear();
            }
            activities = new LinkedList<Activity>();
            this.listener = listener;
            // newSession starts true, so this first session always gets a fresh id and
            // sessionStartedAt.
            startNewSession();
            registerLifecycleCallbacks(application);

            // send the first tick
            AppContext.getHandler().postDelayed(tickRunnable, tickIntervalSeconds * 1000);

            initialized = true;
        }
    }

    /**
     * register the activity lifecycle callbacks, this will track the starts/finishes of session.
     */
    private void registerLifecycleCallbacks(final Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                log(gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, "") + activity.getComponentName().getClassName());
            }

            @Override
            public void onActivityStarted(Activity activity) {
                log(gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, "") + activity.getComponentName().getClassName());
                // Incremented on every start and decremented on every stop, so zero means no
                // activity is currently started.
                startedActivityCount += 1;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                try {
                    if (listener != null) {
                        listener.onActivityResumed(activity);
                    }

                    Log.v(gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""), gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""));
                    // A missing key yields 0, so the interval equals the current epoch millis and
                    // takes the branch. For example, a value stored 45000 ms ago gives an interval
                    // of 45000, which is over 30000, so the event is sent and newSession becomes
                    // true.
                    long anchorTime = PrefsHelper.getByKey(AppContext.getContext(), gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""), 0L);
                    long interval = System.currentTimeMillis() - anchorTime;
                    Log.v(gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""), gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, "") + interval);
                    // Cleared before the check, so a resume within 30 s keeps the old id if
                    // startNewSession runs below. An exception before it is set back leaves it
                    // false.
                    newSession = false;
                    if (interval > 30 * 1000) {
                        Analytics.sendMapEvent(gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""), null, true, false);
                        PrefsHelper.putAndCommitKey(AppContext.getContext(), gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""), System.currentTimeMillis());
                        try {
                            EventTracker.track(AppContext.getContext(), gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""));
                            Log.v(gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""), gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        newSession = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final String activityName = activity.getComponentName().getClassName();
                log(gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, "") + activityName);
                // Keyed by class name, so a second resumed instance of the same class overwrites
                // the earlier start time.
                activityStartTimes.put(activityName, getCurrentTimeMillis());
                // The session is inactive after endSession or after the receiver's second action.
                // Restarting it here also notifies onAppForegrounded.
                if (!sessionActive) {
                    startNewSession();
                }
                // Runs after any restart; a session that was just begun has lastTickMillis equal
                // to now, so this is then a no-op.
                checkSessionTimeout();
                if (startedActivityCount < 0) {
                    startedActivityCount = 0;
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                try {
                    if (listener != null) {
                        listener.onActivityPaused(activity);
                    }
                    Log.v(gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""), gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""));
                    // Stores the pause time under a key, and failures are ignored so pause
                    // tracking continues.
                    PrefsHelper.putAndCommitKey(AppContext.getContext(), gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""), System.currentTimeMillis());
                } catch (Exception e) {
                    // do nothing.
                }
                final String activityName = activity.getComponentName().getClassName();
                log(gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, "") + activityName);
                endActivityTrack(activityName);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                log(gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, "") + activity.getComponentName().getClassName());
                startedActivityCount -= 1;
                if (startedActivityCount == 0) {
                    // onAppBackgrounded is still called when endSession returns early because the
                    // session was already inactive.
                    endSession(gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""));
                    if (listener != null) {
                        listener.onAppBackgrounded();
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                log(gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, "") + activity.getComponentName().getClassName());
            }
        });
    }

    private boolean isDebuggable(final Context context) {
        int flags = context.getApplicationInfo().flags;
        return (flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    private void unusedHook() {
    }

    private void log(final String msg) {
        if (!DEBUG) {
            return;
        }
        Log.v(TAG, msg);
    }

    private void onAppAttached(final Application app) {
    }

    /**
     * Only the second action changes state. It flushes a final tick while the session is active,
     * then marks the session inactive, so tickRunnable stops rescheduling and the next resume
     * opens a session.
     */
    private class AppStateReceiver extends BroadcastReceiver {

        private String action = null;

        @Override
        public void onReceive(Context context, Intent intent) {

            action = intent.getAction();

            if (gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, "").equals(action)) {
                Log.v(gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""), gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""));
            } else if (gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, "").equals(action)) {
                Log.v(gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""), gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""));

                if (sessionActive) {
                    reportTick();
                }
                sessionActive = false;
            } else if (gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, "").equals(action)) {
            }
        }
    }

    private Activity topActivity() {
        if (activities != null && activities.size() > 0) {
            return activities.get(activities.size() - 1);
        }
        return null;
    }

    private boolean removeActivity(Activity activity) {
        if (activities != null && activities.size() > 0) {
            return activities.remove(activity);
        } else {
            return false;
        }
    }

    private void resetTimeBase() {
        elapsedBaseMillis = SystemClock.elapsedRealtime();
        wallBaseMillis = System.currentTimeMillis();
    }

    private long getCurrentTimeMillis() {
        // Wall time at the base plus the elapsed realtime since then, so wall-clock changes after
        // the base do not shift durations. Example: wall base 1000000, elapsed base 500, elapsed
        // now 2500 gives 1002000.
        return wallBaseMillis + (SystemClock.elapsedRealtime() - elapsedBaseMillis);
    }

    private void startNewSession() {
        log(gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, "") + sessionStartMillis);
        if (listener != null) {
            listener.onAppForegrounded();
        }
        beginSession();
    }

    /**
     * Only a new session replaces sessionId and sessionStartedAt; otherwise just
     * sessionStartMillis moves, so durations count from this begin under the old id. The id is the
     * start millis followed by an unpadded 0 to 999 suffix: start 1000000 with suffix 42 gives
     * "100000042", and suffix 7 gives "10000007".
     */
    private void beginSession() {
        sessionStartMillis = getCurrentTimeMillis();
        random.setSeed(System.currentTimeMillis() + SystemClock.elapsedRealtime());
        if (newSession) {
            sessionId = sessionStartMillis + "" + random.nextInt(1000);
            sessionStartedAt = sessionStartMillis;
        }
        // Resetting lastTickMillis makes the first tick measure from the session start, not from
        // the last tick of an earlier session.
        lastTickMillis = sessionStartMillis;
        sessionActive = true;
        scheduleTick();
    }

    private void checkSessionTimeout() {
        // start a new session if the last tick is older than the interval plus a margin.
        long now = getCurrentTimeMillis();
        // With a 30 s interval the limit is 40000 ms. Ticks every 30 s keep an active session
        // under it, while a last tick 45000 ms old forces a new id.
        if (now - lastTickMillis > (10 + tickIntervalSeconds) * 1000) {
            newSession = true;
            beginSession();
        }
    }

    // called when session is over
    private void endSession(final String source) {
        // Prevents a second record for the same session. The duration runs from
        // sessionStartMillis, the latest begin, not from sessionStartedAt.
        if (!sessionActive) {
            return;
        }
        final long endTime = getCurrentTimeMillis();
        if (listener != null) {
            final long duration = endTime - sessionStartMillis;
            log(gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, "") + source + gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, "") + duration);
            listener.recordEvent(sessionId, sessionStartedAt, duration);
        }
        sessionActive = false;
    }

    private void endActivityTrack(final String activityName) {
        try {
            if (!TextUtils.isEmpty(activityName)) {
                // If no start time was stored for this name, remove returns null, the unboxing
                // throws, and the catch skips the activity report.
                final long activityStartTime = activityStartTimes.remove(activityName);
                final long activityEndTime = getCurrentTimeMillis();
                final long duration = activityEndTime - activityStartTime;
                if (listener != null) {
                    reportActivity(sessionId, sessionStartedAt, activityName, activityStartTime, duration);
                }
            }
        } catch (Exception e) {
            // do nothing.
        }
        // Runs whether or not the activity report succeeded, so each pause closes a tick span and
        // restarts the tick timer.
        reportTick();
    }

    private void reportActivity(final String sessionId, final long sessionStartedAt, final String activityName, final long activityStartTime, final long activityDuration) {
        // The caller checks the listener; this check drops activity reports that arrive after the
        // session has ended.
        if (!sessionActive) { // only if were active.
            return;
        }
        listener.recordEvent(sessionId, sessionStartedAt, activityName, activityStartTime, activityDuration);
    }

    /**
     * Timer for refresh session tick
     */
    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Returns without rescheduling, so the periodic chain stays stopped until beginSession
            // calls scheduleTick.
            if (!sessionActive) {
                return;
            }
            reportTick();
        }
    };

    /**
     * Each tick reports the span since lastTickMillis and then advances it, but only when a
     * listener exists; without one, spans keep growing from the old value. The method always
     * reschedules, so a call from a pause or from the receiver also pushes the next timed tick
     * back by a full interval.
     */
    private void reportTick() {
        Log.v(TAG, gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""));
        try {
            final long now = getCurrentTimeMillis();
            if (listener != null) {
                final long duration = now - lastTickMillis;
                listener.recordEvent(sessionId, sessionStartedAt, lastTickMillis, duration);
                lastTickMillis = now;
                Log.v(TAG, gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, "") + duration);
            }
        } catch (Exception e) {
            Log.e(TAG, gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""));
            e.printStackTrace();
        }
        scheduleTick();
    }

    private void scheduleTick() {
        try {
            // Removing pending posts first leaves only one tick from this path waiting on the
            // handler, and handler failures are ignored.
            AppContext.getHandler().removeCallbacks(tickRunnable);
        } catch (Exception e) {
            // do nothing.
        }
        try {
            AppContext.getHandler().postDelayed(tickRunnable, tickIntervalSeconds * 1000);
        } catch (Exception e) {
            // do nothing.
        }
    }
}
