// Stand-in for the attribution service's client facade, an outside service that can't be had here:
// it takes the events it is handed and sends nothing.
package com.appsflyer;

import java.util.Map;

public class gTpPev9_evvalix_2 {
    public static void ZalsaTra(String eventName) {
    }

    public static void gTpPev9_evvalix(String eventName, double revenue, String currency, String orderId) {
    }

    public static void gTpPev9_evvalix(Map<String, ?> values) {
    }
}
