// Stand-in for the Adjust attribution SDK, an outside service that can't be had here: it has no ad id.
package com.adjust.sdk;

public class Adjust {
    public static String getAdid() {
        return null;
    }
}
