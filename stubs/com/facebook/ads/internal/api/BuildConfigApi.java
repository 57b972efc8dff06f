// Stand-in for a mediated ad network's SDK, an outside ad service that can't be had here: it reports a version.
package com.facebook.ads.internal.api;

public class BuildConfigApi {
    public static String getVersionName(android.content.Context context) {
        return "0";
    }
}
