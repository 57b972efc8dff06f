// Stand-in for the outside analytics service's event logger: it keeps the events it is given (name and
// value to sum) and sends nothing.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class AppEventsLogger {
    private final List<String> events = new ArrayList<>();

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, Bundle parameters) {
        events.add(eventName);
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        events.add(eventName + "=" + valueToSum);
    }

    public List<String> getLoggedEvents() {
        return events;
    }
}
