// Stand-in for a mediated ad network's SDK, an outside ad service that can't be had here: it reports a version.
package com.fyber.inneractive.sdk.external;

public class InneractiveAdManager {
    public static String getVersion() {
        return "0";
    }
}
