/*
 * Relays billing purchases to a server over a socket, driven by billing callbacks and by event-bus
 * events. attach registers the instance as the billing listener and as a subscriber to four event
 * types. When the socket opens, the instance reloads the SKU catalog, hands its SKU ids to
 * billing, re-queries purchases and resends in-app purchases that still have no server result.
 * Those purchases wait in an in-memory map keyed by order id until a consume result removes them;
 * the map is written to preferences on pause and merged back on resume. A separate
 * preference-stored set of consumed order ids stops repeated consume requests and is pruned on
 * every sync.
 */
package payment;

import billing.BillingPlugin;
import billing.BillingListener;

import request.ConsumeRequest;
import request.OrderRequest;
import request.PurchaseRequest;

import text.Strings;

import socket.SocketApi;

import event.EventBus;
import event.EventSubscriber;
import event.EventType;

import valdeTec.Message;

import model.Catalog.CatalogResponse;
import model.Catalog.Sku;
import model.Catalog.SkuConfig;
import model.Entitlements;

import config.CatalogRepository;
import config.ConfigHolder;

import sdk.EventDispatcher;

import manager.ServerTimeManager;

import ObreFen.PrefsHelper;

import com.google.gson.reflect.TypeToken;

import analytics.Analytics;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.CvPb6Hf_evvalix_2;
import com.appsflyer.QuariRia_2;
import com.appsflyer.Rk6yiTC_evvalix_2;
import com.appsflyer.RenleRia_2;
import com.appsflyer.ObreFen_2;
import com.appsflyer.JsonMapper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves both as the billing callback target and as an event-bus subscriber, so
 * attach must run before any purchase callback or socket event can reach it.
 */
public class PendingOrderManager implements BillingListener, EventSubscriber {
    private static String TAG = Strings.decode(new byte[]{}, "");

    private static PendingOrderManager instance;

    /**
     * The first call creates the instance and every later call returns that same object, so all
     * state below is process-wide.
     */
    public static PendingOrderManager getInstance() {
        if (instance == null)
            instance = new PendingOrderManager();
        return instance;
    }

    /**
     * Keyed by the order id parsed from the purchase JSON; a purchase whose JSON yields no order
     * id is still sent but is never stored, so it is never retried.
     */
    private Map<String, PurchaseRequest> pendingPurchases = new HashMap<>();

    /**
     * Holds subscription entitlements whose expiry was at or after server time when checked;
     * trimExpiredItems removes entries once server time passes their expiry.
     */
    private final List<Entitlements.Entitlement> activeEntitlements = new LinkedList<>();

    /**
     * Filled only by refreshSkuConfig when the catalog carries a SKU config; until then it stays
     * null and onInitFinished publishes nothing.
     */
    public SkuConfig skuConfig;

    /**
     * Does nothing; listener registration happens in attach.
     */
    public void init(){
    }

    /**
     * Each call loads the whole consumed set from preferences. An id is recorded only when send
     * reports success, so after a failed send a later call with the same id tries again.
     */
    public void consumeBillingIapPurchase(String iapOderId) {
        HashSet<String> set = loadConsumedOrders();
        if (set.contains(iapOderId)) {
            return;
        }
        ConsumeRequest consumeRequest = new ConsumeRequest();
        consumeRequest.data.orderId = iapOderId;
        boolean sent = SocketApi.getInstance().send(consumeRequest);
        if (sent) {
            set.add(iapOderId);
            saveConsumedOrders(set);
        }
    }

    /**
     * An empty-string preference makes Gson return null, and a parse failure leaves set null; both
     * paths end as an empty set, so callers never receive null.
     */
    private HashSet<String> loadConsumedOrders() {
        HashSet<String> set = null;
        try {
            set = JsonMapper.getGson().fromJson(PrefsHelper.getByKey(ObreFen_2.getContext(), Strings.decode(new byte[]{}, ""), ""),
                    new TypeToken<Set<String>>(){}.getType());
            if (set == null) {
                set = new HashSet<>();
            }
        } catch (Exception e) {
            // an unreadable cache counts as empty
        }
        return set == null ? new HashSet<String>() : set;
    }

    /**
     * Reports whether the write finished without an exception; both callers ignore the result.
     */
    private boolean saveConsumedOrders(HashSet<String> set) {
        try {
            PrefsHelper.putAndCommitKey(ObreFen_2.getContext(),
                    Strings.decode(new byte[]{}, ""),
                    JsonMapper.getGson().toJson(set));
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    public void attach(Activity act) {
        // Billing receives the activity together with this listener, so every purchase callback
        // lands in the methods below.
        BillingPlugin.init(act, this);
        // RESPONSE and SOCKET_EVENT both route to dispatchMessage; SOCKET_OPENED and SYNC have
        // their own handlers in onEvent.
        EventBus.getInstance().subscribe(this, EventType.RESPONSE);
        EventBus.getInstance().subscribe(this, EventType.SOCKET_EVENT);
        EventBus.getInstance().subscribe(this, EventType.SOCKET_OPENED);
        EventBus.getInstance().subscribe(this, EventType.SYNC);
    }

    /**
     * expiresIn is in seconds and is scaled to milliseconds before being compared with server
     * time; the 1000L literal makes the product a long, so large values do not overflow int.
     * Example: expiresIn 5000 gives 5,000,000, which is kept while server time is at most
     * 5,000,000. Removing before adding keeps a single copy and moves it to the end of the list.
     */
    private void refreshExpiry(Entitlements.Entitlement product) {
        if(product.expiresIn*1000L >= ServerTimeManager.getInstance().getServerTime()){
            activeEntitlements.remove(product);
            activeEntitlements.add(product);
            Rk6yiTC_evvalix_2.d(TAG, Strings.decode(new byte[]{}, "")+product.id);
        }
        else {
            Rk6yiTC_evvalix_2.d(TAG, Strings.decode(new byte[]{}, "")+product.id);
        }
    }

    @Override
    public void onSubscriptionPurchased(final String data) {
        Log.v(TAG, Strings.decode(new byte[]{}, ""));
        try {
            JSONObject data1 = new JSONObject(data);
            // getString throws when the key is absent; the catch below then swallows it, so no
            // order is submitted for that callback.
            String id = data1.getString(Strings.decode(new byte[]{19, 68, 10, 86, 70, 86, 23, 127, 1}, ""));
            // A missing config or a missing item list is treated the same as an empty list.
            List<Entitlements.Entitlement> products = ConfigHolder.get().config != null &&
                    ConfigHolder.get().config.items != null ? ConfigHolder.get().config.items
                    : null;
            // Three cases send the purchase to the server: no configured items, an id that matches
            // no item, or a matching item that has already expired. Only a known, unexpired item
            // skips the request and just refreshes its place in the active list.
            if(products == null || products.size() == 0){
                Log.v(TAG, Strings.decode(new byte[]{}, ""));
                submitOrder(data1);
            }
            else {
                Entitlements.Entitlement product = findEntitlement(id);
                if(product == null){
                    Log.v(TAG, Strings.decode(new byte[]{}, ""));
                    submitOrder(data1);
                }
                else if(product.expiresIn*1000L < ServerTimeManager.getInstance().getServerTime()) {
                    Log.v(TAG, Strings.decode(new byte[]{}, ""));
                    submitOrder(data1);
                }
                else {
                    Log.v(TAG, Strings.decode(new byte[]{}, ""));
                    refreshExpiry(product);
                }
            }
            Rk6yiTC_evvalix_2.d(TAG, Strings.decode(new byte[]{}, "")+ (products == null || products.size() == 0));
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onInAppPurchased(final String data, String signature) {
        Log.v(TAG, Strings.decode(new byte[]{}, ""));
        // In-app purchases skip the entitlement checks and are always forwarded and queued for
        // retry.
        storePurchase(data, signature);
    }

    /**
     * An empty price means billing has no details for that SKU yet, so the SKU is left out. A list
     * is still sent when every SKU is skipped, but nothing is sent for a null SKU list.
     */
    @Override
    public void onInitFinished() {
        // Reads the field once, so a concurrent catalog refresh cannot swap the config halfway
        // through this pass.
        SkuConfig skuConfig1 = this.skuConfig;
        if (skuConfig1 != null) {
            if (skuConfig1.inAppSkus != null) {
                List<RenleRia_2> list1 = new LinkedList<>();
                for (Sku sku : skuConfig1.inAppSkus) {
                    String price = BillingPlugin.getPrice(sku.skuId);
                    if (TextUtils.isEmpty(price)) {
                        continue;
                    }
                    RenleRia_2 up = new RenleRia_2();
                    up.id = sku.skuId;
                    up.draroTo = price;
                    up.I1x4cXg_evvalix = BillingPlugin.getCurrencyCode(sku.skuId);
                    up.type = Strings.decode(new byte[]{}, "");
                    list1.add(up);
                }
                EventDispatcher.getInstance().sendInAppProducts(list1);
            }
            if (skuConfig1.subSkus != null) {
                List<RenleRia_2> list2 = new LinkedList<>();
                for (Sku sku : skuConfig1.subSkus) {
                    String price = BillingPlugin.getPrice(sku.skuId);
                    if (TextUtils.isEmpty(price)) {
                        continue;
                    }
                    RenleRia_2 up = new RenleRia_2();
                    up.id = sku.skuId;
                    up.draroTo = price;
                    up.I1x4cXg_evvalix = BillingPlugin.getCurrencyCode(sku.skuId);
                    up.type = Strings.decode(new byte[]{}, "");
                    list2.add(up);
                }
                EventDispatcher.getInstance().sendSubscriptionProducts(list2);
            }
        }
    }

    /**
     * When the catalog has no SKU config, the previous skuConfig stays and setSkus is skipped, but
     * purchases are still refreshed and pending purchases are still retried.
     */
    private void refreshSkuConfig() {
        SkuConfig newSkuConfig = null;
        CatalogResponse resp = CatalogRepository.getInstance().getCatalog();
        if (resp != null && resp.data != null && resp.data.skuConfig != null) {
            newSkuConfig = resp.data.skuConfig;
            this.skuConfig = newSkuConfig;
        }
        if (newSkuConfig != null) {
            // Either array stays null when its list is null; setSkus takes in-app ids first and
            // subscription ids second.
            String arr1[] = null;
            String arr2[] = null;

            if (newSkuConfig.subSkus != null) {
                arr1 = new String[newSkuConfig.subSkus.size()];

                for(int k = 0; k < newSkuConfig.subSkus.size(); ++k) {
                    arr1[k] = newSkuConfig.subSkus.get(k).skuId;
                }
            }
            if (newSkuConfig.inAppSkus != null) {
                arr2 = new String[newSkuConfig.inAppSkus.size()];

                for(int k = 0; k < newSkuConfig.inAppSkus.size(); ++k) {
                    arr2[k] = newSkuConfig.inAppSkus.get(k).skuId;
                }
            }
            // The evaluation id is set before the SKUs are handed over, so billing has it when it
            // queries them.
            BillingPlugin.setEvaluationId(Analytics.getUid());
            BillingPlugin.setSkus(arr2, arr1);
        }

        BillingPlugin.refreshPurchases();
        retryPendingPurchases();
    }

    /**
     * optString with an empty default turns missing keys into empty fields instead of exceptions.
     * The second analytics event fires only when send reports success.
     */
    private void submitOrder(JSONObject data1){
        Log.v(TAG, Strings.decode(new byte[]{}, ""));
        Analytics.sendIntEvent(Strings.decode(new byte[]{}, ""), 1, true);
        OrderRequest request = new OrderRequest();
        request.data.orderId = data1.optString(Strings.decode(new byte[]{}, ""), "");
        request.data.packageName = data1.optString(Strings.decode(new byte[]{}, ""), "");
        request.data.sku = data1.optString(Strings.decode(new byte[]{}, ""), "");
        request.data.payload = data1.optString(Strings.decode(new byte[]{}, ""), "");
        boolean sent = SocketApi.getInstance().send(request);
        if (sent) {
            Analytics.sendIntEvent(Strings.decode(new byte[]{}, ""), 1, true);
        }
    }

    /**
     * The package name comes from the application context rather than from the purchase JSON.
     */
    private void storePurchase(String purchaseJson, String signature) {
        Log.v(TAG, Strings.decode(new byte[]{}, ""));
        Analytics.sendIntEvent(Strings.decode(new byte[]{}, ""), 1, true);
        PurchaseRequest request = new PurchaseRequest();
        request.data.purchaseJson = purchaseJson;
        request.data.signature = signature;
        request.data.packageName = ObreFen_2.getContext().getPackageName();
        try {
            String orderId = new JSONObject(request.data.purchaseJson)
                    .optString(Strings.decode(new byte[]{}, ""), "");
            // A put replaces any earlier request stored under the same order id, so one order has
            // at most one pending entry.
            if (!TextUtils.isEmpty(orderId)) {
                pendingPurchases.put(orderId, request);
            }
        } catch (JSONException ignore) {
            ignore.printStackTrace();
        }
        boolean sent = SocketApi.getInstance().send(request);
        if (sent) {
            Analytics.sendIntEvent(Strings.decode(new byte[]{}, ""), 1, true);
        }
    }

    /**
     * Scans linearly and returns the first match. TextUtils.equals treats two nulls as equal, so a
     * null id matches an item whose id is null.
     */
    Entitlements.Entitlement findEntitlement(String id) {
        List<Entitlements.Entitlement> products = ConfigHolder.get().config != null
                && ConfigHolder.get().config.items != null ? ConfigHolder.get().config.items
                : null;
        if (products != null && products.size() != 0) {
            for (Entitlements.Entitlement p : products) {
                if (TextUtils.equals(p.id, id)) {
                    return p;
                }
            }
        }
        return null;
    }

    @Override
    public void onEvent(EventType type, Object data) {
        // RESPONSE and SOCKET_EVENT payloads are cast to Message; any other event type falls
        // through and is ignored.
        switch (type) {
            case RESPONSE:
            case SOCKET_EVENT:
                dispatchMessage((Message) data);
                break;
            case SOCKET_OPENED:
                refreshSkuConfig();
                break;
            case SYNC:
                syncItems();
                break;
        }
    }

    /**
     * When the config has no item list, nothing is sent and the consumed set is left as it is.
     */
    private void syncItems() {
        List<Entitlements.Entitlement> list = ConfigHolder.get().config != null
                && ConfigHolder.get().config.items != null
                ? ConfigHolder.get().config.items : null;
        if (list != null) {
            if (Rk6yiTC_evvalix_2.getDebug()) {
                Log.v(TAG, Strings.decode(new byte[]{}, "")
                        + JsonMapper.getGson().toJson(list));
            }
            List<CvPb6Hf_evvalix_2> upList = new LinkedList<>();
            List<QuariRia_2> orList = new LinkedList<>();
            HashSet<String> cacheSet = loadConsumedOrders();
            Set<String> aliveSet = new HashSet<>();
            // Items billing reports as purchased become subscription entries with millisecond
            // expiry. Every other item marks its order id as alive and, unless already consumed,
            // becomes an order. Example: cache {A, B} and unpurchased items with order ids B and C
            // give orders [C] and shrink the cache to {B}.
            for (Entitlements.Entitlement p : list) {
                if (BillingPlugin.isPurchased(p.id)) {
                    CvPb6Hf_evvalix_2 ei = new CvPb6Hf_evvalix_2();
                    ei.id = p.id;
                    ei.expireTime = p.expiresIn * 1000L;
                    upList.add(ei);
                    refreshExpiry(p);
                }
                else {
                    // Order ids of purchased items are never added here, so the pruning below also
                    // drops them from the cache.
                    aliveSet.add(p.orderId);
                    if (cacheSet.contains(p.orderId)) {
                        continue;
                    }
                    QuariRia_2 or = new QuariRia_2();
                    or.id = p.id;
                    or.orderId = p.orderId;
                    orList.add(or);
                }
            }
            // forget consumed order ids that are no longer reported
            for (Iterator<String> it = cacheSet.iterator(); it.hasNext();) {
                String oid = it.next();
                if (!aliveSet.contains(oid)) {
                    it.remove();
                }
            }
            saveConsumedOrders(cacheSet);

            Log.v(TAG, Strings.decode(new byte[]{}, ""));
            // Both lists are sent even when they are empty, so receivers always get the current
            // state.
            EventDispatcher.getInstance().sendOrders(orList);
            EventDispatcher.getInstance().sendSubscriptions(upList);
        }
    }

    private void dispatchMessage(Message msg) {
        // Compares the type against four decoded constants; the first match wins and unmatched
        // types are ignored. The type must be non-null.
        String type = msg.type;
        if (type.equals(Strings.decode(new byte[]{}, ""))) {
            checkBody(msg);
        }
        else if (type.equals(Strings.decode(new byte[]{}, ""))) {
            handleOrderResult(msg);
        }
        else if (type.equals(Strings.decode(new byte[]{}, ""))) {
            trimExpiredItems(msg.content);
        }
        else if (type.equals(Strings.decode(new byte[]{}, ""))) {
            handleConsumeResult(msg);
        }
    }

    /**
     * Only the result code nested inside the inner object is checked, and code 0 triggers
     * analytics. pendingPurchases is not changed here, and every parse error is swallowed.
     */
    private void handleOrderResult(Message msg){
        Log.v(TAG, Strings.decode(new byte[]{}, ""));
        try{
            JSONObject object = new JSONObject(msg.content);
            if(object.has(Strings.decode(new byte[]{}, ""))){
                JSONObject object1 = object.getJSONObject(Strings.decode(new byte[]{}, ""));
                if(object1.has(Strings.decode(new byte[]{}, ""))){
                    int code = object1.getInt(Strings.decode(new byte[]{}, ""));
                    Log.v(TAG, Strings.decode(new byte[]{}, "")+code);

                    if(code == 0){
                        Analytics.sendIntEvent(Strings.decode(new byte[]{}, ""), 1, true);
                    }
                }
            }
            else if(object.has(Strings.decode(new byte[]{}, ""))){
                Log.v(TAG, Strings.decode(new byte[]{}, "")+object.getString(Strings.decode(new byte[]{}, "")));
            }
        }
        catch (Exception ignore){
        }
    }

    private void checkBody(Message msg) {
        try {
            JSONObject object = new JSONObject(msg.content);
            boolean has = object.has(Strings.decode(new byte[]{}, ""));
        }
        catch (JSONException ignore){
        }
    }

    /**
     * Codes 200 and -1 both end a pending purchase by removing it under the order id from the
     * inner object, and only 200 sends analytics. Any other code, or an empty order id, leaves the
     * entry to be resent on the next socket open.
     */
    private void handleConsumeResult(Message msg){
        Log.v(TAG, Strings.decode(new byte[]{}, ""));
        try{
            JSONObject object = new JSONObject(msg.content);
            if(object.has(Strings.decode(new byte[]{}, ""))){
                JSONObject object1 = object.getJSONObject(Strings.decode(new byte[]{}, ""));
                if(object1.has(Strings.decode(new byte[]{}, ""))){
                    int code = object1.getInt(Strings.decode(new byte[]{}, ""));
                    String orderId;
                    if (code == 200) {
                        Analytics.sendIntEvent(Strings.decode(new byte[]{}, ""), 1, true);
                        orderId = object1.optString(Strings.decode(new byte[]{}, ""), "");
                        if (!TextUtils.isEmpty(orderId)) {
                            Log.v(TAG, Strings.decode(new byte[]{}, "") + code);
                            pendingPurchases.remove(orderId);
                        }
                    } else if (code == -1) {
                        orderId = object1.optString(Strings.decode(new byte[]{}, ""), "");
                        if (!TextUtils.isEmpty(orderId)) {
                            Log.v(TAG, Strings.decode(new byte[]{}, "") + code);
                            pendingPurchases.remove(orderId);
                        }
                    } else {
                        Log.v(TAG, Strings.decode(new byte[]{}, "") + code);
                    }
                }
            }
            else if(object.has(Strings.decode(new byte[]{}, ""))){
                Log.v(TAG, Strings.decode(new byte[]{}, "") + object.getString(Strings.decode(new byte[]{}, "")));
            }
        }
        catch (Exception ignore){
        }
    }

    /**
     * The loop walks a copy because storePurchase writes into pendingPurchases during the loop.
     * Each entry is removed, then re-added by storePurchase under the order id parsed again, so it
     * stays pending until a consume result arrives. Example: {X: r} becomes {X: r'}, where r' is
     * the newly built request.
     */
    private void retryPendingPurchases() {
        if (pendingPurchases == null || pendingPurchases.isEmpty()) {
            return;
        }
        Map<String, PurchaseRequest> copy = new HashMap<>(pendingPurchases);
        for (Iterator<Map.Entry<String, PurchaseRequest>> it = copy.entrySet().iterator(); it.hasNext();) {
            Map.Entry<String, PurchaseRequest> entry = it.next();
            pendingPurchases.remove(entry.getKey());
            PurchaseRequest r = entry.getValue();
            Log.v(TAG, Strings.decode(new byte[]{}, ""));
            storePurchase(r.data.purchaseJson, r.data.signature);
            it.remove();
        }
    }

    /**
     * putAll lets saved entries overwrite in-memory entries with the same key. The saved value is
     * not cleared after reading, so each resume reads the same data until the next pause
     * overwrites it.
     */
    private void restorePendingOrders() {
        try {
            String json = PrefsHelper.getByKey(ObreFen_2.getContext(),
                    Strings.decode(new byte[]{}, ""), "");
            if (!TextUtils.isEmpty(json)) {
                HashMap<String, PurchaseRequest> map = JsonMapper.getGson().fromJson(json,
                        new TypeToken<HashMap<String,PurchaseRequest>>(){}.getType());
                if (map != null && !map.isEmpty()) {
                    pendingPurchases.putAll(map);
                }
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Gson writes an empty map as "{}", which is not empty, so an empty map still overwrites
     * earlier saved data. After a successful write the in-memory map is cleared, leaving the
     * pending state only in preferences until resume restores it; if the write throws, the clear
     * is skipped and the entries remain in memory.
     */
    private void savePendingOrders() {
        try {
            if (pendingPurchases != null) {
                String json = JsonMapper.getGson().toJson(pendingPurchases);
                if (!TextUtils.isEmpty(json)) {
                    PrefsHelper.putAndCommitKey(ObreFen_2.getContext(),
                            Strings.decode(new byte[]{}, ""),
                            json);
                    pendingPurchases.clear();
                }
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * A body carrying the checked key stops the method before any trimming, while unparseable
     * content still goes on to trim.
     */
    private void trimExpiredItems(String data){
        boolean expired = false;
        try{
            JSONObject object = new JSONObject(data);
            if(object.has(Strings.decode(new byte[]{}, ""))){
                return;
            }
        }
        catch (JSONException ignore){
        }

        // Uses the same seconds-to-milliseconds scaling as refreshExpiry; removal goes through the
        // iterator, so the list can change during the loop.
        for(Iterator<Entitlements.Entitlement> iter = activeEntitlements.iterator(); iter.hasNext();){
            Entitlements.Entitlement p = iter.next();
            if(p.expiresIn*1000L < ServerTimeManager.getInstance().getServerTime()){
                iter.remove();
                expired = true;
            }
        }
        // Billing purchases are re-queried only when at least one entitlement was removed.
        if(expired){
            BillingPlugin.refreshPurchases();
        }
    }

    /**
     * Billing response codes are ignored.
     */
    @Override
    public void onBillingResponse(int code) {

    }

    public boolean isBillingInitSuccess() {
        return BillingPlugin.isBillingInitSuccess();
    }

    /**
     * Pairs with onPause: pending purchases saved there are merged back into memory here.
     */
    public void onResume(Activity act) {
        restorePendingOrders();
    }

    public void onPause(Activity act) {
        savePendingOrders();
    }
}
