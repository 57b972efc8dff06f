// Stand-in for the outside analytics service's logging behaviours (the one the app switches on).
package com.facebook;

public enum LoggingBehavior {
    APP_EVENTS
}
