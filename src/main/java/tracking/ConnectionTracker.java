/*
 * A process-wide singleton that sends one analytics step event when the socket starts connecting
 * and another when it is open; callers decide when each step is reported.
 */
package tracking;

import analytics.Analytics;
import launcher.LauncherEvents;

/** Records the game connection's steps as launcher events. */
public class ConnectionTracker {
    private static final ConnectionTracker instance = new ConnectionTracker();

    public static ConnectionTracker getInstance() {
        return instance;
    }

    public void onConnecting() {
        Analytics.sendStringEvent(LauncherEvents.step, LauncherEvents.frameSocketStart);
    }

    public void onOpened() {
        Analytics.sendStringEvent(LauncherEvents.step, LauncherEvents.frameSocketConnected);
    }
}
