package request;

import core.BaseModel;

/** Reports a subscription purchase's data to the game server. */
public class PurchaseReportRequest extends BaseModel {
    public Purchase purchase;

    public static class Purchase {
        public String purchaseData;
    }
}
