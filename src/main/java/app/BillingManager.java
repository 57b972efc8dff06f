/*
 * Wraps the Play Billing client for one Activity: it connects at construction, caches product
 * details, launches purchase flows and settles the purchases that come back. Callers first call
 * querySkuDetails, which stores each returned SkuDetails by product id. The price and title
 * getters, purchaseSku and reportPurchase all read from that cache, so they give empty results or
 * false until it is filled. Every purchase result, whether from a flow or from a query replay,
 * passes through onPurchasesUpdated into handlePurchase. That method acknowledges or consumes the
 * purchase, records it for isOwned, and notifies the listener. The cache is shared by callbacks
 * and callers, and each access to it locks on the map itself.
 */
package app;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.collection.ArraySet;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.appsflyer.ObreFen_2;
import com.appsflyer.Rk6yiTC_evvalix_2;
import com.appsflyer.AttributionEvents;

import decoder.StringDecoder;
import model.StringPair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Registered with the client as its PurchasesUpdatedListener, so purchase-flow outcomes arrive in
 * onPurchasesUpdated.
 */
public class BillingManager
        implements PurchasesUpdatedListener {
    /**
     * Same value that connectionResponseCode holds before any setup result arrives.
     */
    public static final int UNSET_RESPONSE_CODE = -1;
    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    private static final String CONSTANT_TEXT = StringDecoder.decode(new byte[]{}, "");
    /**
     * Used as the client's context, as the host for launchBillingFlow and toasts, and as the value
     * of getContext.
     */
    private final Activity mActivity;
    private BillingClient billingClient;
    /**
     * Set true on a successful setup and false on disconnect; runWhenConnected decides from it
     * whether to run at once or reconnect first.
     */
    private boolean connected;
    /**
     * Keyed by SkuDetails.getSku() and written only in querySkuDetails callbacks; later responses
     * for the same id overwrite earlier ones.
     */
    private final Map<String, SkuDetails> skuDetailsMap = new HashMap<>();
    /**
     * Holds purchases whose acknowledge or consume has completed. processPurchasesResult clears it
     * before each replay, and isOwned reads it.
     */
    private final Set<Purchase> acknowledgedPurchases = new HashSet<>();
    /**
     * Stays -1 until the first setup result, then holds the latest setup code. A disconnect leaves
     * it unchanged, so isReady can stay true while connected is false.
     */
    private int connectionResponseCode = -1;
    /**
     * querySkuDetails adds the ids of queries whose type equals a fixed string here and all other
     * ids to otherTypeSkus. Only otherTypeSkus is read, as the fallback in the non-consumable
     * checks.
     */
    private Set<String> matchedTypeSkus = new ArraySet<>();
    private Set<String> otherTypeSkus = new ArraySet<>();

    private final BillingListener listener;
    /**
     * Created lazily on the first consumePurchase call and null before it.
     */
    private Set<String> consumedTokens;

    /**
     * Builds the client with pending purchases enabled and this object as the purchase listener,
     * then starts connecting. listener.onConnected runs only if setup returns OK.
     */
    public BillingManager(Activity activity, BillingListener listener) {
        Rk6yiTC_evvalix_2.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        mActivity = activity;
        this.listener = listener;
        billingClient = BillingClient.newBuilder(mActivity).enablePendingPurchases().setListener(this).build();
        Rk6yiTC_evvalix_2.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        startConnection(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onConnected();
                Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    /**
     * True only when the last setup result was OK. launchFlow refuses to start a flow otherwise.
     */
    public boolean isReady() {
        return connectionResponseCode == BillingClient.BillingResponseCode.OK;
    }

    /**
     * Returns the formatted price from the cached details for this product id, or "" when no
     * details are cached.
     */
    public String getPrice(String itemType) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(itemType)) {
                SkuDetails skuDetails = skuDetailsMap.get(itemType);
                if (skuDetails != null)
                    return skuDetails.getPrice();
            }
            return "";
        }
    }

    /**
     * Same lookup as getPrice, but reads the original price and returns "" when nothing is cached.
     */
    public String getOriginalPrice(String itemType) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(itemType)) {
                SkuDetails skuDetails = skuDetailsMap.get(itemType);
                if (skuDetails != null)
                    return skuDetails.getOriginalPrice();
            }
            return "";
        }
    }

    public String getTitle(String itemType) {
        SkuDetails skuDetails = getSkuDetails(itemType);
        return skuDetails != null ? skuDetails.getTitle() : "";
    }

    /**
     * Pending and unspecified states both return false.
     */
    public boolean isPurchaseValid(Purchase purchase) {
        return purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED;
    }

    // Owned: a purchase of the product was acknowledged or consumed since the last query
    public boolean isOwned(String skuID) {
        // Loops over a snapshot, so callbacks adding to the set during the loop do not disturb the
        // iteration.
        for (Purchase purchase : new ArrayList<>(acknowledgedPurchases))
            if (purchase.getSkus().contains(skuID))
                return true;
        return false;
    }

    /**
     * Returns null when querySkuDetails has not yet delivered details for this id.
     */
    public SkuDetails getSkuDetails(String itemType) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(itemType))
                return skuDetailsMap.get(itemType);
            else
                return null;
        }
    }

    /**
     * Price in micros, so 1.99 is 1990000. Returns 0 when unknown, which is ambiguous with a zero
     * price.
     */
    public long getPriceAmountMicros(String itemType) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(itemType)) {
                SkuDetails skuDetails = skuDetailsMap.get(itemType);
                if (skuDetails != null)
                    return skuDetails.getPriceAmountMicros();
            }
            return 0;
        }
    }

    public String getPriceCurrencyCode(String itemType) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(itemType)) {
                SkuDetails skuDetails = skuDetailsMap.get(itemType);
                if (skuDetails != null)
                    return skuDetails.getPriceCurrencyCode();
            }
            return "";
        }
    }


    /**
     * Called by the client after a flow and directly by processPurchasesResult with a synthetic OK
     * result. listener.onResponse fires first for every code. An OK result with a null list fails
     * the first test and reaches the error branch, so onPurchaseError is called with code OK.
     */
    @Override
    public void onPurchasesUpdated(BillingResult result, @Nullable List<Purchase> purchases) {
        int responseCode = result.getResponseCode();
        listener.onResponse(responseCode);
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases)
                handlePurchase(purchase);
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            Rk6yiTC_evvalix_2.d(TAG, StringDecoder.decode(new byte[]{}, ""));
            Toast.makeText(mActivity, StringDecoder.decode(new byte[]{}, ""), Toast.LENGTH_SHORT).show();
        } else {
            Rk6yiTC_evvalix_2.d(TAG, StringDecoder.decode(new byte[]{}, "") + responseCode + result.getDebugMessage());
            listener.onPurchaseError(result.getDebugMessage(), responseCode);
        }
    }

    public boolean purchaseSku(String skuID) {
        return purchaseSkuWithIds(skuID, "", "");
    }

    /**
     * Returns false when no details are cached for the id. The lock is held while the flow is
     * launched.
     */
    public boolean purchaseSkuWithIds(String skuID, String accountID, String profileID) {
        synchronized (skuDetailsMap) {
            if (!skuDetailsMap.containsKey(skuID)) {
                return false;
            }
            return launchFlow(skuDetailsMap.get(skuID), accountID, profileID);
        }
    }

    public boolean launchFlow(SkuDetails skuDetails) {
        return launchFlow(skuDetails, "", "");
    }

    /**
     * Account and profile ids are attached only when both are non-empty; if either is empty,
     * neither is sent. True means the flow was shown, and the purchase result arrives later
     * through onPurchasesUpdated.
     */
    public boolean launchFlow(SkuDetails skuDetails, String accountID, String profileID) {
        if (!isReady()) return false;
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + accountID + StringDecoder.decode(new byte[]{}, "") + profileID);
        BillingFlowParams flowParams;
        if (TextUtils.isEmpty(accountID) || TextUtils.isEmpty(profileID)) {
            flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();
        } else {
            flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .setObfuscatedAccountId(accountID)
                    .setObfuscatedProfileId(profileID)
                    .build();
        }
        BillingResult responseCode = billingClient.launchBillingFlow(mActivity, flowParams);
        return responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK;
    }

    public Context getContext() {
        return mActivity;
    }

    /**
     * onConnected follows a successful initial setup. onPurchased follows a completed acknowledge
     * or consume. onConsumed comes only from consumePurchase. onPurchaseError covers every code
     * except OK-with-list and USER_CANCELED.
     */
    public interface BillingListener {
        void onConnected();

        void onConsumed(String token, int responseCode);

        void onPurchased(Purchase purchase);

        void onResponse(int responseCode);

        void onPurchaseError(String msg, int code);
    }

    /**
     * The connection is ended and the client dropped only when the client reports ready; otherwise
     * the field keeps its client.
     */
    public void destroy() {
        Rk6yiTC_evvalix_2.d(TAG, StringDecoder.decode(new byte[]{}, ""));
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
            billingClient = null;
        }
    }

    /**
     * The ids are sorted into the two type sets at once, before connecting, so the non-consumable
     * fallback knows them even if the query later fails. The caller's listener is called for every
     * response, failures included, after any OK results have been cached.
     */
    public void querySkuDetails(final String skuType, final List<String> skuList, final SkuDetailsResponseListener listener) {
        if (TextUtils.equals(StringDecoder.decode(new byte[]{}, ""), skuType))
            matchedTypeSkus.addAll(skuList);
        else
            otherTypeSkus.addAll(skuList);
        runWhenConnected(new Runnable() {
            @Override
            public void run() {

                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(skuType);
                billingClient.querySkuDetailsAsync(params.build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult,
                                                             List<SkuDetails> skuDetailsList) {
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                                    synchronized (skuDetailsMap) {
                                        for (SkuDetails skuDetails : skuDetailsList) {
                                            Rk6yiTC_evvalix_2.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + skuDetails);
                                            skuDetailsMap.put(skuDetails.getSku(), skuDetails);
                                        }
                                    }
                                }
                                listener.onSkuDetailsResponse(billingResult, skuDetailsList);
                            }
                        }
                );
            }
        });
    }

    /**
     * The token is recorded before the request is sent. A second call with the same token
     * therefore returns early even if the first consume failed.
     */
    public void consumePurchase(final String token, String orderID) {
        // Each token is consumed only once
        if (consumedTokens == null) {
            consumedTokens = new HashSet<>();
        } else {
            if (consumedTokens.contains(token)) {
                Rk6yiTC_evvalix_2.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                return;
            }
        }
        consumedTokens.add(token);
        final ConsumeResponseListener consumeListener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult result, String token) {
                // Reports only the token and code to the listener; unlike handlePurchase, it does
                // not touch acknowledgedPurchases or report the purchase.
                listener.onConsumed(token, result.getResponseCode());
            }
        };
        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                final ConsumeParams.Builder consumeParamsBuilder = ConsumeParams.newBuilder();
                ConsumeParams consumeParams = consumeParamsBuilder.setPurchaseToken(token).build();
                billingClient.consumeAsync(consumeParams, consumeListener);
            }
        });
    }

    /**
     * Returns -1 before the first setup result; after that, the latest setup code.
     */
    public int getConnectionResponseCode() {
        return connectionResponseCode;
    }

    /**
     * Only PURCHASED purchases are settled. A non-consumable is acknowledged and a consumable is
     * consumed. Either success adds the purchase to acknowledgedPurchases, calls onPurchased and
     * reports it. The trailing log runs as soon as the requests are sent, not when they finish.
     */
    private void handlePurchase(final Purchase purchase) {
        final StringPair info = new StringPair();
        info.second = billing.BillingGlobals.evaluationId;
        if (purchase.getSkus() != null && !purchase.getSkus().isEmpty())
            info.first = purchase.getSkus().get(0);
        Rk6yiTC_evvalix_2.d(TAG, String.format(StringDecoder.decode(new byte[]{}, ""), purchase.isAcknowledged(), purchase.getPurchaseState(), purchase.getOriginalJson()));
        // Pending purchases return here untouched; they are settled when a later update or query
        // delivers them as PURCHASED.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) return;
        if (isNonConsumable(purchase)) {
            AcknowledgePurchaseParams acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            billingClient.acknowledgePurchase(acknowledgePurchaseParams,
                    new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(BillingResult result) {
                            // A failed acknowledge still counts as success when the purchase was
                            // already acknowledged. This lets replays from queryExistingPurchases
                            // restore ownership of earlier purchases.
                            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK && !purchase.isAcknowledged()) {
                                Rk6yiTC_evvalix_2.d(TAG, String.valueOf(result.getResponseCode()) + result.getDebugMessage());
                                return;
                            }
                            acknowledgedPurchases.add(purchase);
                            listener.onPurchased(purchase);
                            Rk6yiTC_evvalix_2.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + purchase.getOriginalJson());
                            // Only purchases with a non-empty order id are reported from the
                            // acknowledge path.
                            if (purchase != null && !TextUtils.isEmpty(purchase.getOrderId())) {
                                reportPurchase(purchase, StringDecoder.decode(new byte[]{}, ""));
                            }
                        }
                    });
        } else {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener consumeListener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String outToken) {
                    // Only an OK consume marks the purchase as settled.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        acknowledgedPurchases.add(purchase);
                        listener.onPurchased(purchase);
                        Rk6yiTC_evvalix_2.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + purchase.getOriginalJson());
                        reportPurchase(purchase, StringDecoder.decode(new byte[]{}, ""));
                    }
                }
            };
            billingClient.consumeAsync(consumeParams, consumeListener);
        }

        Rk6yiTC_evvalix_2.d(TAG, StringDecoder.decode(new byte[]{}, "") + purchase + StringDecoder.decode(new byte[]{}, "") + purchase.getSignature() + purchase.isAutoRenewing());
    }

    /**
     * Decides from the first product id only; an empty id list returns false, which sends the
     * purchase down the consume path. Cached details win by comparing their type to a fixed
     * string. Without them, membership in otherTypeSkus or a fixed id prefix decides.
     */
    public boolean isNonConsumable(Purchase purchase) {
        synchronized (skuDetailsMap) {
            ArrayList<String> skuArray = purchase.getSkus();
            if (skuArray.isEmpty())
                return false;
            String skuID = skuArray.get(0);
            if (skuDetailsMap.containsKey(skuID))
                return TextUtils.equals(skuDetailsMap.get(skuID).getType(), StringDecoder.decode(new byte[]{}, ""));
            return otherTypeSkus.contains(skuID) || skuID.startsWith(StringDecoder.decode(new byte[]{}, ""));
        }
    }

    /**
     * Same rule as isNonConsumable, applied to a bare product id.
     */
    public boolean isNonConsumableSku(String skuID) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(skuID))
                return TextUtils.equals(skuDetailsMap.get(skuID).getType(), StringDecoder.decode(new byte[]{}, ""));
            return otherTypeSkus.contains(skuID) || skuID.startsWith(StringDecoder.decode(new byte[]{}, ""));
        }
    }

    /**
     * Drops non-OK results and calls made after destroy. Otherwise it empties the owned set and
     * replays the list as an OK update, so each purchase is acknowledged or consumed again and
     * becomes owned once its callback succeeds. The replay also fires listener.onResponse(OK).
     */
    private void processPurchasesResult(Purchase.PurchasesResult purchasesResult) {
        if (billingClient == null || purchasesResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Rk6yiTC_evvalix_2.d(TAG, StringDecoder.decode(new byte[]{}, "") + purchasesResult.getResponseCode() + StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Rk6yiTC_evvalix_2.d(TAG, StringDecoder.decode(new byte[]{}, ""));
        acknowledgedPurchases.clear();
        BillingResult.Builder builder = BillingResult.newBuilder();
        builder.setResponseCode(BillingClient.BillingResponseCode.OK);
        onPurchasesUpdated(builder.build(), purchasesResult.getPurchasesList());
    }

    /**
     * Asks the client about one fixed feature. The client must not have been released by destroy.
     */
    public boolean isBillingFeatureSupported() {
        BillingResult billingResult =
                billingClient.isFeatureSupported(StringDecoder.decode(new byte[]{}, ""));
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Rk6yiTC_evvalix_2.d(TAG, StringDecoder.decode(new byte[]{}, "") + billingResult.getResponseCode());
        }
        return billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
    }

    /**
     * queryPurchases is synchronous here. The first type is always queried; a second type is
     * queried only when the feature check passes, and on OK its purchases are appended to the
     * first list. If the first query failed, processPurchasesResult discards the merged result
     * even when the second query succeeded.
     */
    public void queryExistingPurchases() {
        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                long before = System.currentTimeMillis();
                Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(StringDecoder.decode(new byte[]{}, ""));
                Rk6yiTC_evvalix_2.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + (System.currentTimeMillis() - before) + StringDecoder.decode(new byte[]{}, ""));
                if (isBillingFeatureSupported()) {
                    Purchase.PurchasesResult secondResult
                            = billingClient.queryPurchases(StringDecoder.decode(new byte[]{}, ""));
                    Rk6yiTC_evvalix_2.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + (System.currentTimeMillis() - before) + StringDecoder.decode(new byte[]{}, ""));
                    Rk6yiTC_evvalix_2.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + secondResult.getResponseCode() + StringDecoder.decode(new byte[]{}, "") + secondResult.getPurchasesList().size());

                    if (secondResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        purchasesResult.getPurchasesList().addAll(secondResult.getPurchasesList());
                    } else {
                        Rk6yiTC_evvalix_2.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                    }
                } else {
                    if (purchasesResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        Rk6yiTC_evvalix_2.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                    } else {
                        Rk6yiTC_evvalix_2.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + purchasesResult.getResponseCode());
                    }
                }
                processPurchasesResult(purchasesResult);
            }
        });
    }

    /**
     * For one fixed type the query runs only when the feature check passes. History records are
     * rebuilt as Purchase objects from their JSON and signature and then settled through
     * processPurchasesResult like current purchases. Exceptions from building them or from a null
     * record list are caught and printed.
     */
    public void queryPurchaseHistory(final String type) {
        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                if (type.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    if (!isBillingFeatureSupported()) {
                        return;
                    }
                }
                billingClient.queryPurchaseHistoryAsync(
                        type,
                        new PurchaseHistoryResponseListener() {
                            @Override
                            public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchaseHistoryRecordList) {
                                try {
                                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                        List<Purchase> purchases = new ArrayList<>();
                                        for (PurchaseHistoryRecord purchaseHistoryRecord : purchaseHistoryRecordList) {
                                            Purchase purchase = new Purchase(purchaseHistoryRecord.getOriginalJson(), purchaseHistoryRecord.getSignature());
                                            purchases.add(purchase);
                                        }
                                        Purchase.PurchasesResult purchasesResult = new Purchase.PurchasesResult(billingResult, purchases);
                                        Rk6yiTC_evvalix_2.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + billingResult + StringDecoder.decode(new byte[]{}, "") + purchasesResult.getPurchasesList());
                                        processPurchasesResult(purchasesResult);
                                    } else {
                                        Log.d(StringDecoder.decode(new byte[]{}, ""), String.format(StringDecoder.decode(new byte[]{}, ""), billingResult.getResponseCode(), billingResult.getDebugMessage()));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                );
            }
        });
    }

    /**
     * Each setup result overwrites connectionResponseCode. executeOnSuccess runs only on OK and is
     * dropped otherwise. A disconnect only clears connected, and the next runWhenConnected call
     * starts a new connection.
     */
    public void startConnection(final Runnable executeOnSuccess) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();
                Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + responseCode);
                connectionResponseCode = responseCode;
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    connected = true;
                    if (executeOnSuccess != null)
                        executeOnSuccess.run();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                connected = false;
            }
        });
    }

    // Runs at once when connected, otherwise after the connection is set up
    private void runWhenConnected(Runnable runnable) {
        if (connected)
            runnable.run();
        else
            startConnection(runnable);
    }

    /**
     * Returns early when there is no purchase, no product id, or no cached details for the first
     * id. The event name starts as a fixed default and is replaced when event equals another fixed
     * string.
     */
    private void reportPurchase(Purchase purchase, String event) {
        if (purchase == null) return;
        ArrayList<String> skus = purchase.getSkus();
        if (skus.isEmpty()) return;
        SkuDetails skuDetails = getSkuDetails(skus.get(0));
        if (skuDetails == null) return;
        String trackingEvent = StringDecoder.decode(new byte[]{}, "");
        if (TextUtils.equals(event, StringDecoder.decode(new byte[]{}, "")))
            trackingEvent = StringDecoder.decode(new byte[]{}, "");
        // Converts micros to units, so 4990000 becomes 4.99.
        double amount = skuDetails.getPriceAmountMicros() / 1000000.0;
        String currency = skuDetails.getPriceCurrencyCode();

        String orderID = purchase.getOrderId();

        // Each sink has its own try block, so a failure in the first does not stop the second.
        try {
            com.appsflyer.gTpPev9_evvalix_2.gTpPev9_evvalix(trackingEvent, amount, currency, orderID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Sends the formatted price, currency and micros joined into one string under the same
            // event name.
            AttributionEvents.logEvent(ObreFen_2.getContext(), trackingEvent, skuDetails.getPrice() + StringDecoder.decode(new byte[]{}, "") + currency + StringDecoder.decode(new byte[]{}, "") + skuDetails.getPriceAmountMicros());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single-method callback that carries a billing response code.
     */
    public interface ResultCallback {
        void onResult(int responseCode);
    }
}
