// Stand-in for a mediated ad network's SDK, an outside ad service that can't be had here: it reports a version.
package com.unity3d.ads;

public class UnityAds {
    public static String getVersion() {
        return "0";
    }
}
