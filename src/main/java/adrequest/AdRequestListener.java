package adrequest;

/** A rewarded ad's load, sent and answered, by ad unit. */
public interface AdRequestListener {
    void onRequestStarted(String adUnitId);
    void onRequestFinished(String adUnitId);
}
