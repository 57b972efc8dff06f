// Stand-in for a mediated ad network's SDK, an outside ad service that can't be had here: it reports a version.
package com.tapjoy;

public class Tapjoy {
    public static String getVersion() {
        return "0";
    }
}
