package sdk;

import com.appsflyer.CvPb6Hf_evvalix_2;
import com.appsflyer.QuariRia_2;
import com.appsflyer.RenleRia_2;

import java.util.List;

/** The listener used until the game hands its own: takes each event and accepts it. */
public class DefaultSdkListener implements SdkListener {

    @Override
    public void onInitialized() {
    }

    @Override
    public void onInitFailed(String tag) {
    }

    @Override
    public void removeStoredValue(String key) {
    }

    @Override
    public void onRewardedVideoAdOpened(String keyphrase) {
    }

    @Override
    public void onInterstitialAdOpened(String key) {
    }

    @Override
    public void onAdLoaded(String key) {
    }

    @Override
    public void onAdFailed(String key) {
    }

    @Override
    public boolean sendStoreDisabled(boolean flag) {
        return true;
    }

    @Override
    public boolean sendUserId(String id) {
        return true;
    }

    @Override
    public boolean sendEvents(List<RenleRia_2> events) {
        return true;
    }

    @Override
    public boolean sendBatch(List<QuariRia_2> events) {
        return true;
    }

    @Override
    public boolean sendExtraEvents(List<RenleRia_2> events) {
        return true;
    }

    @Override
    public boolean sendSessions(List<CvPb6Hf_evvalix_2> session) {
        return true;
    }

    @Override
    public boolean sendServerUrl(String updateServerUrl) {
        return true;
    }

    @Override
    public boolean sendEventUrl(String eventUrl) {
        return true;
    }

    @Override
    public boolean sendContent(String content) {
        return true;
    }

    @Override
    public boolean sendMessage(String content) {
        return true;
    }

    @Override
    public boolean isRetryable(String content) {
        return true;
    }

    @Override
    public boolean isSent(String content) {
        return true;
    }

    @Override
    public void onRewardedVideoAdRewarded(String key) {
    }

    @Override
    public boolean sendReport(String content) {
        return true;
    }

    @Override
    public boolean sendLog(String content) {
        return true;
    }

    @Override
    public boolean sendStatus(String content) {
        return true;
    }

    @Override
    public boolean sendNotice(String content) {
        return true;
    }

    @Override
    public void onInterstitialAdClicked(String content) {
    }

    @Override
    public boolean isDuplicate(String content) {
        return true;
    }

    @Override
    public void onRewardedVideoAdClosed(String content) {
    }

    @Override
    public void trackImpression(String content) {
    }

    @Override
    public void onInterstitialAdClosed(String content) {
    }

    @Override
    public void onBannerAdClicked(String key) {
    }

    @Override
    public void onBannerAdClosed(String key) {
    }

    @Override
    public void onGSpaceEvent(String event) {
    }
}
