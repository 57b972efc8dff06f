// Stand-in for the Facebook SDK, an outside analytics service that can't be had here: its debug switches only.
package com.facebook;

public class FacebookSdk {
    public static void setIsDebugEnabled(boolean enabled) {
    }

    public static void addLoggingBehavior(LoggingBehavior behavior) {
    }
}
