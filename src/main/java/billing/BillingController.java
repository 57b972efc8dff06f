/*
 * Shared wrapper around a BillingManager that loads product details, answers price and ownership
 * queries, starts purchases and routes purchase results to the callback stored in BillingGlobals.
 * init must run first to create the manager. setSkus then records the in-app and subscription id
 * sets and starts one detail query per non-empty type. Each query clears an idle flag for its
 * type, and the query callback sets it again, so isBillingInitSuccess and onInitFinished wait for
 * the outstanding queries.
 */
package billing;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.ArraySet;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

import analytics.Analytics;
import app.BillingManager;
import com.appsflyer.Rk6yiTC_evvalix_2;
import text.StringDecoder;

class BillingController implements BillingManager.BillingListener {
    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    //构建单例
    private static final class Holder {
        /**
         * The JVM builds INSTANCE once, on the first access to Holder from getInstance, without
         * explicit locking.
         */
        static final BillingController INSTANCE = new BillingController();
    }

    public static BillingController getInstance() {
        return Holder.INSTANCE;
    }


    /**
     * Null until init and again after onDestroy; isPurchased, querySkus, refreshPurchases and
     * isBillingInitSuccess test for null before using it.
     */
    private BillingManager billing;

    private BillingController() {
        // Idle flags start true so a type that is never queried does not hold back readiness;
        // loaded flags start false until a detail query succeeds.
        inAppIdle = true;
        subsReady = true;
        inAppLoaded = false;
        subsLoaded = false;

        inAppSkus = new ArraySet<>();
        subsSkus = new ArraySet<>();
    }

    public boolean isBillingInitSuccess() {
        boolean isReady = billing != null && billing.isReady();
        boolean isInAppDone = inAppIdle && subsReady;
        boolean isSkuDetailsDone = inAppLoaded && subsLoaded;
        // Example: the client is ready and only in-app ids are set. While the in-app query runs,
        // inAppIdle is false and subsLoaded is false, so the result is false. After it succeeds,
        // inAppIdle is true again and subsReady was never cleared, so the result is true.
        boolean isRefreshSuccess = billing != null && isReady && (isInAppDone || isSkuDetailsDone);
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + isRefreshSuccess + StringDecoder.decode(new byte[]{}, "") + isReady +
                StringDecoder.decode(new byte[]{}, "") + inAppIdle + StringDecoder.decode(new byte[]{}, "") + subsReady +
                StringDecoder.decode(new byte[]{}, "") + inAppLoaded + StringDecoder.decode(new byte[]{}, "") + subsLoaded);
        return isRefreshSuccess;
    }

    /**
     * 获取价格
     */
    public String getPrice(String skuId) {
        return billing.getPrice(skuId);
    }

    public String getTitle(String skuId) {
        return billing.getTitle(skuId);
    }

    public long getPriceMicros(String skuId) {
        return billing.getPriceAmountMicros(skuId);
    }

    public String getCurrencyCode(String skuId) {
        return billing.getPriceCurrencyCode(skuId);
    }

    //判断商品是否拥有
    public boolean isOwned(String skuId) {
        boolean isOwned = billing.isOwned(skuId);
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + isOwned);
        return isOwned;
    }

    public boolean launchBillingFlow(String skuId, String mEvaluationId, String mDeviceUser) {
        boolean isSuccess = billing.purchaseSkuWithIds(skuId, mEvaluationId, mDeviceUser);
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + isSuccess);
        return isSuccess;
    }

    //设置商品列表（谷歌商品）
    public void setSkus(String[] inAppIds, String[] subscriptionIds){
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // Null or empty arrays are skipped, which leaves that type's flags as they were. Ids
        // accumulate across calls because the sets are never cleared.
        if(inAppIds != null && inAppIds.length > 0) {
            inAppSkus.addAll(Arrays.asList(inAppIds));
            querySkus(StringDecoder.decode(new byte[]{}, ""), inAppIds);
        }
        if(subscriptionIds != null && subscriptionIds.length > 0) {
            subsSkus.addAll(Arrays.asList(subscriptionIds));
            querySkus(StringDecoder.decode(new byte[]{}, ""), subscriptionIds);
        }
    }

    /**
     * 配置商品信息
     */
    private void querySkus(String skuType, String[] skuIds){
        // With no manager or a negative connection code, no query is made and the idle flag is not
        // cleared.
        if(billing == null || billing.getConnectionResponseCode() <= -1) {
            return;
        }

        List<String> skuList = new ArrayList<>(Arrays.asList(skuIds));
        // The type string is compared with a decoded constant to choose which idle flag to clear;
        // any other value clears the subscription flag.
        if(TextUtils.equals(StringDecoder.decode(new byte[]{}, ""), skuType)) {
            inAppIdle = false;
        } else {
            subsReady = false;
        }
        billing.querySkuDetails(skuType, skuList, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                // Process the result.
                if (billingResult != null && billingResult.getResponseCode() != 0) {
                    Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + skuType + StringDecoder.decode(new byte[]{}, "") + billingResult.getResponseCode() + StringDecoder.decode(new byte[]{}, "") + billingResult.getDebugMessage());
                } else {
                    Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + skuType);
                    if(skuDetailsList != null) {
                        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + skuDetailsList.size());
                    }
                    //update ready status
                    if(TextUtils.equals(skuType, StringDecoder.decode(new byte[]{}, ""))) {
                        inAppIdle = true;
                        inAppLoaded = true;
                    } else {
                        subsReady = true;
                        subsLoaded = true;
                    }
                }
                // This runs after every response, so onInitFinished can fire more than once, for
                // example on each successful query when only one type was set.
                if(inAppIdle && subsReady) {
                    BillingGlobals.callback.onInitFinished();
                }
            }
        });
    }

    //购买失败回调
    @Override
    public void onPurchaseError(String msg, int code) {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + msg + StringDecoder.decode(new byte[]{}, "") + code);
    }

    //购买成功回调
    @Override
    public void onPurchased(Purchase purchase) {
        //purchase返回的信息
        ArrayList<String> skus = purchase.getSkus();
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + skus);
        // A purchase with no product ids produces no callback, and only the first id is used to
        // classify it.
        if (skus.isEmpty()) {//购买失败
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        String productId = skus.get(0);
        Rk6yiTC_evvalix_2.d(TAG, StringDecoder.decode(new byte[]{}, "") + purchase.toString());
        if (TextUtils.isEmpty(productId)) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        // Subscriptions need a valid purchase and membership in subsSkus, while the in-app branch
        // checks membership only. A product in neither set produces no callback.
        if (billing.isPurchaseValid(purchase) && subsSkus.contains(productId)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            Analytics.sendIntEvent(StringDecoder.decode(new byte[]{}, ""), 0x01, true);
            // Stays empty if the JSON cannot be parsed or updated, and the subscription callback
            // still runs with it.
            String purchaseData = "";
            try {
                JSONObject orderObject = new JSONObject(purchase.getOriginalJson());
                orderObject.put(StringDecoder.decode(new byte[]{}, ""), BillingGlobals.activity.getPackageName());
                purchaseData = orderObject.toString();
            }catch(Exception e) {
                e.printStackTrace();
            }
            BillingGlobals.callback.onSubscriptionPurchased(purchaseData);
        } else if (inAppSkus.contains(productId)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            Analytics.sendIntEvent(StringDecoder.decode(new byte[]{}, ""), 0x01, true);
            BillingGlobals.callback.onInAppPurchased(purchase.getOriginalJson(), purchase.getSignature());
        }
    }

    @Override
    public void onResponse(int responseCode) {
        BillingGlobals.callback.onBillingResponse(responseCode);
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onConsumed(String token, int responseCode) {
    }

    /**
     * 查询两种商品类型的购买记录
     */
    public void refreshPurchases(){
        // Requires a connection code of exactly 0, while querySkus proceeds on any non-negative
        // code.
        if(billing == null || billing.getConnectionResponseCode() != 0) {
            return;
        }
        // One history query per product type, each with its own decoded type string.
        billing.queryPurchaseHistory(StringDecoder.decode(new byte[]{}, ""));
        billing.queryPurchaseHistory(StringDecoder.decode(new byte[]{}, ""));
    }

    public void init(Activity activity) {
        // Passes this as the listener, so the manager reports back through the callback methods
        // above.
        billing = new BillingManager(activity, this);
    }

    public void onResume(Activity activity) {
    }

    public void onDestroy(Activity activity) {
        // The null check lets this run twice or before init; after it, isPurchased returns false.
        if(billing != null) {
            billing.destroy();
            billing = null;
        }
    }

    public boolean isSubscription(String skuId) {
        return subsSkus.contains(skuId);
    }

    public boolean isPurchased(String url) {
        return billing != null && billing.isOwned(url);
    }

    /**
     * IAP初始化状态
     */
    private boolean inAppIdle;
    /**
     * An idle flag is false only while a query for its type is outstanding or after that query
     * failed. A loaded flag becomes true on the first success and is never reset.
     */
    private boolean subsReady;
    private boolean inAppLoaded;
    private boolean subsLoaded;

    /**
     * 商品ID
     */
    private Set<String> inAppSkus;
    /**
     * Filled by setSkus and read by onPurchased and isSubscription to sort product ids by type.
     */
    private Set<String> subsSkus;
}
