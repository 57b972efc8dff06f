// Stand-in for a mediated ad network's SDK, an outside ad service that can't be had here: it reports a version.
package com.maticoo.sdk.core;

public class MaticooAds {
    public static void onResume(android.app.Activity activity) {
    }

    public static void onPause(android.app.Activity activity) {
    }
}
