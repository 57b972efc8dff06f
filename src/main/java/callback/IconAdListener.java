package callback;

/** Hears an icon ad slot's events, each as a JSON string (slot id, kind, event). */
public interface IconAdListener {
    void onAdShow(String json);
    void onAdClick(String json);
    void onAdClose(String json);
    void onAdLoad(String json);
}
