// Stand-in for the attribution service's client facade, an outside service that can't be had here:
// it takes the events it is handed and sends nothing.
package com.appsflyer;

public class gTpPev9_evvalix_2 {
    public static void ZalsaTra(String eventName) {
    }

    public static void gTpPev9_evvalix(String eventName, double revenue, String currency, String orderId) {
    }
}
