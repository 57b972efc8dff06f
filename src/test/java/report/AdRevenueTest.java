/*
 * Sets up the ad SDK with one ad unit, launches MainActivity and records what reaches the
 * EventDispatcher delegate's sendAdRevenue. It then shows a rewarded video and checks that revenue
 * was reported and that each report added exactly one Firebase Analytics event.
 */
package report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.game.MainActivity;
import com.appsflyer.AdSdkSetup;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.AdsHelper;
import sdk.EventDispatcher;

/** A rewarded ad's revenue goes from AdRevenueReporter to the game and to RevenueReporter's analytics events. */
@RunWith(RobolectricTestRunner.class)
public class AdRevenueTest {
    @Test
    public void rewardedAdRevenueReachesTheGameAndRevenueReporter() {
        AdSdkSetup.init(RuntimeEnvironment.getApplication(), Collections.singletonMap("", "unit-1"));
        Robolectric.buildActivity(MainActivity.class).setup();
        List<String> reported = new ArrayList<>();
        EventDispatcher.getInstance().setDelegate(new velmetro.TrackerCallbackStub() {
            @Override public boolean sendAdRevenue(String revenue) { reported.add(revenue); return true; }
        });
        // Idling the main looper lets start-up work finish first, so the count taken next leaves
        // out events logged during launch.
        shadowOf(Looper.getMainLooper()).idle();
        List<FirebaseAnalytics.Event> events = FirebaseAnalytics.getInstance(null).getLoggedEvents();
        int before = events.size();

        AdsHelper.getInstance().showRewardedVideo("level-end");

        assertFalse(reported.isEmpty());
        // Counting from the earlier total rather than from zero makes this a check of one logged
        // event per revenue report.
        assertEquals(reported.size(), events.size() - before);
    }
}
