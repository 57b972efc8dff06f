/*
 * A static switch for consent tracking, off unless set.
 */
package analytics;

/** Analytics switches. */
public class AnalyticsConfig {
    public static boolean trackConsent = false;
}
