/*
 * Connects a billing plugin with a socket server for in-app purchases and subscriptions. When the
 * socket opens it requests the goods catalog, stores it, gives the product ids to the plugin and
 * resends queued receipts. launchBillingFlow maps a store product id to a catalog goods id and
 * asks the server to create an order before it opens the store flow. Purchase callbacks from the
 * plugin are reported to the server, and in-app receipts stay in pendingEnvelopes, keyed by order
 * id, until the server acknowledges them. That map is written to preferences on pause and merged
 * back on resume. Server pushes deliver order and subscription lists that go to the event
 * dispatcher, and each tick drops expired subscriptions.
 */
package purchase;

import billing.BillingPlugin;

import request.ConsumeRequest;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.appsflyer.CvPb6Hf_evvalix_2;
import com.appsflyer.QuariRia_2;
import com.appsflyer.Rk6yiTC_evvalix_2;
import com.appsflyer.RenleRia_2;
import com.appsflyer.ObreFen_2;
import com.appsflyer.JsonMapper;
import com.appsflyer.AttributionEvents;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import ObreFen.PrefsHelper;
import analytics.Analytics;
import client.ResponseCallback;
import com.google.gson.reflect.TypeToken;
import manager.ServerTimeManager;
import sdk.EventDispatcher;
import socket.SocketApi;
import valdeTec.Message;

/**
 * Receives both billing plugin callbacks and event bus events; register must be called with an
 * activity before either kind reaches it.
 */
public class PurchaseManager implements billing.BillingListener, event.EventSubscriber {
    private static String TAG = strings.StringDecoder.decode(new byte[] { }, "");
    private final boolean initialized;

    /**
     * In-app receipts reported to the server but not yet acknowledged, keyed by the order id
     * parsed from their purchase data. Entries leave on a code 0 reply, on a status 3 order
     * notice, when resendPending takes them out to send again, or when savePendingReports moves
     * them to preferences.
     */
    private final Map<String, ObdeTec.Envelope.Receipt> pendingEnvelopes;
    /**
     * Subscription items whose expiry was at or after server time when they were added. addEntry
     * adds under a lock on this list, and purgeExpired prunes it on each tick.
     */
    private final List<notice.SubscriptionNotice.Item> activeEntries;
    /**
     * Every subscription item received in a push, keyed by its id as a string, so handleRawMessage
     * can match a later purchase callback to an item it already knows.
     */
    private final Map<String, notice.SubscriptionNotice.Item> entriesById;

    /**
     * Last catalog the server returned with code 0 and non-null data. It stays null until
     * applyEntries succeeds, and findEntryId and onInitFinished do nothing useful while it is
     * null.
     */
    private response.CatalogResponse.Catalog catalog;
    public PurchaseManager() {
        initialized = false;
        pendingEnvelopes = new HashMap<>();
        activeEntries = new LinkedList<>();
        entriesById = new HashMap<>();
    }

    private static PurchaseManager instance;

    /**
     * Creates the shared instance on the first call and returns that same object on later calls.
     */
    public static PurchaseManager getInstance() {
        if (instance == null) {
            instance = new PurchaseManager();
        }
        return instance;
    }

    /**
     * Billing result codes arrive here but are not acted on.
     */
    @Override public void onBillingResponse(int result) {

    }

    /**
     * Registers this object as the billing plugin's listener and subscribes it to socket messages,
     * socket opening and the periodic tick. These events drive the notice handlers, fetchEntries
     * and purgeExpired respectively.
     */
    public void register(Activity activity) {
        BillingPlugin.init(activity, this);
        event.EventBus.getInstance().subscribe(
                this,
                event.EventType.SOCKET_EVENT);
        event.EventBus.getInstance().subscribe(
                this,
                event.EventType.SOCKET_OPENED);
        event.EventBus.getInstance().subscribe(
                this,
                event.EventType.TICK);
    }

    public void init() {
    }

    public boolean isBillingInitSuccess() {
        return BillingPlugin.isBillingInitSuccess();
    }

    /**
     * Merges receipts saved by the last onPause back into pendingEnvelopes; they are resent the
     * next time a catalog is applied.
     */
    public void onResume(Activity activity) {
        restorePending();
    }

    /**
     * Saving also clears the in-memory map, so receipts survive a pause only through preferences
     * until the next onResume.
     */
    public void onPause(Activity activity) {
        savePendingReports();
    }

    /**
     * The request command and the catalog list both depend on whether the plugin reports productId
     * as a subscription. If the product is not in the loaded catalog, or no catalog is loaded, an
     * error is logged and no order is created. The store flow opens only after the server answers
     * with code 0 and non-null data; an empty reply or any other code leaves it closed.
     */
    public void launchBillingFlow(String productId, String productType) {
        boolean isSub = BillingPlugin.isSubscription(productId);
        String requestType = strings.StringDecoder.decode(new byte[] { }, "");
        if (isSub) {
            requestType = strings.StringDecoder.decode(new byte[] { }, "");
        }
        // For example, a subscription id listed in catalog.subscriptions with goods id 12 yields
        // 12, and an id missing from that list yields -1.
        long id = findEntryId(productId, isSub);
        if (id < 0) {
            Log.e(TAG, strings.StringDecoder.decode(new byte[] { }, ""));
            return;
        }
        // 发起支付
        request.CreateOrderRequest req = new request.CreateOrderRequest();
        req.goodsId = id;
        // productType is sent as the developer payload only when it is non-empty; otherwise the
        // request keeps its default value.
        if (!TextUtils.isEmpty(productType)) {
            req.developerPayload = productType;
        }
        SocketApi.getInstance().emit(requestType, req, new ResponseCallback() {
            @Override public void onResult(Message res) {
                if (TextUtils.isEmpty(res.content)) {
                } else {
                    String responseData = res.content;
                    response.CreateOrderResponse r = JsonMapper.getGson().fromJson(responseData, response.CreateOrderResponse.class);
                    if (r.code != 0) {
                        Log.e(strings.StringDecoder.decode(new byte[] { }, ""), r.message);
                        return;
                    }
                    if (r.data == null) {
                        return;
                    }
                    BillingPlugin.launchBillingFlow(productId);
                }
            }
        }, false);
    }

    /**
     * Passes the only-once flag, so an order id already in the stored reported set is skipped
     * without a request.
     */
    public void consumeBillingIapPurchase(String orderId) {
        consumePurchase(orderId, true);
    }

    /**
     * SOCKET_EVENT data must be a Message, and its type selects the order notice handler or the
     * subscription notice handler; other types are ignored. Exceptions from either handler are
     * printed and reported with their message, so one bad push does not stop later events.
     */
    @Override public void onEvent(event.EventType eventType, Object data) {
        switch (eventType) {
            case SOCKET_EVENT: {
                Message message = (Message) data;
                try {
                    String command = message.type;
                    if (command.equals(strings.StringDecoder.decode(new byte[] { }, ""))) {
                        handleEntries(message.content);
                    } else if (command.equals(strings.StringDecoder.decode(new byte[] { }, ""))) {
                        handlePurchases(message.content);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AttributionEvents.reportError(strings.StringDecoder.decode(new byte[] { }, "") + e.getMessage());
                }

                break;
            }
            case SOCKET_OPENED: {
                fetchEntries();

                break;
            }
            case TICK: {
                purgeExpired();

                break;
            }
        }
    }

    /**
     * publicKey is used as the purchase data JSON, from which the order id is parsed, and payload
     * is used as the signature.
     */
    @Override public void onInAppPurchased(String publicKey, String payload) {
        Log.v(TAG, strings.StringDecoder.decode(new byte[] { }, ""));
        sendEnvelope(publicKey, payload);
    }

    /**
     * Subscription receipts go through handleRawMessage, which skips the server report when the
     * order is already known and unexpired. Any exception is printed and swallowed.
     */
    @Override public void onSubscriptionPurchased(String receipt) {
        Log.v(TAG, strings.StringDecoder.decode(new byte[] { }, ""));
        try {
            handleRawMessage(receipt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Publishes localized products once the plugin finishes initializing, and does nothing if no
     * catalog has arrived yet. A catalog entry is published only when the plugin returns a
     * non-empty price for its product id, so unknown products and entries without a product are
     * left out. The in-app and subscription lists are sent separately, each only when that catalog
     * list is non-null.
     */
    @Override public void onInitFinished() {
        if (catalog == null) {
            return;
        }

        if (catalog.inapps != null) {
            List<RenleRia_2> inapps = new LinkedList<>();
            for (response.CatalogResponse.Goods entry : catalog.inapps) {
                String price = null;

                if (entry.product != null) {
                    price = BillingPlugin.getPrice(entry.product.productId);
                }
                // Skipping on an empty price also guards the entry.product reads below, because
                // price stays null when product is null.
                if (TextUtils.isEmpty(price)) {
                    continue;
                }
                RenleRia_2 inapp = new RenleRia_2();
                inapp.id = entry.product.productId;
                inapp.draroTo = price;
                inapp.I1x4cXg_evvalix = BillingPlugin.getCurrencyCode(entry.product.productId);
                inapp.type = strings.StringDecoder.decode(new byte[] { }, "");
                inapps.add(inapp);
            }
            EventDispatcher.getInstance().sendInAppProducts(inapps);
        }
        if (catalog.subscriptions != null) {
            List<RenleRia_2> subscriptions = new LinkedList<>();
            for (response.CatalogResponse.Goods entry : catalog.subscriptions) {
                String price = null;

                if (entry.product != null) {
                    price = BillingPlugin.getPrice(entry.product.productId);
                }
                if (TextUtils.isEmpty(price)) {
                    continue;
                }
                RenleRia_2 inapp = new RenleRia_2();
                inapp.id = entry.product.productId;
                inapp.draroTo = price;
                inapp.I1x4cXg_evvalix = BillingPlugin.getCurrencyCode(entry.product.productId);
                inapp.type = strings.StringDecoder.decode(new byte[] { }, "");
                subscriptions.add(inapp);
            }
            EventDispatcher.getInstance().sendSubscriptionProducts(subscriptions);
        }
    }

    /**
     * Scans the in-app or subscription list and returns the goods id of the first entry whose
     * product id matches. It returns -1 when there is no catalog, the list is null or empty, or
     * nothing matches, and callers treat any negative value as not found.
     */
    private long findEntryId(String productId, boolean isSub) {
        if (catalog == null) {
            return -1;
        }
        List<response.CatalogResponse.Goods> list = catalog.inapps;

        if (isSub) {
            list = catalog.subscriptions;
        }

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                response.CatalogResponse.Goods entry = list.get(i);
                if (entry.product != null) {
                    if (TextUtils.equals(entry.product.productId, productId)) {
                        return entry.id;
                    }
                }
            }
        }

        return -1;
    }

    /**
     * Ids that are not numeric or are negative are logged and dropped before anything is saved.
     * For example, "42" parses to 42 and is recorded, while "abc" throws, leaves id at -1 and
     * returns. The id is recorded as reported before the request is sent and whatever the reply
     * is.
     */
    private void consumePurchase(String orderId, boolean consumeOnlyOnce) {
        HashSet<String> reported = loadReportedIds();
        // With consumeOnlyOnce false the duplicate check is bypassed, but the id is still added to
        // the set below.
        if (consumeOnlyOnce && reported.contains(orderId)) {
            return;
        }

        long id = -1;
        try {
            id = Long.parseLong(orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (id < 0) {
            Log.e(TAG, strings.StringDecoder.decode(new byte[] { }, ""));
            return;
        }

        reported.add(orderId);
        // Saving before the request keeps handleEntries from forwarding this order again, even if
        // the app stops before the reply arrives.
        saveReportedIds(reported);

        ConsumeRequest req = new ConsumeRequest();
        req.id = id;
        SocketApi.getInstance().emit(strings.StringDecoder.decode(new byte[] { }, ""), req, new ResponseCallback() {
            @Override public void onResult(Message res) {
                if (TextUtils.isEmpty(res.content)) {
                } else {
                    String responseData = res.content;
                    response.ConsumeResponse r = JsonMapper.getGson().fromJson(responseData, response.ConsumeResponse.class);
                    if (r.code != 0) {
                        Log.e(strings.StringDecoder.decode(new byte[] { }, ""), r.message);
                        return;
                    }
                }
            }
        }, false);
    }

    /**
     * Reads a JSON string set from preferences. A missing key, bad JSON or a null result gives a
     * new empty set, so callers can always add to the result.
     */
    private HashSet<String> loadReportedIds() {
        try {
            String str = PrefsHelper.getByKey(ObreFen_2.getContext(), strings.StringDecoder.decode(new byte[] { }, ""), "");
            HashSet<String> set = JsonMapper.getGson().fromJson(str, new TypeToken<Set<String>>() { }.getType());
            return set == null ? new HashSet<>() : set;
        } catch (Exception e) {
        }
        return new HashSet<>();
    }

    /**
     * Overwrites the stored set with its JSON form using a commit; any failure is swallowed, and
     * the set then lives only in memory.
     */
    private void saveReportedIds(HashSet<String> reported) {
        try {
            PrefsHelper.putAndCommitKey(ObreFen_2.getContext(), strings.StringDecoder.decode(new byte[] { }, ""), JsonMapper.getGson().toJson(reported));
        } catch (Exception e) {
        }
    }

    /**
     * Asks the server for a catalog covering the two goods types added below. A non-empty reply is
     * applied; an empty one keeps the previous catalog.
     */
    private void fetchEntries() {
        request.CatalogRequest req = new request.CatalogRequest();
        List<String> list = new LinkedList<>();
        list.add(strings.StringDecoder.decode(new byte[] { }, ""));
        list.add(strings.StringDecoder.decode(new byte[] { }, ""));
        req.types = list;
        SocketApi.getInstance().emit(strings.StringDecoder.decode(new byte[] { }, ""), req, new ResponseCallback() {
            @Override public void onResult(Message res) {
                if (TextUtils.isEmpty(res.content)) {
                } else {
                    applyEntries(res.content);
                }
            }
        }, false);
    }

    /**
     * Only a reply with code 0 and non-null data replaces catalog. The id arrays keep catalog
     * positions, so an entry without a product leaves a null slot in its array. Every successful
     * reply triggers a purchase refresh and a resend of pending receipts.
     */
    private void applyEntries(String responseData) {
        response.CatalogResponse r = JsonMapper.getGson().fromJson(responseData, response.CatalogResponse.class);
        if (r.code != 0) {
            Log.e(TAG, r.message);
            return;
        }
        if (r.data == null) {
            return;
        }

        catalog = r.data;

        List<response.CatalogResponse.Goods> inapps = r.data.inapps;
        List<response.CatalogResponse.Goods> subscriptions = r.data.subscriptions;
        String[] inappsProductIds = null;
        String[] subscriptionsProductIds = null;
        if (inapps != null && inapps.size() > 0) {
            inappsProductIds = new String[inapps.size()];
            for (int i = 0; i < inapps.size(); i++) {
                if (inapps.get(i).product != null) {
                    inappsProductIds[i] = inapps.get(i).product.productId;
                }
            }
        }
        if (subscriptions != null && subscriptions.size() > 0) {
            subscriptionsProductIds = new String[subscriptions.size()];
            for (int i = 0; i < subscriptions.size(); i++) {
                if (subscriptions.get(i).product != null) {
                    subscriptionsProductIds[i] = subscriptions.get(i).product.productId;
                }
            }
        }
        // Ids and the analytics uid go to the plugin only when at least one list is non-empty.
        if (inappsProductIds != null || subscriptionsProductIds != null) {
            // Concatenating with a string literal turns the uid into a String whatever its type.
            String appsflyerUid = "" + Analytics.getUid();
            BillingPlugin.setEvaluationId(appsflyerUid);
            BillingPlugin.setSkus(inappsProductIds, subscriptionsProductIds);
        }

        BillingPlugin.refreshPurchases();

        // Resending after the catalog is stored means pending receipts go out each time the socket
        // reopens and a catalog arrives.
        resendPending();
    }

    /**
     * Reads an order id from the receipt JSON. If that id belongs to a known subscription item
     * that has not expired by server time, the item is added to activeEntries again and no report
     * is sent. In every other case, including a parse failure or an unknown id, the raw receipt is
     * reported as purchaseData. One analytics event is sent before the report, one if emit returns
     * true, and one on a code 0 reply.
     */
    private void handleRawMessage(String data) {
        Log.v(TAG, strings.StringDecoder.decode(new byte[] { }, ""));
        // 解析orderId，判断是否已接收到对应订单信息

        Rk6yiTC_evvalix_2.v(TAG, strings.StringDecoder.decode(new byte[] { }, "") + data);
        try {
            JSONObject obj = new JSONObject(data);
            String orderId = obj.getString(strings.StringDecoder.decode(new byte[] { }, ""));
            if (entriesById != null && !entriesById.isEmpty()) {
                notice.SubscriptionNotice.Item e = entriesById.get(orderId);
                // The >= test counts an item expiring exactly at server time as active, which
                // matches addEntry and the strict < test in purgeExpired.
                if (e != null && e.expireTime >= ServerTimeManager.getInstance().getServerTime()) {
                    Log.v(TAG, strings.StringDecoder.decode(new byte[] { }, ""));
                    addEntry(e);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Analytics.sendIntEvent(strings.StringDecoder.decode(new byte[] { }, ""), 1, true);

        request.PurchaseReportRequest req = new request.PurchaseReportRequest();
        req.purchase = new request.PurchaseReportRequest.Purchase();
        req.purchase.purchaseData = data;
        boolean ret = SocketApi.getInstance().emit(strings.StringDecoder.decode(new byte[] { }, ""), req, new ResponseCallback() {
            @Override public void onResult(Message res) {
                if (TextUtils.isEmpty(res.content)) {
                } else {
                    String responseData = res.content;
                    response.PurchaseReportResponse r = JsonMapper.getGson().fromJson(responseData, response.PurchaseReportResponse.class);
                    if (r.code != 0) {
                        Log.e(strings.StringDecoder.decode(new byte[] { }, ""), r.message);
                    } else {
                        Analytics.sendIntEvent(strings.StringDecoder.decode(new byte[] { }, ""), 1, true);
                    }
                }
            }
        }, false);
        if (ret) {
            Analytics.sendIntEvent(strings.StringDecoder.decode(new byte[] { }, ""), 1, true);
        }
    }

    /**
     * Builds a receipt from the purchase data, the signature and the app's package name. When an
     * order id can be read from the purchase data, the receipt is queued in pendingEnvelopes
     * before sending and removed only on a code 0 reply, so an unanswered or failed report stays
     * queued for resendPending. If the purchase data is not JSON the receipt is still sent but is
     * not queued.
     */
    private void sendEnvelope(String publicKey, String payload) {
        Log.v(TAG, strings.StringDecoder.decode(new byte[] { }, ""));
        Analytics.sendIntEvent(strings.StringDecoder.decode(new byte[] { }, ""), 1, true);
        try {
            final ObdeTec.Envelope.Receipt envelope = new ObdeTec.Envelope.Receipt();
            envelope.purchaseData = publicKey;
            envelope.signature = payload;
            envelope.packageName = ObreFen_2.getContext().getPackageName();

            String orderId = null;
            try {
                JSONObject obj = new JSONObject(publicKey);
                orderId = obj.optString(strings.StringDecoder.decode(new byte[] { }, ""), "");
                obj.optString(strings.StringDecoder.decode(new byte[] { }, ""), "");
                if (!TextUtils.isEmpty(orderId)) {
                    pendingEnvelopes.put(orderId, envelope);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            ObdeTec.Envelope req = new ObdeTec.Envelope();
            req.receipt = envelope;
            // Copied into a final local so the callback can remove the right key after the reply
            // arrives.
            final String finalOrderId = orderId;
            boolean ret = SocketApi.getInstance().emit(strings.StringDecoder.decode(new byte[] { }, ""), req, new ResponseCallback() {
                @Override public void onResult(Message res) {
                    if (TextUtils.isEmpty(res.content)) {
                    } else {
                        String responseData = res.content;
                        response.PurchaseReportResponse r = JsonMapper.getGson().fromJson(responseData, response.PurchaseReportResponse.class);
                        if (r.code != 0) {
                            Log.e(strings.StringDecoder.decode(new byte[] { }, ""), r.message);
                        } else {
                            Analytics.sendIntEvent(strings.StringDecoder.decode(new byte[] { }, ""), 1, true);

                            if (!TextUtils.isEmpty(finalOrderId)) {
                                pendingEnvelopes.remove(finalOrderId);
                            }
                        }
                    }
                }
            }, false);
            if (ret) {
                Analytics.sendIntEvent(strings.StringDecoder.decode(new byte[] { }, ""), 1, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles an order notice. When there is an item list, each status 1 item not yet in the
     * reported set becomes an order, and all of them go to the dispatcher in one list, even when
     * that list is empty. Each status 3 item drops its order id, read from a nested receipt
     * object, from pendingEnvelopes. Without an item list, a notice status of 3 drops the id taken
     * from the envelope's purchase data, and any other status is only logged.
     */
    private void handleEntries(String responseData) {
        notice.OrderNotice r = JsonMapper.getGson().fromJson(responseData, notice.OrderNotice.class);
        if (r.items != null) {
            Log.v(TAG, strings.StringDecoder.decode(new byte[] { }, ""));
            HashSet<String> reported = loadReportedIds();
            List<QuariRia_2> orders = new LinkedList<>();
            for (notice.OrderNotice.Item entry : r.items) {

                if (entry.status == 1) {
                    // Ids are compared as strings, so item id 42 matches a stored "42".
                    if (reported.contains("" + entry.id)) {
                        Log.v(TAG, strings.StringDecoder.decode(new byte[] { }, "") + entry.id);
                        AttributionEvents.reportError(strings.StringDecoder.decode(new byte[] { }, "") + entry.id);
                        continue;
                    }
                    QuariRia_2 order = new QuariRia_2();
                    order.id = entry.productId;
                    order.orderId = "" + entry.id;
                    order.t8Zlvm2_evvalix = entry.purchaseToken;
                    order.qPvMxvT_evvalix = entry.developerPayload;
                    try {
                        // The receipt JSON is serialized again and Base64 encoded without line
                        // breaks. If receiptJson is not valid JSON this field stays unset, but the
                        // order is still sent.
                        order.x6blpNE_evvalix = Base64.encodeToString((new JSONObject(entry.receiptJson)).toString().getBytes(), Base64.NO_WRAP);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    orders.add(order);
                } else if (entry.status == 3) {
                    Log.v(TAG, strings.StringDecoder.decode(new byte[] { }, ""));
                    try {
                        JSONObject obj = new JSONObject(entry.receiptJson);
                        byte[] rawdata = new byte[]{ 18,19,20,90,95,2,17,3,50,86,92,6,12 };
                        obj = obj.getJSONObject(strings.StringDecoder.decode(new byte[] { }, ""));
                        String orderId = obj.optString(strings.StringDecoder.decode(rawdata, ""));
                        if (pendingEnvelopes != null) {
                            pendingEnvelopes.remove(orderId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            Log.v(TAG, strings.StringDecoder.decode(new byte[] { }, ""));

            EventDispatcher.getInstance().sendOrders(orders);
        } else if (r.status == 3) {
            Log.v(TAG, strings.StringDecoder.decode(new byte[] { }, ""));
            try {
                String orderId = (new JSONObject(r.envelope.receipt.purchaseData)).optString(strings.StringDecoder.decode(new byte[] { }, ""));
                if (pendingEnvelopes != null) {
                    pendingEnvelopes.remove(orderId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.v(TAG, strings.StringDecoder.decode(new byte[] { }, "") + r.status);
        }
    }

    /**
     * Converts every item of a subscription notice for the dispatcher, including expired ones.
     * Each item is stored in entriesById under its id string and passed to addEntry, which keeps
     * it only if it has not expired. A null notice or item list sends nothing.
     */
    private void handlePurchases(String responseData) {
        notice.SubscriptionNotice r = JsonMapper.getGson().fromJson(responseData, notice.SubscriptionNotice.class);
        if (r != null && r.items != null) {
            List<CvPb6Hf_evvalix_2> purchases = new LinkedList<>();
            for (notice.SubscriptionNotice.Item entry : r.items) {
                CvPb6Hf_evvalix_2 purchase = new CvPb6Hf_evvalix_2();
                purchase.id = entry.productId;
                purchase.orderId = "" + entry.id;
                purchase.t8Zlvm2_evvalix = entry.purchaseToken;
                purchase.expireTime = entry.expireTime;
                purchase.qPvMxvT_evvalix = entry.developerPayload;
                try {
                    purchase.x6blpNE_evvalix = Base64.encodeToString((new JSONObject(entry.receiptJson)).toString().getBytes(), Base64.NO_WRAP);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                purchases.add(purchase);
                entriesById.put("" + entry.id, entry);

                addEntry(entry);
            }
            Log.v(TAG, strings.StringDecoder.decode(new byte[] { }, ""));
            EventDispatcher.getInstance().sendSubscriptions(purchases);
        }
    }

    /**
     * Ignores null items and logs a different message for kept and expired items. Duplicates are
     * not checked, so the same item can be added more than once.
     */
    private void addEntry(notice.SubscriptionNotice.Item entry) {
        if (entry == null) {
            return;
        }

        synchronized (activeEntries) {
            if (entry.expireTime >= ServerTimeManager.getInstance().getServerTime()) {
                activeEntries.add(entry);
                Rk6yiTC_evvalix_2.d(TAG, strings.StringDecoder.decode(new byte[] { }, "") + entry.productId);
            } else {
                Rk6yiTC_evvalix_2.d(TAG, strings.StringDecoder.decode(new byte[] { }, "") + entry.productId);
            }
        }
    }

    /**
     * Removes items whose expiry is strictly before server time, reading server time again for
     * each item. It asks the plugin to refresh purchases only when something was removed. For
     * example, at server time 1000, an item expiring at 999 is removed and one expiring at 1000
     * stays. Exceptions are printed and swallowed.
     */
    private void purgeExpired() {
        try {
            if (activeEntries.size() <= 0) {
                return;
            }

            boolean hasChange = false;
            for (Iterator<notice.SubscriptionNotice.Item> it = activeEntries.iterator(); it.hasNext(); ) {
                notice.SubscriptionNotice.Item entry = it.next();
                if (entry.expireTime < ServerTimeManager.getInstance().getServerTime()) {
                    hasChange = true;
                    it.remove();
                }
            }
            if (hasChange) {
                BillingPlugin.refreshPurchases();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Iterates over a copy of the map because sendEnvelope puts the same order id back before
     * sending, and changing the live map during the loop would break its iterator. Each key is
     * removed first, comes back only if its purchase data still yields an order id, and leaves
     * again on a code 0 reply.
     */
    private void resendPending() {
        if (pendingEnvelopes == null || pendingEnvelopes.isEmpty()) {
            return;
        }
        Iterator<Map.Entry<String, ObdeTec.Envelope.Receipt>> iterator = new HashMap<>(pendingEnvelopes).entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, ObdeTec.Envelope.Receipt> entry = iterator.next();
            pendingEnvelopes.remove(entry.getKey());
            ObdeTec.Envelope.Receipt value = entry.getValue();
            Log.v(TAG, strings.StringDecoder.decode(new byte[] { }, ""));
            sendEnvelope(value.purchaseData, value.signature);
            // Removes the entry from the copy only; the live map was handled above.
            iterator.remove();
        }
    }

    /**
     * Merges saved receipts into the map, replacing in-memory entries that have the same order id.
     * An empty string, bad JSON or a read error leaves the map unchanged.
     */
    private void restorePending() {
        try {
            String str = PrefsHelper.getByKey(ObreFen_2.getContext(), strings.StringDecoder.decode(new byte[] { }, ""), "");
            if (!TextUtils.isEmpty(str)) {
                HashMap<String, ObdeTec.Envelope.Receipt> map = JsonMapper.getGson().fromJson(str, new TypeToken<HashMap<String, ObdeTec.Envelope.Receipt>>() { }.getType());
                if (map != null && !map.isEmpty()) {
                    pendingEnvelopes.putAll(map);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Serializes the whole map even when it is empty, so an empty map overwrites what was saved
     * before. Memory is cleared only after the commit call returns, so an exception leaves the
     * receipts in memory.
     */
    private void savePendingReports() {
        try {
            if (pendingEnvelopes != null) {
                String str = JsonMapper.getGson().toJson(pendingEnvelopes);
                if (!TextUtils.isEmpty(str)) {
                    PrefsHelper.putAndCommitKey(ObreFen_2.getContext(), strings.StringDecoder.decode(new byte[] { }, ""), str);
                    pendingEnvelopes.clear();
                }
            }
        } catch (Exception e) {
        }
    }
}
