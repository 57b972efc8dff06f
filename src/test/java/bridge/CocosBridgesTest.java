package bridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import com.android.game.MainActivity;
import com.appsflyer.AdSdkSetup;
import com.cocos.lib.CocosActivity;
import com.cocos.lib.CocosJavascriptJavaBridge;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.AdsHelper;
import sdk.SdkManager;

/** A rewarded ad shown through the ad layer reaches the game's script through the engine bridge. */
@RunWith(RobolectricTestRunner.class)
public class CocosBridgesTest {

    @Before
    public void startApp() {
        // the ad unit ids come from the SDK config (under hidden keys, which are all "" here)
        AdSdkSetup.init(RuntimeEnvironment.getApplication(), Collections.singletonMap("", "unit-1"));
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // the script names and prefixes are hidden strings, "" at run time: each script is its argument alone
    // (shown, status started, rewarded, status finished, closed)
    private static List<String> scriptsAfterRewardedAd(boolean cocos2dx) {
        int before = (cocos2dx ? Cocos2dxJavascriptJavaBridge.getScripts() : CocosJavascriptJavaBridge.getScripts()).size();
        AdsHelper.getInstance().showRewardedVideo("level-end");
        shadowOf(Looper.getMainLooper()).idle();
        List<String> scripts = cocos2dx ? Cocos2dxJavascriptJavaBridge.getScripts() : CocosJavascriptJavaBridge.getScripts();
        // the ad's revenue report (a JSON object) reaches the script too: keep the ad's own events
        return scripts.subList(before, scripts.size()).stream().filter(s -> !s.startsWith("{")).collect(Collectors.toList());
    }

    @Test
    public void cocos2dxScriptHearsTheRewardedAdOnceTheSdkIsReady() {
        SdkManager.getInstance().ready = false;
        assertEquals(List.of(), scriptsAfterRewardedAd(true));
        SdkManager.getInstance().ready = true;
        assertEquals(List.of("level-end", "level-end", "level-end", "level-end", "level-end"), scriptsAfterRewardedAd(true));
    }

    @Test
    public void cocosCreatorScriptHearsTheRewardedAd() {
        CocosActivity game = Robolectric.buildActivity(CocosActivity.class).setup().get();
        SdkManager.getInstance().init(game, new CocosCreatorBridge(), new FrameLayout(game));
        assertEquals(List.of("level-end", "level-end", "level-end", "level-end", "level-end"), scriptsAfterRewardedAd(false));
    }
}
