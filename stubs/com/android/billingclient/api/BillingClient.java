// Stand-in for Play Billing (4.x API as called), an outside billing service that can't be had here.
// It connects at once, answers product queries for the products asked (price from the system
// properties billing.price.micros and billing.currency), and answers every purchase flow unpaid
// (USER_CANCELED, no purchase). Only a test's call to setNextPurchase makes the next flow pay.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class BillingClient {
    // The store's purchases that are not consumed, with their product type.
    private static final Map<Purchase, String> owned = Collections.synchronizedMap(new LinkedHashMap<>());
    private static Purchase nextPurchase;

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** For tests: the next purchase flow completes with this purchase (the store's JSON and signature). */
    public static void setNextPurchase(String originalJson, String signature) throws Exception {
        nextPurchase = new Purchase(originalJson, signature);
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Reports OK to onBillingSetupFinished at once on the calling thread, whereas Play Billing
     * connects in the background and calls back later.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    public BillingResult isFeatureSupported(String feature) {
        return result(BillingResponseCode.OK);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        long micros = Long.getLong("billing.price.micros", 990000L);
        String currency = System.getProperty("billing.currency", "USD");
        List<SkuDetails> list = new ArrayList<>();
        try {
            for (String sku : params.skus) {
                list.add(new SkuDetails(new JSONObject().put("productId", sku).put("type", params.type).put("title", sku)
                        .put("price", String.format(Locale.US, "%s %.2f", currency, micros / 1e6))
                        .put("price_amount_micros", micros).put("price_currency_code", currency).toString()));
            }
        } catch (Exception e) {
            responseListener.onSkuDetailsResponse(result(BillingResponseCode.DEVELOPER_ERROR), null);
            return;
        }
        responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK), list);
    }

    /**
     * Calls onPurchasesUpdated before returning and shows nothing, whereas Play Billing opens the
     * purchase screen and calls back only after the user finishes.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return result(BillingResponseCode.SERVICE_DISCONNECTED);
        Purchase purchase = nextPurchase;
        nextPurchase = null;
        if (purchase == null) {
            listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
        } else {
            owned.put(purchase, params.skuDetails.getType());
            listener.onPurchasesUpdated(result(BillingResponseCode.OK), new ArrayList<>(Collections.singletonList(purchase)));
        }
        return result(BillingResponseCode.OK);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        Purchase purchase = find(params.purchaseToken);
        if (purchase != null) owned.remove(purchase);
        responseListener.onConsumeResponse(result(purchase != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED), params.purchaseToken);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        Purchase purchase = find(params.purchaseToken);
        // Sets acknowledged on the Purchase object the caller already holds, whereas in Play
        // Billing a Purchase keeps the state it was read with.
        if (purchase != null) purchase.acknowledged = true;
        responseListener.onAcknowledgePurchaseResponse(result(purchase != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK), ownedOfType(skuType));
    }

    /**
     * Lists only purchases not yet consumed, while Play Billing's history also includes consumed
     * ones.
     */
    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener responseListener) {
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        for (Purchase purchase : ownedOfType(skuType)) {
            records.add(new PurchaseHistoryRecord(purchase.getOriginalJson(), purchase.getSignature()));
        }
        responseListener.onPurchaseHistoryResponse(result(BillingResponseCode.OK), records);
    }

    private static List<Purchase> ownedOfType(String skuType) {
        List<Purchase> list = new ArrayList<>();
        synchronized (owned) {
            for (Map.Entry<Purchase, String> entry : owned.entrySet()) {
                if (entry.getValue().equals(skuType)) list.add(entry.getKey());
            }
        }
        return list;
    }

    private static Purchase find(String token) {
        synchronized (owned) {
            for (Purchase purchase : owned.keySet()) {
                if (purchase.getPurchaseToken().equals(token)) return purchase;
            }
        }
        return null;
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * No checks here, whereas Play Billing's build throws when no listener was set or
         * enablePendingPurchases was not called.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
