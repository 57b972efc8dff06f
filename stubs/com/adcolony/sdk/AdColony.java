// Stand-in for a mediated ad network's SDK, an outside ad service that can't be had here: it reports a version.
package com.adcolony.sdk;

public class AdColony {
    public static String getSDKVersion() {
        return "0";
    }
}
