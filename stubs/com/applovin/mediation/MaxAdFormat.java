// Stand-in for the AppLovin MAX ad SDK, an outside ad service that can't be had here: it lets the app's ad code run.
package com.applovin.mediation;

public enum MaxAdFormat {
    BANNER, INTERSTITIAL, REWARDED, APP_OPEN;

    public String getDisplayName() {
        return name();
    }
}
