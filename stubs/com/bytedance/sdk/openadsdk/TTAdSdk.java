// Stand-in for a mediated ad network's SDK, an outside ad service that can't be had here: it reports a version.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdSdk MANAGER = new TTAdSdk();

    public static TTAdSdk getAdManager() {
        return MANAGER;
    }

    public String getSDKVersion() {
        return "0";
    }
}
