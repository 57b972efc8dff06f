package SytaTix;

import analytics.Analytics;

/** The H5 game's start: tells analytics the game has launched. */
public class StartupManager {
    private static final StartupManager INSTANCE = new StartupManager();

    public static StartupManager getInstance() {
        return INSTANCE;
    }

    public void start() {
        Analytics.sendLaunchEvent();
    }
}
