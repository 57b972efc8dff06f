/*
 * A process-wide singleton: init starts Analytics from its stored config, and reportLaunch adds
 * one to LaunchCounter's count. Neither call depends on the other.
 */
package analytics;

import android.app.Application;

import ObreFen.LaunchCounter;

/** Starts analytics with the app and counts its launches. */
public class AnalyticsManager {
    private static final AnalyticsManager INSTANCE = new AnalyticsManager();

    public static AnalyticsManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        Analytics.initFromConfig(application);
    }

    public void reportLaunch() {
        LaunchCounter.getInstance().increment();
    }
}
