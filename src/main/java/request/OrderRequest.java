package request;

import core.BaseModel;

/** Submits a subscription order to the game server. */
public class OrderRequest extends BaseModel {
    public Data data = new Data();

    public static class Data {
        public String orderId;
        public String packageName;
        public String sku;
        public String payload;
    }
}
