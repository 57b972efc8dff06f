/*
 * Receives the raw referrer string after InstallReferrerManager stores it.
 */
package referrer;

public interface ReferrerListener {
    void onReferrer(String referrer);
}
