/*
 * Tests the ad layer as the launcher activity leaves it. Before each test, `startApp` gives the ad
 * SDK a unit id, builds `MainActivity`, installs a delegate that records ad callbacks in `heard`,
 * and then drains the main looper. The tests check the exact order of callbacks for a rewarded
 * video and for an interstitial standing in for one, the status and reload reports of a rewarded
 * ad shown through the script bridge, banner insertion and removal in the root view, and a daily
 * limit that a second `RewardedVideoAdapter` reads back.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.android.game.MainActivity;
import com.android.game.R;
import com.appsflyer.AdSdkSetup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import RenleRia.RewardedVideoAdapter;
import sdk.EventDispatcher;

/** Rewarded, interstitial and banner ads as the launcher Activity starts them, heard by the game's listener. */
@RunWith(RobolectricTestRunner.class)
public class AdsHelperTest {
    /**
     * Callbacks in arrival order; the assertions compare whole lists, so both the order and the
     * number of callbacks matter.
     */
    private final List<String> heard = new ArrayList<>();
    private Activity activity;

    @Before
    public void startApp() {
        // the ad unit ids come from the SDK config (under hidden keys, which are all "" here)
        AdSdkSetup.init(RuntimeEnvironment.getApplication(), Collections.singletonMap("", "unit-1"));
        // The looper is drained only after the recording delegate is installed, so work the
        // activity posts at start-up runs with that delegate in place.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        EventDispatcher.getInstance().setDelegate(new velmetro.TrackerCallbackStub() {
            @Override public void onRewardedVideoAdOpened(String s) { heard.add("rewarded shown " + s); }
            @Override public void onRewardedVideoAdRewarded(String s) { heard.add("rewarded " + s); }
            @Override public void onRewardedVideoAdClosed(String s) { heard.add("rewarded closed " + s); }
            @Override public void onInterstitialAdOpened(String s) { heard.add("interstitial shown " + s); }
            @Override public void onInterstitialAdClosed(String s) { heard.add("interstitial closed " + s); }
        });
        // Runs posted main-thread work, such as ad loads, so an ad is ready when each test body
        // starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rewardedVideoIsShownAndRewarded() {
        assertTrue(AdsHelper.getInstance().hasRewardedVideo("level-end"));
        AdsHelper.getInstance().showRewardedVideo("level-end");
        // No looper idle separates the show from this check, so all three callbacks must arrive
        // synchronously inside `showRewardedVideo`.
        assertEquals(List.of("rewarded shown level-end", "rewarded level-end", "rewarded closed level-end"), heard);
    }

    @Test
    public void rewardedAdShownThroughTheScriptBridgeReportsItsStatusAndNextLoad() {
        List<String> reported = new ArrayList<>();
        // Replaces the recording delegate for this test only, so `heard` stays empty and
        // `reported` collects the status and ad-request callbacks.
        EventDispatcher.getInstance().setDelegate(new velmetro.TrackerCallbackStub() {
            @Override public boolean sendStatus(String s) { reported.add("status " + s); return true; }
            @Override public void onAdRequestStarted(String s) { reported.add("request started " + s); }
            @Override public void onAdRequestFinished(String s) { reported.add("request finished " + s); }
        });
        // Lower bound for the timestamp: a show through the bridge must set the last interstitial
        // time to at least this value.
        long before = System.currentTimeMillis();
        SytaTix.JsBridge.showRewardedVideoAd("level-end");
        shadowOf(Looper.getMainLooper()).idle();
        // started and finished at the show; the ad that replaces it is requested and loaded
        assertEquals(List.of("status level-end", "status level-end", "request started level-end",
                "request finished level-end"), reported);
        assertTrue(AdsHelper.getInstance().getLastInterstitialTime() >= before);
    }

    @Test
    public void interstitialStandsInForAMissingRewardedVideoAndRewardsOnClose() {
        // Showing "first" uses up the loaded rewarded video. With no idle afterwards, no
        // replacement is loaded, so the next call has to fall back to an interstitial. Clearing
        // `heard` keeps only the second call's events.
        AdsHelper.getInstance().showRewardedVideo("first");
        heard.clear();
        long before = System.currentTimeMillis();
        AdsHelper.getInstance().showRewardedOrInterstitial("second");
        assertEquals(List.of("interstitial shown second", "rewarded second", "rewarded closed second",
                "interstitial closed second"), heard);
        assertTrue(AdsHelper.getInstance().getLastInterstitialTime() >= before);
        // The interstitial is used up as well, and without an idle no new one loads.
        assertFalse(AdsHelper.getInstance().hasInterstitialAd("third"));
    }

    @Test
    public void bannerIsShownAtTheBottomOfTheHolderAndDestroyed() {
        ViewGroup holder = activity.findViewById(R.id.root);
        // The banner is expected at index `before`, which is the last child, that is, the bottom
        // of the holder.
        int before = holder.getChildCount();
        AdsHelper.getInstance().showBannerAd(0);
        assertEquals(before + 1, holder.getChildCount());
        View first = holder.getChildAt(before);
        AdsHelper.getInstance().destroyBannerAd();
        assertEquals(before, holder.getChildCount());
        // Lets a replacement banner load after the destroy, so the second show must insert a
        // different `View` instance.
        shadowOf(Looper.getMainLooper()).idle();
        AdsHelper.getInstance().showBannerAd(0); // shown again: a newly loaded banner
        assertNotSame(first, holder.getChildAt(before));
    }

    @Test
    public void dailyLimitStopsAnAdAndIsKeptAcrossRestarts() {
        RewardedVideoAdapter ad = new RewardedVideoAdapter(activity, "max");
        ad.setDailyLimit(1);
        assertTrue(ad.canShowAd());
        ad.showVideoAd(activity, "level-end");
        assertFalse(ad.canShowAd());
        shadowOf(Looper.getMainLooper()).idle();
        // A new adapter for the same placement "max" reads back the count of ads already shown. It
        // is therefore limited while a video is ready, until `onNewDay` clears the count.
        RewardedVideoAdapter restarted = new RewardedVideoAdapter(activity, "max");
        restarted.setDailyLimit(1);
        assertTrue(restarted.isVideoReady());
        assertTrue(restarted.isLimited());
        restarted.onNewDay();
        assertTrue(restarted.canShowAd());
    }
}
