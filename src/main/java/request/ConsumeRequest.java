package request;

import core.BaseModel;

/** Consumes a verified order on the game server: by the server's order id, or by the store's order id in data. */
public class ConsumeRequest extends BaseModel {
    public long id;
    public Data data = new Data();

    public static class Data {
        public String orderId;
    }
}
