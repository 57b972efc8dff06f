package util;

import com.appsflyer.ObreFen_2;

import analytics.Analytics;

/** Readies the utilities for the game: attribution events carry the user's id. */
public class UtilInitializer {
    private static final UtilInitializer INSTANCE = new UtilInitializer();

    public static UtilInitializer getInstance() {
        return INSTANCE;
    }

    public void initialize() {
        EventTracker.setCustomerUserId(ObreFen_2.getContext(), Analytics.getUid());
    }
}
