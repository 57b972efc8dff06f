package referrer;

public interface ReferrerListener {
    void onReferrer(String str);
}
