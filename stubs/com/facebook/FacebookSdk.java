// Stand-in for the outside analytics service's SDK settings: it takes the debug switch and the logging
// behaviours the app sets; nothing here reads them.
package com.facebook;

public class FacebookSdk {
    public static void setIsDebugEnabled(boolean enabled) {
    }

    public static void addLoggingBehavior(LoggingBehavior behavior) {
    }
}
