package notice;

import java.util.List;

/** The game server's notice of verified orders (status 1: paid, 3: already handled), or of one receipt's status. */
public class OrderNotice {
    public List<Item> items;
    public int status;
    public ObdeTec.Envelope envelope;

    public static class Item {
        public long id;
        public String productId;
        public int status;
        public String purchaseToken;
        public String developerPayload;
        public String receiptJson;
    }
}
