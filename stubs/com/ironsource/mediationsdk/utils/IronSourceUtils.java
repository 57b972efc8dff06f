// Stand-in for a mediated ad network's SDK, an outside ad service that can't be had here: it reports a version.
package com.ironsource.mediationsdk.utils;

public class IronSourceUtils {
    public static String getSDKVersion() {
        return "0";
    }
}
