/*
 * Routes every sdk.SdkListener callback to one abstract callScript hook, so a subclass decides how
 * each message reaches a script. Each method gets a function name from codec.StringDecoder.decode
 * and pairs it with the event's payload as text. Strings pass unchanged, booleans and
 * possibly-null strings are turned into text by concatenation, and lists become JSON through
 * JsonMapper. Callbacks that return boolean hand back callScript's result, while void callbacks
 * drop it. The class keeps no state, so calls may come in any order.
 */
package events;

import com.appsflyer.CvPb6Hf_evvalix_2;
import com.appsflyer.RenleRia_2;
import com.appsflyer.JsonMapper;

import java.util.List;

public abstract class ForwardingCallbacks implements sdk.SdkListener {
    @Override
    public void onInitialized() {
        // There is no event value here, so both arguments come from the decoder.
        callScript(codec.StringDecoder.decode(new byte[]{}, ""), codec.StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onInitFailed(String value) {
        // Concatenating with a literal turns a null value into the text "null" instead of passing
        // null on.
        callScript(codec.StringDecoder.decode(new byte[]{}, ""), "" + value);
    }

    @Override
    public boolean sendStoreDisabled(boolean value) {
        // The flag reaches callScript as "true" or "false", and the script's boolean result
        // becomes the SDK's answer.
        return callScript(codec.StringDecoder.decode(new byte[]{}, ""), "" + value);
    }

    @Override
    public boolean sendUserId(String key) {
        // The string is passed as is, so a null key reaches callScript as null, unlike the
        // concatenated cases.
        return callScript(codec.StringDecoder.decode(new byte[]{}, ""), key);
    }

    @Override
    public void onRewardedVideoAdRewarded(String value) {
        // Ad callbacks return void, so any result from callScript is lost here.
        callScript(codec.StringDecoder.decode(new byte[]{}, ""), value);
    }

    @Override
    public void onRewardedVideoAdClicked(String tracks) {
        callScript(codec.StringDecoder.decode(new byte[]{}, ""), tracks);
    }

    @Override
    public void onRewardedVideoAdOpened(String events) {
        callScript(codec.StringDecoder.decode(new byte[]{}, ""), events);
    }

    @Override
    public void onRewardedVideoAdClosed(String record) {
        callScript(codec.StringDecoder.decode(new byte[]{}, ""), record);
    }

    @Override
    public void onAdLoaded(String event) {
        callScript(codec.StringDecoder.decode(new byte[]{}, ""), event);
    }

    @Override
    public void onInterstitialAdClicked(String record) {
        callScript(codec.StringDecoder.decode(new byte[]{}, ""), record);
    }

    @Override
    public void onAdFailed(String error) {
        callScript(codec.StringDecoder.decode(new byte[]{}, ""), error);
    }

    @Override
    public void onBannerAdShown(String key) {
        callScript(codec.StringDecoder.decode(new byte[]{}, ""), key);
    }

    @Override
    public void onInterstitialAdOpened(String value) {
        callScript(codec.StringDecoder.decode(new byte[]{}, ""), value);
    }

    @Override
    public void onInterstitialAdClosed(String value) {
        callScript(codec.StringDecoder.decode(new byte[]{}, ""), value);
    }

    @Override
    public boolean sendInAppProducts(List<RenleRia_2> list) {
        // The list is turned into JSON text before forwarding, so the script receives one string
        // rather than objects.
        return callScript(codec.StringDecoder.decode(new byte[]{}, ""), JsonMapper.getGson().toJson(list));
    }

    @Override
    public boolean sendOrders(List<com.appsflyer.QuariRia_2> list) {
        // Orders are serialized the same way, through the shared mapper.
        return callScript(codec.StringDecoder.decode(new byte[]{}, ""), JsonMapper.getGson().toJson(list));
    }

    @Override
    public boolean sendSubscriptionProducts(List<RenleRia_2> list) {
        // The element type matches sendInAppProducts, so both give JSON of the same shape.
        return callScript(codec.StringDecoder.decode(new byte[]{}, ""), JsonMapper.getGson().toJson(list));
    }

    @Override
    public boolean sendSubscriptions(List<CvPb6Hf_evvalix_2> list) {
        // The list holds a different element type, so its JSON shape follows that type's fields.
        return callScript(codec.StringDecoder.decode(new byte[]{}, ""), JsonMapper.getGson().toJson(list));
    }

    @Override
    public boolean sendServerUrl(String input) {
        // The string is forwarded unchanged, and the boolean returned is whatever callScript
        // reports.
        return callScript(codec.StringDecoder.decode(new byte[]{}, ""), input);
    }

    @Override
    public boolean sendEventUrl(String key) {
        return callScript(codec.StringDecoder.decode(new byte[]{}, ""), key);
    }

    @Override
    public boolean sendContent(String key) {
        return callScript(codec.StringDecoder.decode(new byte[]{}, ""), key);
    }

    @Override
    public boolean sendMessage(String key) {
        return callScript(codec.StringDecoder.decode(new byte[]{}, ""), key);
    }

    @Override
    public boolean isRetryable(String value) {
        // The answer comes entirely from callScript, so the subclass's script decides whether the
        // value counts as retryable.
        return callScript(codec.StringDecoder.decode(new byte[]{}, ""), value);
    }

    @Override
    public boolean sendAdRevenue(String value) {
        return callScript(codec.StringDecoder.decode(new byte[]{}, ""), value);
    }

    @Override
    public boolean sendReport(String value) {
        return callScript(codec.StringDecoder.decode(new byte[]{}, ""), value);
    }

    @Override
    public boolean sendLog(String value) {
        return callScript(codec.StringDecoder.decode(new byte[]{}, ""), value);
    }

    @Override
    public boolean sendStatus(String value) {
        return callScript(codec.StringDecoder.decode(new byte[]{}, ""), value);
    }

    @Override
    public boolean sendNotice(String value) {
        return callScript(codec.StringDecoder.decode(new byte[]{}, ""), value);
    }

    @Override
    public boolean sendRootStatus(String key) {
        // The string is forwarded unchanged, and its boolean result comes only from callScript.
        return callScript(codec.StringDecoder.decode(new byte[]{}, ""), key);
    }

    // Every callback above forwards a message name and its payload here.
    protected abstract boolean callScript(String functionPath, String jsonArg);
}
