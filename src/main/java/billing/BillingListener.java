package billing;

/**
 * What the billing plugin tells the store that registered with it
 */
public interface BillingListener {
    void onBillingResponse(int responseCode);

    void onInAppPurchased(String purchaseData, String signature);

    void onSubscriptionPurchased(String purchaseData);

    void onInitFinished();
}
