/*
 * Sends script calls into a Cocos Creator JavaScript runtime with a single fixed prefix.
 * callScript builds the script string and queues it on the game thread through CocosHelper, but
 * only once SdkManager is ready.
 */
package bridge;

import events.ForwardingCallbacks;
import sdk.SdkManager;

import android.util.Log;

import com.cocos.lib.CocosActivity;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;

public class CocosCreatorBridge extends ForwardingCallbacks {

    private final String defaultPrefix = util.StringDecoder.decode(new byte[]{}, "");

    /**
     * Returns false when the SDK is not ready or the activity is not a CocosActivity; true means
     * only that the evaluation was queued.
     */
    @Override
    protected boolean callScript(final String functionPath, final String jsonArg) {
        if (!SdkManager.getInstance().ready){
            Log.e(util.StringDecoder.decode(new byte[]{}, ""), util.StringDecoder.decode(new byte[]{}, ""));
            return  false;
        }

        final String script = defaultPrefix + util.StringDecoder.decode(new byte[]{}, "") + functionPath
                + util.StringDecoder.decode(new byte[]{}, "") + jsonArg + util.StringDecoder.decode(new byte[]{}, "");
        if (SdkManager.getInstance().getActivity() instanceof CocosActivity) {
            // The activity is only type-checked; scheduling goes through the static CocosHelper
            // rather than the activity instance.
            CocosHelper.runOnGameThread(new Runnable() {
                @Override
                public void run() {
                    CocosJavascriptJavaBridge.evalString(script);
                }
            });
            return true;
        }

        return false;
    }
}
