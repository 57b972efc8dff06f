package notice;

import java.util.List;

/** The game server's notice of the user's subscriptions and when they expire. */
public class SubscriptionNotice {
    public List<Item> items;

    public static class Item {
        public long id;
        public String productId;
        public String purchaseToken;
        public long expireTime;
        public String developerPayload;
        public String receiptJson;
    }
}
