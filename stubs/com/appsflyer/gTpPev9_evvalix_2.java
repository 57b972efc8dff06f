// Stand-in for the attribution service's client facade, an outside service that can't be had here:
// it keeps the names of the events it is handed (getEvents()) and sends nothing; the attribution's rd type is
// the system property attribution.rdtype ("" when unset).
package com.appsflyer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class gTpPev9_evvalix_2 {
    private static final List<String> events = new ArrayList<>();

    public static synchronized void ZalsaTra(String eventName) {
        events.add(eventName);
    }

    public static synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }

    public static String getRdType() {
        return System.getProperty("attribution.rdtype", "");
    }

    public static void gTpPev9_evvalix(String eventName, double revenue, String currency, String orderId) {
    }

    public static void gTpPev9_evvalix(Map<String, ?> values) {
    }
}
