package request;

import core.BaseModel;

/** Sends an in-app purchase and its signature to the game server for verification. */
public class PurchaseRequest extends BaseModel {
    public Data data = new Data();

    public static class Data {
        public String purchaseJson;
        public String signature;
        public String packageName;
    }
}
