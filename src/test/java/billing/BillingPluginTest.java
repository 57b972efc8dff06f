/*
 * Tests `BillingPlugin` against the `BillingClient` used under test. Init reports "init", a SKU's
 * price is available straight after `setSkus`, and a purchase flow reports response 1 with no
 * purchase. After `BillingClient.setNextPurchase` stages a purchase, the flow reports response 0
 * and the in-app purchase with its signature, and the SKU counts as purchased.
 */
package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingPluginTest {
    @Test
    public void purchaseFlowComesBackUnpaidUnlessTheStoreHasAPurchase() throws Exception {
        List<String> heard = new ArrayList<>();
        BillingPlugin.init(Robolectric.buildActivity(Activity.class).setup().get(), new BillingListener() {
            public void onBillingResponse(int responseCode) { heard.add("response " + responseCode); }
            public void onInAppPurchased(String purchaseData, String signature) { heard.add("inapp " + signature); }
            public void onSubscriptionPurchased(String purchaseData) { heard.add("subs"); }
            public void onInitFinished() { heard.add("init"); }
        });
        // One in-app SKU and null for the second array. No looper idle follows, so the price must
        // be known synchronously.
        BillingPlugin.setSkus(new String[]{"gems"}, null);
        assertTrue(BillingPlugin.isBillingInitSuccess());
        assertEquals("USD 0.99", BillingPlugin.getPrice("gems"));

        BillingPlugin.launchBillingFlow("gems");
        // With nothing staged, the flow yields response code 1 and no purchase callback.
        assertEquals(List.of("init", "response 1"), heard);
        assertFalse(BillingPlugin.isPurchased("gems"));

        // The staged purchase has `purchaseState` 0. The listener receives its signature "sig",
        // and `isPurchased` becomes true.
        BillingClient.setNextPurchase("{\"orderId\":\"GPA.1\",\"productId\":\"gems\",\"purchaseToken\":\"t1\",\"purchaseState\":0}", "sig");
        BillingPlugin.launchBillingFlow("gems");
        assertEquals(List.of("init", "response 1", "response 0", "inapp sig"), heard);
        assertTrue(BillingPlugin.isPurchased("gems"));
    }
}
