/*
 * Tests purchases against a local `GameServer`. Setup starts the server on a free port, points the
 * app at it through system properties, builds `MainActivity`, waits for the socket to open and for
 * a price to load, and records orders handed to the game's delegate in `paid`. One test checks
 * that an unpaid flow grants nothing and that a paid flow is delivered and then consumed. The
 * other checks that entitlements in the config come back as orders. Teardown recycles the socket
 * client, stops the server and clears the properties.
 */
package purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.game.MainActivity;
import com.appsflyer.QuariRia_2;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import billing.BillingPlugin;
import config.ConfigHolder;
import gameserver.GameServer;
import model.Entitlements;
import sdk.EventDispatcher;
import sdk.SdkManager;
import socket.SocketManager;

/** The app sells through the game server stand-in: orders, receipts, paid orders to the game, consumption. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseManagerTest {
    private GameServer server;
    /**
     * A thread-safe list, because `sendOrders` may be called off the test thread while `await`
     * polls the list.
     */
    private final List<QuariRia_2> paid = new CopyOnWriteArrayList<>();

    @Before
    public void startServerAndApp() throws Exception {
        server = GameServer.start(0);
        // Set before the activity is built so the app's start-up sees them.
        System.setProperty("game.server", server.url());
        System.setProperty("game.products", "coins");
        AtomicBoolean opened = new AtomicBoolean();
        // Subscribed before the activity is built so that the open event cannot be missed.
        event.EventBus.getInstance().subscribe((type, data) -> opened.set(true), event.EventType.SOCKET_OPENED);
        Robolectric.buildActivity(MainActivity.class).setup();
        await(opened::get); // requests go out once the hand-shake is done
        EventDispatcher.getInstance().setDelegate(new velmetro.TrackerCallbackStub() {
            @Override public boolean sendOrders(List<QuariRia_2> events) { return paid.addAll(events); }
        });
        // A non-empty price means the SKU details have loaded.
        await(() -> !BillingPlugin.getPrice("coins").isEmpty());
        assertTrue(SdkManager.getInstance().isBillingInitSuccess());
    }

    @After
    public void stop() throws Exception {
        SocketManager.getInstance().getClient().recycle();
        server.stop();
        System.clearProperty("game.server");
        System.clearProperty("game.products");
    }

    @Test
    public void unpaidFlowGrantsNothingAndAPaidOneIsVerifiedDeliveredAndConsumed() throws Exception {
        SdkManager.getInstance().launchBillingFlow("coins");
        // The server numbers orders from 1: the unpaid flow creates order 1 and the paid flow
        // creates order 2.
        await(() -> server.orders.containsKey(1L));
        idle();
        // No purchase was staged, so order 1 carries no token.
        assertFalse(server.orders.get(1L).has("purchaseToken"));
        assertFalse(BillingPlugin.isPurchased("coins"));
        assertEquals(List.of(), paid);

        BillingClient.setNextPurchase("{\"orderId\":\"GPA.7\",\"productId\":\"coins\",\"purchaseToken\":\"tok\",\"purchaseState\":0}", "sig");
        SdkManager.getInstance().launchBillingFlow("coins");
        await(() -> !paid.isEmpty());
        assertEquals("2", paid.get(0).orderId);
        assertEquals("coins", paid.get(0).id);
        assertEquals("tok", paid.get(0).t8Zlvm2_evvalix);
        // The paid purchase went onto order 2, leaving order 1 unchanged.
        assertFalse(server.orders.get(1L).has("purchaseToken"));

        SdkManager.getInstance().consumeBillingIapPurchase("2");
        // Consuming by order id "2" must mark the server's order 2 as consumed.
        await(() -> server.orders.get(2L).has("consumed"));
    }

    @Test
    public void gameAsksForItsOrdersAndGetsTheUnownedEntitlements() throws Exception {
        Entitlements entitlements = new Entitlements();
        Entitlements.Entitlement vip = new Entitlements.Entitlement();
        vip.id = "vip";
        vip.orderId = "o-9";
        entitlements.items = List.of(vip);
        // The config is replaced directly and set back to null afterwards so later tests do not
        // see it. The order arrives synchronously, without an await.
        ConfigHolder.get().config = entitlements;

        SdkManager.getInstance().updateOrderState("");
        assertEquals("o-9", paid.get(0).orderId);
        ConfigHolder.get().config = null;
    }

    static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 500 times, idling the main looper and sleeping 20 ms each time (about 10 s),
     * then asserts so that a timeout fails the test.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
