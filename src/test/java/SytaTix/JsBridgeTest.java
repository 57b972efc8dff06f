/*
 * Starts a local GameServer and the game's MainActivity under Robolectric, waits for the socket's
 * open event, then installs a delegate on EventDispatcher that records what the game would hear.
 * Each test calls JsBridge as the game's script would. It then checks the recorded list, the
 * engine's newest callback, the server's state or the activity's started intents. Waiting is done
 * by draining the main looper; await also sleeps between rounds for replies that arrive on other
 * threads.
 */
package SytaTix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.android.game.MainActivity;
import com.android.game.R;
import com.appsflyer.ad.AdSdkFacade;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import layaair.game.browser.ExportJavaFunction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import ObreFen.SdkConfig;
import gameserver.GameServer;
import sdk.EventDispatcher;
import sdk.SdkManager;
import socket.SocketManager;

/** The H5 game's script calls into the running app through JsBridge and hears back through the engine's callbacks. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
    private GameServer server;
    private Activity activity;
    /**
     * A concurrent list, because the delegate may record from other threads while the test thread
     * reads it.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();

    @Before
    public void startServerAndApp() throws Exception {
        // Port 0 picks a free port; url() gives the address the app reads from the game.server
        // property.
        server = GameServer.start(0);
        // Runs the server's clock five hours ahead so the time test can tell server time from
        // device time.
        server.clockOffsetMillis = TimeUnit.HOURS.toMillis(5);
        System.setProperty("game.server", server.url());
        // Names the one product, coins, that the billing test launches.
        System.setProperty("game.products", "coins");
        // ad unit ids from the SDK config (hidden keys, all "" here)
        SdkConfig.setConversionData(Map.of("", "unit-1"));
        AdSdkFacade.getInstance().init(RuntimeEnvironment.getApplication());
        AtomicBoolean opened = new AtomicBoolean();
        // Subscribed before the activity is built, so the open event can't fire before anyone
        // listens.
        event.EventBus.getInstance().subscribe((type, data) -> opened.set(true), event.EventType.SOCKET_OPENED);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(opened::get); // requests go out once the hand-shake is done
        // Installed only after the socket opens, so heard holds what the tests cause rather than
        // startup traffic.
        EventDispatcher.getInstance().setDelegate(new velmetro.TrackerCallbackStub() {
            @Override public void onInitialized() { heard.add("initialized"); }
            @Override public void onRewardedVideoAdRewarded(String s) { heard.add("rewarded " + s); }
            @Override public void onInterstitialAdOpened(String s) { heard.add("interstitial " + s); }
        });
        idle();
    }

    @After
    public void stop() throws Exception {
        // The socket client is recycled before the server stops; clearing the properties then lets
        // the next test start its own server cleanly.
        SocketManager.getInstance().getClient().recycle();
        server.stop();
        System.clearProperty("game.server");
        System.clearProperty("game.products");
    }

    @Test
    public void initTellsTheGameTheSdkIsReady() {
        JsBridge.init("key");
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        // After 10 ms of main-looper time the ready flag must be set and exactly one initialized
        // event heard.
        assertTrue(SdkManager.getInstance().ready);
        assertEquals(List.of("initialized"), heard);
    }

    @Test
    public void aMessageTheGameRefusedIsSentOnceMoreWhenItsScriptIsUp() {
        List<String> sent = new ArrayList<>();
        EventDispatcher.getInstance().setDelegate(new velmetro.TrackerCallbackStub() {
            // Refuses the first delivery and accepts the second, so sent records every attempt.
            @Override public boolean sendAdRevenue(String content) { sent.add(content); return sent.size() > 1; }
        });
        EventDispatcher.getInstance().sendAdRevenue("revenue"); // refused: the script isn't up yet
        // Trace: the first send is refused with size 1; the first init resends, and size 2 is
        // accepted; the second init finds nothing pending. That leaves exactly two entries.
        for (int i = 0; i < 2; i++) {
            JsBridge.init("key");
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertEquals(List.of("revenue", "revenue"), sent);
    }

    @Test
    public void rewardedAdIsShownAndRewarded() {
        JsBridge.hasRewardedVideoCallback("js", "level-end");
        // The third element of the newest engine callback must be true for this placement.
        assertEquals(true, last()[2]);
        JsBridge.showRewardedVideoAd("level-end");
        idle();
        assertEquals(List.of("rewarded level-end"), heard);
    }

    @Test
    public void interstitialIsRefusedInsideTheConfiguredInterval() throws Exception {
        // The first interstitial shows while no interval is set. The pushed config then sets a
        // 60-second interval, so the second show falls inside it and is refused even though
        // hasInterstitialAd answers true. heard therefore keeps only the first.
        JsBridge.showInterstitialAd("first"); // no interval yet
        idle();
        await(() -> server.getConnections().size() > 0);
        server.push("", "{\"data\":{\"remoteConfig\":{\"values\":{\"title\":\"spring\"},\"floatSetting\":{\"value\":60}}}}");
        // Polls until the pushed floatSetting value of 60 has been applied as the interstitial
        // interval.
        await(() -> SdkManager.getInstance().getInterstitialIntervalSeconds() == 60f);
        assertEquals("spring", JsBridge.getStringValue("title", "none"));
        assertTrue(JsBridge.hasInterstitialAd("second"));
        JsBridge.showInterstitialAd("second");
        idle();
        assertEquals(List.of("interstitial first"), heard);
    }

    @Test
    public void velmeTroShowsARewardedAdInTheGivenActivity() {
        // The call must answer true, and the reward must reach the delegate with the same
        // placement once the looper runs.
        assertTrue(velmetro.VelmeTro.showRewardedVideoIfReady(activity, "bonus"));
        idle();
        assertEquals(List.of("rewarded bonus"), heard);
    }

    @Test
    public void serverTimeComesFromTheServersClock() throws Exception {
        // send is retried until it answers true, because it may not succeed before the connection
        // is ready.
        await(() -> socket.SocketApi.getInstance().send(new requests.TimeRequest()));
        // Five hours is 18000000 ms, so the bridge's time must run more than 17998000 ms ahead of
        // the device, allowing two seconds for the round trip and polling.
        await(() -> JsBridge.serverTimeMillisLong() - System.currentTimeMillis() > TimeUnit.HOURS.toMillis(5) - 2000);
        // The callback form reports the same time to the engine as the third element of its newest
        // callback.
        JsBridge.serverTimeMillisLongCallback("js");
        assertTrue((long) last()[2] - System.currentTimeMillis() > TimeUnit.HOURS.toMillis(5) - 2000);
    }

    @Test
    public void purchaseComesBackUnpaid() throws Exception {
        // After billing init, launching coins makes the server record order 1. That order must
        // carry no purchaseToken, and coins must not count as purchased.
        await(() -> JsBridge.isBillingInitSuccess());
        JsBridge.launchBillingFlow("coins");
        await(() -> server.orders.containsKey(1L));
        idle();
        assertFalse(server.orders.get(1L).has("purchaseToken"));
        assertFalse(billing.BillingPlugin.isPurchased("coins"));
    }

    @Test
    public void attributionEventIsLogged() {
        JsBridge.onEvent("level_up");
        idle();
        // The event name must appear in the attribution event log after the looper runs.
        assertTrue(com.appsflyer.gTpPev9_evvalix_2.getEvents().contains("level_up"));
    }

    @Test
    public void bannerIsShownAndDismissed() {
        // Showing the banner must add exactly one child to the root view, and dismissing it must
        // bring the count back to where it started.
        ViewGroup holder = activity.findViewById(R.id.root);
        int before = holder.getChildCount();
        JsBridge.showBannerAd(0);
        idle();
        assertEquals(before + 1, holder.getChildCount());
        JsBridge.dismissBannerAd();
        idle();
        assertEquals(before, holder.getChildCount());
    }

    @Test
    public void webPageAndStoreLinksOpenInTheGamesActivity() {
        JsBridge.openWebPage("https://example.com/news");
        JsBridge.openAppInPlay("com.example.other");
        // Neither activity starts until idle runs the main-thread work; the store link is the
        // market details URI built from the package name.
        idle();
        Intent store = Shadows.shadowOf(activity).getNextStartedActivity();
        Intent web = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("https://example.com/news", web.getDataString());
        assertEquals("market://details?id=com.example.other", store.getDataString());
    }

    @Test
    public void adUnitTagsKeepWhatTheGameCreates() {
        // The creation arguments are kept per ad-unit index; here unit 3 must keep the orientation
        // portrait.
        JsBridge.pMaxCreate(3, "portrait", "reward.png");
        assertEquals("portrait", SdkManager.getInstance().adUnits.get(3).get("orientation"));
    }

    /**
     * Copies the engine's recorded callbacks before taking the newest one; an empty record throws.
     */
    private static Object[] last() {
        List<Object[]> callbacks = new ArrayList<>(ExportJavaFunction.getCallbacks());
        return callbacks.get(callbacks.size() - 1);
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 500 times with 20 ms sleeps, about ten seconds, draining the main looper each
     * round, then asserts once more so that a timeout fails the test.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
