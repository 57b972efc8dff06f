package bridge;

import sdk.ScriptBridge;
import sdk.SdkManager;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.CvPb6Hf_evvalix_2;
import com.appsflyer.RenleRia_2;
import com.appsflyer.r2eGC4J_evvalix_2;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class Cocos2dxBridge extends ScriptBridge {

    private final String defaultPrefix = util.StringDecoder.decode(new byte[]{}, "");
    private final String fallbackPrefix = util.StringDecoder.decode(new byte[]{}, "");

    private String resolvePrefix() {
        if (SdkManager.getInstance().getMode() == 1) {
            return fallbackPrefix;
        }
        if (!TextUtils.isEmpty(SdkManager.getInstance().getCustomPrefix())) {
            return SdkManager.getInstance().getCustomPrefix();
        }
        return defaultPrefix;
    }

    @Override
    protected boolean evalScript(final String functionPath, final String jsonArg) {
        if (!SdkManager.getInstance().ready) {
            Log.e(util.StringDecoder.decode(new byte[]{}, ""), util.StringDecoder.decode(new byte[]{}, ""));
            return false;
        }

        final String prefix = resolvePrefix();
        final String script = prefix + util.StringDecoder.decode(new byte[]{}, "") + functionPath
                + util.StringDecoder.decode(new byte[]{}, "") + jsonArg + util.StringDecoder.decode(new byte[]{}, "");

        if (SdkManager.getInstance().getActivity() instanceof Cocos2dxActivity) {
            final Cocos2dxActivity activity = (Cocos2dxActivity) SdkManager.getInstance().getActivity();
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
    public void flushQueue() {
        evalScript(util.StringDecoder.decode(new byte[]{}, ""), util.StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void reportText(String value) {
        evalScript(util.StringDecoder.decode(new byte[]{}, ""), "" + value);
    }

    @Override
    public boolean reportFlag(boolean value) {
        return evalScript(util.StringDecoder.decode(new byte[]{}, ""), "" + value);
    }

    @Override
    public boolean reportWithResult(String status) {
        return evalScript(util.StringDecoder.decode(new byte[]{}, ""), status);
    }

    @Override
    public void reportEvent(String event) {
        evalScript(util.StringDecoder.decode(new byte[]{}, ""), event);
    }

    @Override
    public void trackImpression(String impression) {
        evalScript(util.StringDecoder.decode(new byte[]{}, ""), impression);
    }

    @Override
    public void trackClick(String click) {
        evalScript(util.StringDecoder.decode(new byte[]{}, ""), click);
    }

    @Override
    public void onRewardedVideoAdClosed(String rewardedVideo) {
        evalScript(util.StringDecoder.decode(new byte[]{}, ""), rewardedVideo);
    }

    @Override
    public void trackLoad(String load) {
        evalScript(util.StringDecoder.decode(new byte[]{}, ""), load);
    }

    @Override
    public void onInterstitialAdClicked(String interstitial) {
        evalScript(util.StringDecoder.decode(new byte[]{}, ""), interstitial);
    }

    @Override
    public void trackError(String error) {
        evalScript(util.StringDecoder.decode(new byte[]{}, ""), error);
    }

    @Override
    public void removeStoredValue(String key) {
        evalScript(util.StringDecoder.decode(new byte[]{}, ""), "");
    }

    @Override
    public void trackSkip(String skip) {
        evalScript(util.StringDecoder.decode(new byte[]{}, ""), "");
    }

    @Override
    public void trackClose(String close) {
        evalScript(util.StringDecoder.decode(new byte[]{}, ""), "");
    }

    @Override
    public boolean sendEvents(List<RenleRia_2> events) {
        return evalScript(util.StringDecoder.decode(new byte[]{}, ""), r2eGC4J_evvalix_2.FA1wQ0L_evvalix().toJson(events));
    }

    @Override
    public boolean sendBatch(List<com.appsflyer.QuariRia_2> batch) {
        return evalScript(util.StringDecoder.decode(new byte[]{}, ""), r2eGC4J_evvalix_2.FA1wQ0L_evvalix().toJson(batch));
    }

    @Override
    public boolean sendRecords(List<RenleRia_2> records) {
        return evalScript(util.StringDecoder.decode(new byte[]{}, ""), r2eGC4J_evvalix_2.FA1wQ0L_evvalix().toJson(records));
    }

    @Override
    public boolean sendItems(List<CvPb6Hf_evvalix_2> items) {
        return evalScript(util.StringDecoder.decode(new byte[]{}, ""), r2eGC4J_evvalix_2.FA1wQ0L_evvalix().toJson(items));
    }

    @Override
    public boolean checkEvent(String event) {
        return evalScript(util.StringDecoder.decode(new byte[]{}, ""), event);
    }

    @Override
    public boolean checkStatus(String status) {
        return evalScript(util.StringDecoder.decode(new byte[]{}, ""), status);
    }

    @Override
    public boolean checkFlag(String flag) {
        return evalScript(util.StringDecoder.decode(new byte[]{}, ""), flag);
    }

}
