package sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.game.MainActivity;
import com.appsflyer.ad.AdSdkFacade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ObreFen.SdkConfig;

/** The game's ad calls through the ad facade, with the ad unit ids set at the Application's start from the SDK config. */
@RunWith(RobolectricTestRunner.class)
public class AdFacadeTest {
    private final List<String> heard = new ArrayList<>();

    @Test
    public void facadeShowsARewardedVideoAndPassesGSpaceEventsOn() {
        // the SDK config as the Application start reads it (under hidden keys, which are all "" here)
        SdkConfig.setConversionData(Collections.singletonMap("", "unit-1"));
        AdSdkFacade.getInstance().init(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(MainActivity.class).setup();
        EventDispatcher.getInstance().setDelegate(new velmetro.TrackerCallbackStub() {
            @Override public void onRewardedVideoAdRewarded(String s) { heard.add("rewarded " + s); }
            @Override public void onGSpaceEvent(String s) { heard.add("g-space " + s); }
        });
        shadowOf(Looper.getMainLooper()).idle();

        AdSdkFacade.getInstance().trackSecondaryEvent("level-end");
        AdSdkFacade.getInstance().showRewardedOrInterstitial("level-end");
        AdSdkFacade.getInstance().okSpinConsumeGSpaceOrder("order-1");
        assertEquals(List.of("rewarded level-end", "g-space order-1"), heard);
    }
}
