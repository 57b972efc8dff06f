package events;

import com.appsflyer.CvPb6Hf_evvalix_2;
import com.appsflyer.RenleRia_2;
import com.appsflyer.r2eGC4J_evvalix_2;

import java.util.List;

public abstract class ForwardingCallbacks implements Callbacks {
    @Override
    public void clear() {
        store(codec.StringDecoder.decode(new byte[]{}, ""), codec.StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void setString(String value) {
        store(codec.StringDecoder.decode(new byte[]{}, ""), "" + value);
    }

    @Override
    public boolean setFlag(boolean value) {
        return store(codec.StringDecoder.decode(new byte[]{}, ""), "" + value);
    }

    @Override
    public boolean hasStoredValue(String key) {
        return store(codec.StringDecoder.decode(new byte[]{}, ""), key);
    }

    @Override
    public void logEvent(String value) {
        store(codec.StringDecoder.decode(new byte[]{}, ""), value);
    }

    @Override
    public void trackImpression(String tracks) {
        store(codec.StringDecoder.decode(new byte[]{}, ""), tracks);
    }

    @Override
    public void logEventValue(String events) {
        store(codec.StringDecoder.decode(new byte[]{}, ""), events);
    }

    @Override
    public void onRewardedVideoAdClosed(String record) {
        store(codec.StringDecoder.decode(new byte[]{}, ""), record);
    }

    @Override
    public void recordEvent(String event) {
        store(codec.StringDecoder.decode(new byte[]{}, ""), event);
    }

    @Override
    public void onInterstitialAdClicked(String record) {
        store(codec.StringDecoder.decode(new byte[]{}, ""), record);
    }

    @Override
    public void recordError(String error) {
        store(codec.StringDecoder.decode(new byte[]{}, ""), error);
    }

    @Override
    public void removeStoredValue(String key) {
        store(codec.StringDecoder.decode(new byte[]{}, ""), "");
    }

    @Override
    public void clearValue(String value) {
        store(codec.StringDecoder.decode(new byte[]{}, ""), "");
    }

    @Override
    public void resetValue(String value) {
        store(codec.StringDecoder.decode(new byte[]{}, ""), "");
    }

    @Override
    public boolean sendEvents(List<RenleRia_2> list) {
        return store(codec.StringDecoder.decode(new byte[]{}, ""), r2eGC4J_evvalix_2.FA1wQ0L_evvalix().toJson(list));
    }

    @Override
    public boolean sendBatch(List<com.appsflyer.QuariRia_2> list) {
        return store(codec.StringDecoder.decode(new byte[]{}, ""), r2eGC4J_evvalix_2.FA1wQ0L_evvalix().toJson(list));
    }

    @Override
    public boolean sendQueue(List<RenleRia_2> list) {
        return store(codec.StringDecoder.decode(new byte[]{}, ""), r2eGC4J_evvalix_2.FA1wQ0L_evvalix().toJson(list));
    }

    @Override
    public boolean sendRecords(List<CvPb6Hf_evvalix_2> list) {
        return store(codec.StringDecoder.decode(new byte[]{}, ""), r2eGC4J_evvalix_2.FA1wQ0L_evvalix().toJson(list));
    }

    @Override
    public boolean isValid(String input) {
        return store(codec.StringDecoder.decode(new byte[]{}, ""), input);
    }

    @Override
    public boolean isEnabled(String key) {
        return store(codec.StringDecoder.decode(new byte[]{}, ""), key);
    }

    @Override
    public boolean isAllowed(String key) {
        return store(codec.StringDecoder.decode(new byte[]{}, ""), key);
    }

    @Override
    public boolean isBlocked(String key) {
        return store(codec.StringDecoder.decode(new byte[]{}, ""), key);
    }

    @Override
    public boolean isRetryable(String value) {
        return store(codec.StringDecoder.decode(new byte[]{}, ""), value);
    }

    @Override
    public boolean isSent(String value) {
        return store(codec.StringDecoder.decode(new byte[]{}, ""), value);
    }

    @Override
    public boolean isCached(String value) {
        return store(codec.StringDecoder.decode(new byte[]{}, ""), value);
    }

    @Override
    public boolean isExpired(String value) {
        return store(codec.StringDecoder.decode(new byte[]{}, ""), value);
    }

    @Override
    public boolean isLoaded(String value) {
        return store(codec.StringDecoder.decode(new byte[]{}, ""), value);
    }

    @Override
    public boolean isReady(String value) {
        return store(codec.StringDecoder.decode(new byte[]{}, ""), value);
    }

    @Override
    public boolean isDuplicate(String key) {
        return store(codec.StringDecoder.decode(new byte[]{}, ""), key);
    }

    // Every callback above forwards a message name and its payload here.
    protected abstract boolean store(String key, String value);
}
