/*
 * Forwards SDK callbacks into a Cocos2d-x JavaScript runtime. Each overridden callback pairs a
 * decoded function path with a string argument and hands both to callScript. callScript builds one
 * script string and evaluates it on the GL thread of the current activity. The prefix is
 * re-resolved from SdkManager on every call, so a change of mode or custom prefix applies to the
 * next event. Nothing is sent until SdkManager reports ready, and boolean callbacks report only
 * whether the script was queued.
 */
package bridge;

import events.ForwardingCallbacks;
import sdk.SdkManager;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.CvPb6Hf_evvalix_2;
import com.appsflyer.RenleRia_2;
import com.appsflyer.JsonMapper;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class Cocos2dxBridge extends ForwardingCallbacks {

    /**
     * Both prefixes are fixed per instance; which one is used is decided at call time by
     * resolvePrefix.
     */
    private final String defaultPrefix = util.StringDecoder.decode(new byte[]{}, "");
    private final String fallbackPrefix = util.StringDecoder.decode(new byte[]{}, "");

    /**
     * Mode 1 wins over everything, then a non-empty custom prefix, then the default; for example
     * mode 0 with custom prefix "app" yields "app", while mode 1 ignores that custom prefix.
     */
    private String resolvePrefix() {
        if (SdkManager.getInstance().getMode() == 1) {
            return fallbackPrefix;
        }
        if (!TextUtils.isEmpty(SdkManager.getInstance().getCustomPrefix())) {
            return SdkManager.getInstance().getCustomPrefix();
        }
        return defaultPrefix;
    }

    /**
     * Returns false when the SDK is not ready or the activity is not a Cocos2dxActivity; true only
     * means the evaluation was queued, not that the script ran or succeeded.
     */
    @Override
    protected boolean callScript(final String functionPath, final String jsonArg) {
        if (!SdkManager.getInstance().ready) {
            Log.e(util.StringDecoder.decode(new byte[]{}, ""), util.StringDecoder.decode(new byte[]{}, ""));
            return false;
        }

        // Resolved once before building the script, so the Runnable uses a value fixed at call
        // time.
        final String prefix = resolvePrefix();
        // Arguments are inserted verbatim between the decoded fragments, so callers must supply
        // text that is valid at that position in the script; a null argument becomes the text
        // "null" through concatenation.
        final String script = prefix + util.StringDecoder.decode(new byte[]{}, "") + functionPath
                + util.StringDecoder.decode(new byte[]{}, "") + jsonArg + util.StringDecoder.decode(new byte[]{}, "");

        if (SdkManager.getInstance().getActivity() instanceof Cocos2dxActivity) {
            final Cocos2dxActivity activity = (Cocos2dxActivity) SdkManager.getInstance().getActivity();
            // The script runs later on the GL thread, so evalString must not be called directly
            // from this caller's thread.
            activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString(script);
                }
            });
            return true;
        }
        return false;
    }

    @Override
    public void onInitialized() {
        callScript(util.StringDecoder.decode(new byte[]{}, ""), util.StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onInitFailed(String value) {
        // Concatenating with "" turns a null message into "null" rather than failing.
        callScript(util.StringDecoder.decode(new byte[]{}, ""), "" + value);
    }

    @Override
    public boolean sendStoreDisabled(boolean value) {
        // The boolean is sent as the text true or false.
        return callScript(util.StringDecoder.decode(new byte[]{}, ""), "" + value);
    }

    @Override
    public boolean sendUserId(String status) {
        // The status string is passed through unchanged, so it must already be in the form the
        // script expects.
        return callScript(util.StringDecoder.decode(new byte[]{}, ""), status);
    }

    @Override
    public void onRewardedVideoAdRewarded(String event) {
        callScript(util.StringDecoder.decode(new byte[]{}, ""), event);
    }

    @Override
    public void onRewardedVideoAdClicked(String impression) {
        callScript(util.StringDecoder.decode(new byte[]{}, ""), impression);
    }

    @Override
    public void onRewardedVideoAdOpened(String click) {
        callScript(util.StringDecoder.decode(new byte[]{}, ""), click);
    }

    @Override
    public void onRewardedVideoAdClosed(String rewardedVideo) {
        callScript(util.StringDecoder.decode(new byte[]{}, ""), rewardedVideo);
    }

    @Override
    public void onAdLoaded(String load) {
        callScript(util.StringDecoder.decode(new byte[]{}, ""), load);
    }

    @Override
    public void onInterstitialAdClicked(String interstitial) {
        callScript(util.StringDecoder.decode(new byte[]{}, ""), interstitial);
    }

    @Override
    public void onAdFailed(String error) {
        callScript(util.StringDecoder.decode(new byte[]{}, ""), error);
    }

    @Override
    public void onBannerAdShown(String key) {
        callScript(util.StringDecoder.decode(new byte[]{}, ""), key);
    }

    @Override
    public void onInterstitialAdOpened(String skip) {
        callScript(util.StringDecoder.decode(new byte[]{}, ""), skip);
    }

    @Override
    public void onInterstitialAdClosed(String close) {
        callScript(util.StringDecoder.decode(new byte[]{}, ""), close);
    }

    @Override
    public boolean sendInAppProducts(List<RenleRia_2> events) {
        // The list is serialized to JSON with the shared Gson instance before sending; a null list
        // serializes as "null".
        return callScript(util.StringDecoder.decode(new byte[]{}, ""), JsonMapper.getGson().toJson(events));
    }

    @Override
    public boolean sendOrders(List<com.appsflyer.QuariRia_2> batch) {
        return callScript(util.StringDecoder.decode(new byte[]{}, ""), JsonMapper.getGson().toJson(batch));
    }

    @Override
    public boolean sendSubscriptionProducts(List<RenleRia_2> records) {
        return callScript(util.StringDecoder.decode(new byte[]{}, ""), JsonMapper.getGson().toJson(records));
    }

    @Override
    public boolean sendSubscriptions(List<CvPb6Hf_evvalix_2> items) {
        return callScript(util.StringDecoder.decode(new byte[]{}, ""), JsonMapper.getGson().toJson(items));
    }

    @Override
    public boolean sendServerUrl(String event) {
        // Like the other string senders, the value is embedded as is, with no escaping.
        return callScript(util.StringDecoder.decode(new byte[]{}, ""), event);
    }

    @Override
    public boolean sendEventUrl(String status) {
        return callScript(util.StringDecoder.decode(new byte[]{}, ""), status);
    }

    @Override
    public boolean sendContent(String flag) {
        return callScript(util.StringDecoder.decode(new byte[]{}, ""), flag);
    }

}
