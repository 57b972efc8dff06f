/*
 * Static facade that forwards each call to the single BillingController instance. init stores the
 * activity and callback in BillingGlobals, creates the controller's manager and sends one
 * analytics event. It must run before launchBillingFlow, which posts work to the stored activity's
 * UI thread.
 */
package billing;

import android.app.Activity;
import android.util.Log;

import androidx.collection.ArrayMap;

import ObreFen.PrefsHelper;
import analytics.Analytics;
import com.appsflyer.Rk6yiTC_evvalix_2;
import text.StringDecoder;

public class BillingPlugin {
    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * 初始化接口
     */
    public static void init(Activity activity, BillingListener callback) {
        Rk6yiTC_evvalix_2.setIsDebug(PrefsHelper.isDebuggable(activity));
        //赋值
        BillingGlobals.activity = activity;
        BillingGlobals.callback = callback;
        //调用初始化方法
        BillingController.getInstance().init(activity);
        /**
         * 设置基本参数
         */
        ArrayMap<String, Object> parameters = new ArrayMap<String, Object>(){
            {
                put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            }
        };
        Analytics.sendMapEvent(StringDecoder.decode(new byte[]{}, ""), parameters);
    }

    public static void onResume(Activity activity) {
        BillingController.getInstance().onResume(activity);
    }

    public static void onDestroy(Activity activity) {
        BillingController.getInstance().onDestroy(activity);
    }

    /**
     * 用户标识保存
     */
    public static void setEvaluationId(String evaluationId) {
        BillingGlobals.evaluationId = evaluationId;
    }

    public static boolean isBillingInitSuccess() {
        return BillingController.getInstance().isBillingInitSuccess();
    }

    public static void setSkus(String[] skus_inapp , String[] skus_subscription) {
        BillingController.getInstance().setSkus(skus_inapp, skus_subscription);
    }

    public static void refreshPurchases() {
        BillingController.getInstance().refreshPurchases();
    }

    /**
     * 购买产品
     */
    public static void launchBillingFlow (String skuProductId) {
        // The single-id overload sends empty evaluation and device-user ids.
        launchBillingFlow(skuProductId, "", "");
    }

    public static void launchBillingFlow (final String skuProductId, final String evaluationId, final String deviceUserId) {
        // The flow starts later on the UI thread, so this method returns at once and the
        // controller's success flag never reaches the caller.
        BillingGlobals.activity.runOnUiThread(new Runnable() {
            public void run() {
                BillingController.getInstance().launchBillingFlow(skuProductId, evaluationId, deviceUserId);
            }
        });
    }

    /**
     * 获取价格
     */
    public static String getPrice(String skuProductId) {
        return BillingController.getInstance().getPrice(skuProductId);
    }

    public static String getTitle(String skuProductId) {
        return BillingController.getInstance().getTitle(skuProductId);
    }

    public static boolean isPurchased(String skuId) {
        // False when the controller has no manager, as before init or after onDestroy.
        boolean isOwned = BillingController.getInstance().isPurchased(skuId);
        Log.v(TAG, skuId + StringDecoder.decode(new byte[]{}, "") + isOwned);
        return isOwned;
    }

    public static boolean isSubscription(String skuId) {
        // Answered from the ids given to setSkus, not from the store.
        return BillingController.getInstance().isSubscription(skuId);
    }

    public static long getPriceMicros(String skuId) {
        return BillingController.getInstance().getPriceMicros(skuId);
    }

    public static String getCurrencyCode(String skuId) {
        return BillingController.getInstance().getCurrencyCode(skuId);
    }
}
