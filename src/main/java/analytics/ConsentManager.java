package analytics;

/** The user's consent to tracking. Nothing in the app records a consent, so there is none. */
public class ConsentManager {
    public static boolean hasConsent() {
        return false;
    }
}
