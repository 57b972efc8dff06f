/*
 * Starts the app the way the launcher does. It resolves the launcher activity class from the
 * package manager's launch intent, builds it with that intent, and then checks that `SdkManager`
 * holds that activity and `ObreFen_2` holds the application as its context. `ShadowLog` sends the
 * app's log to standard output.
 */
package com.android.game;

import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.appsflyer.ObreFen_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import sdk.SdkManager;

/** The app's start: README's start command runs this, printing the app's log. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startsTheLauncherActivityThroughTheSdk() throws Exception {
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is loaded by name from the intent's component, so the check follows whatever
        // the manifest declares as launcher.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        assertSame(activity, SdkManager.getInstance().getActivity());
        assertSame(app, ObreFen_2.getContext());
    }
}
