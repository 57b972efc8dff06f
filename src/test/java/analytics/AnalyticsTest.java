/*
 * Tests analytics and session tracking. Before each test, reflection resets the static
 * `Analytics.tracker` and `SessionTracker.initialized` so that `AnalyticsManager.init` starts both
 * again on the new application. One test sends events and reads the uploader's pending list
 * through reflection. The other two check a preference timestamp written when the app goes to the
 * background, and that handing over from one activity to another does not count as going to the
 * background.
 */
package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.game.MainActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ObreFen.PrefsHelper;
import lifecycle.AppLifecycleCallbacks;
import session.SessionTracker;

/** Analytics as the app starts it (hidden key and server path are empty at run time: uploads wait). */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    /** Both start once a process; each test gets a new application, so start them on it as the app does. */
    @Before
    public void startAnalyticsOnThisApplication() throws Exception {
        // The reset has to come before `init`, because `init` skips anything it finds already
        // started.
        setStatic(Analytics.class, "tracker", null);
        setStatic(SessionTracker.class, "initialized", false);
        AnalyticsManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void gameEventsAreQueuedWithTheirFieldsAndKeptAfterAFlush() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        Analytics.sendIntEvent("level", 3);
        Analytics.sendStringEvent("stage", "boss", true);
        Analytics.sendJsonString("bag", "{\"coins\":7}");
        // After the flush and a 500 ms wait for background work, all three events must still be
        // pending, in the order they were sent.
        Analytics.flush();
        Thread.sleep(500);

        List<String> queued = new ArrayList<>();
        for (EventRecord record : pending()) {
            queued.add(record.getEvent().toJSONObject().toString());
        }
        assertEquals(3, queued.size());
        // Each event serialises to a one-field object. The JSON string sent as "bag" is embedded
        // as an object, not as a quoted string.
        assertEquals("{\"\":3}", queued.get(0));
        assertEquals("{\"\":\"boss\"}", queued.get(1));
        assertEquals("{\"\":{\"coins\":7}}", queued.get(2));
    }

    @Test
    public void theAppsSessionTrackerRecordsWhenTheSessionGoesToTheBackground() {
        ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup();
        long before = System.currentTimeMillis();
        activity.pause().stop();
        // The default is 0 when the key is absent, so a value of at least `before` proves the stop
        // just wrote the time.
        assertTrue(PrefsHelper.getByKey(RuntimeEnvironment.getApplication(), "", 0L) >= before);
    }

    @Test
    public void goingFromOneScreenToAnotherIsNotGoingToTheBackground() throws Exception {
        List<String> told = new ArrayList<>();
        // The `@Before` init already started the app's tracker, so the flag is reset again to
        // start a second tracker with a recording callback.
        setStatic(SessionTracker.class, "initialized", false);
        new SessionTracker().start(RuntimeEnvironment.getApplication(), new AppLifecycleCallbacks() {
            @Override public void onAppBackgrounded() { told.add("background"); }
            @Override public void recordEvent(String eventName, long timestamp, long duration) {}
            @Override public void recordEvent(String eventName, long timestamp, long param2, long param3) {}
            @Override public void recordEvent(String eventName, long timestamp, String param2, long param3, long param4) {}
            @Override public void onActivityPaused(Activity activity) {}
            @Override public void onActivityResumed(Activity activity) {}
            @Override public void onAppForegrounded() {}
        });
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        first.pause();
        // The second activity is started before the first one stops, so when the first stops a
        // started activity remains and no background event may fire. Only stopping the second
        // fires one.
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        first.stop();
        assertEquals(List.of(), told);
        second.pause().stop();
        assertEquals(List.of("background"), told);
    }

    /**
     * Sets a private static field; the target passed to `set` is null because the field is static.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @SuppressWarnings("unchecked")
    private static List<EventRecord> pending() throws Exception {
        Field tracker = Analytics.class.getDeclaredField("tracker");
        tracker.setAccessible(true);
        Field queue = EventUploader.class.getDeclaredField("pendingRequests");
        queue.setAccessible(true);
        // `tracker` holds the `EventUploader` instance. The copy is taken under the list's own
        // lock so it cannot race the uploader's thread.
        List<EventRecord> list = (List<EventRecord>) queue.get(tracker.get(null));
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }
}
