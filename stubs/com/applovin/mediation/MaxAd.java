// Stand-in for the AppLovin MAX ad SDK, an outside ad service that can't be had here: it lets the app's ad code run.
package com.applovin.mediation;

public class MaxAd {
    private final String adUnitId;
    private final MaxAdFormat format;

    public MaxAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public MaxAdFormat getFormat() {
        return format;
    }

    public String getNetworkName() {
        return "";
    }

    public String getNetworkPlacement() {
        return adUnitId;
    }

    // what an impression pays: the system property max.revenue, 0 when unset
    public double getRevenue() {
        return Double.parseDouble(System.getProperty("max.revenue", "0"));
    }
}
