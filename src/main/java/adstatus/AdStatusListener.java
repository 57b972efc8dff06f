package adstatus;

/** How a rewarded ad's show goes, by ad unit. */
public interface AdStatusListener {
    void onStarted(String adUnitId);
    void onFinished(String adUnitId);
    void onFailed(String adUnitId);
    void onSkipped(String adUnitId);
}
