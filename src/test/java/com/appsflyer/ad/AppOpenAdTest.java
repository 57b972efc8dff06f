package com.appsflyer.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.startup.InitializationProvider;

import com.android.game.MainActivity;
import com.appsflyer.AdSdkSetup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import sdk.EventDispatcher;

/** An app-open ad is shown when the app comes back to the foreground, once one is loaded. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {
    @Test
    public void appOpenAdIsShownWhenTheAppComesBackOnceLoaded() {
        // the system creates the start-up provider (androidx.startup) as the process starts
        Robolectric.setupContentProvider(InitializationProvider.class, "com.android.game.androidx-startup");
        AdSdkSetup.init(RuntimeEnvironment.getApplication(), Collections.singletonMap("", "unit-1"));
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        List<String> reported = new ArrayList<>();
        EventDispatcher.getInstance().setDelegate(new velmetro.TrackerCallbackStub() {
            @Override public boolean sendAdRevenue(String revenue) { reported.add(revenue); return true; }
        });
        shadowOf(Looper.getMainLooper()).idle();

        backgroundAndBack(app); // the ad SDK is up by now, and an ad is loaded
        assertTrue(AppsFlyerAppOpenAd.getInstance().isAdAvailable());
        int before = reported.size();
        backgroundAndBack(app); // shown: its display is reported
        assertEquals(before + 1, reported.size());
    }

    private static void backgroundAndBack(ActivityController<MainActivity> app) {
        app.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        app.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
