package session;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lifecycle.AppLifecycleCallbacks;

@RunWith(RobolectricTestRunner.class)
public class SessionTrackerTest {
    @Test
    public void recordsSessionStartAndEnd() {
        final List<String> calls = new ArrayList<>();
        new SessionTracker().start(RuntimeEnvironment.getApplication(), new AppLifecycleCallbacks() {
            public void onAppForegrounded() { calls.add("start"); }
            public void onAppBackgrounded() { calls.add("background"); }
            public void onActivityResumed(Activity a) { calls.add("resumed"); }
            public void onActivityPaused(Activity a) { calls.add("paused"); }
            public void recordEvent(String session, long startedAt, long duration) { calls.add("end"); }
            public void recordEvent(String session, long startedAt, long tick, long duration) { calls.add("tick"); }
            public void recordEvent(String session, long startedAt, String activity, long at, long duration) {
                calls.add("activity");
            }
        });
        Robolectric.buildActivity(Activity.class).setup().pause().stop();
        assertEquals(Arrays.asList("start", "resumed", "paused", "activity", "tick", "background", "end"), calls);
    }
}
