package events;

import com.appsflyer.CvPb6Hf_evvalix_2;
import com.appsflyer.RenleRia_2;
import com.appsflyer.r2eGC4J_evvalix_2;

import java.util.List;

public abstract class ForwardingCallbacks implements sdk.SdkListener {
    @Override
    public void onInitialized() {
        store(codec.StringDecoder.decode(new byte[]{}, ""), codec.StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onInitFailed(String value) {
        store(codec.StringDecoder.decode(new byte[]{}, ""), "" + value);
    }

    @Override
    public boolean sendStoreDisabled(boolean value) {
        return store(codec.StringDecoder.decode(new byte[]{}, ""), "" + value);
    }

    @Override
    public boolean sendUserId(String key) {
        return store(codec.StringDecoder.decode(new byte[]{}, ""), key);
    }

    @Override
    public void onRewardedVideoAdRewarded(String value) {
        store(codec.StringDecoder.decode(new byte[]{}, ""), value);
    }

    @Override
    public void onRewardedVideoAdClicked(String tracks) {
        store(codec.StringDecoder.decode(new byte[]{}, ""), tracks);
    }

    @Override
    public void onRewardedVideoAdOpened(String events) {
        store(codec.StringDecoder.decode(new byte[]{}, ""), events);
    }

    @Override
    public void onRewardedVideoAdClosed(String record) {
        store(codec.StringDecoder.decode(new byte[]{}, ""), record);
    }

    @Override
    public void onAdLoaded(String event) {
        store(codec.StringDecoder.decode(new byte[]{}, ""), event);
    }

    @Override
    public void onInterstitialAdClicked(String record) {
        store(codec.StringDecoder.decode(new byte[]{}, ""), record);
    }

    @Override
    public void onAdFailed(String error) {
        store(codec.StringDecoder.decode(new byte[]{}, ""), error);
    }

    @Override
    public void onBannerAdShown(String key) {
        store(codec.StringDecoder.decode(new byte[]{}, ""), key);
    }

    @Override
    public void onInterstitialAdOpened(String value) {
        store(codec.StringDecoder.decode(new byte[]{}, ""), value);
    }

    @Override
    public void onInterstitialAdClosed(String value) {
        store(codec.StringDecoder.decode(new byte[]{}, ""), value);
    }

    @Override
    public boolean sendInAppProducts(List<RenleRia_2> list) {
        return store(codec.StringDecoder.decode(new byte[]{}, ""), r2eGC4J_evvalix_2.FA1wQ0L_evvalix().toJson(list));
    }

    @Override
    public boolean sendOrders(List<com.appsflyer.QuariRia_2> list) {
        return store(codec.StringDecoder.decode(new byte[]{}, ""), r2eGC4J_evvalix_2.FA1wQ0L_evvalix().toJson(list));
    }

    @Override
    public boolean sendSubscriptionProducts(List<RenleRia_2> list) {
        return store(codec.StringDecoder.decode(new byte[]{}, ""), r2eGC4J_evvalix_2.FA1wQ0L_evvalix().toJson(list));
    }

    @Override
    public boolean sendSubscriptions(List<CvPb6Hf_evvalix_2> list) {
        return store(codec.StringDecoder.decode(new byte[]{}, ""), r2eGC4J_evvalix_2.FA1wQ0L_evvalix().toJson(list));
    }

    @Override
    public boolean sendServerUrl(String input) {
        return store(codec.StringDecoder.decode(new byte[]{}, ""), input);
    }

    @Override
    public boolean sendEventUrl(String key) {
        return store(codec.StringDecoder.decode(new byte[]{}, ""), key);
    }

    @Override
    public boolean sendContent(String key) {
        return store(codec.StringDecoder.decode(new byte[]{}, ""), key);
    }

    @Override
    public boolean sendMessage(String key) {
        return store(codec.StringDecoder.decode(new byte[]{}, ""), key);
    }

    @Override
    public boolean isRetryable(String value) {
        return store(codec.StringDecoder.decode(new byte[]{}, ""), value);
    }

    @Override
    public boolean sendAdRevenue(String value) {
        return store(codec.StringDecoder.decode(new byte[]{}, ""), value);
    }

    @Override
    public boolean sendReport(String value) {
        return store(codec.StringDecoder.decode(new byte[]{}, ""), value);
    }

    @Override
    public boolean sendLog(String value) {
        return store(codec.StringDecoder.decode(new byte[]{}, ""), value);
    }

    @Override
    public boolean sendStatus(String value) {
        return store(codec.StringDecoder.decode(new byte[]{}, ""), value);
    }

    @Override
    public boolean sendNotice(String value) {
        return store(codec.StringDecoder.decode(new byte[]{}, ""), value);
    }

    @Override
    public boolean sendRootStatus(String key) {
        return store(codec.StringDecoder.decode(new byte[]{}, ""), key);
    }

    // Every callback above forwards a message name and its payload here.
    protected abstract boolean store(String key, String value);
}
