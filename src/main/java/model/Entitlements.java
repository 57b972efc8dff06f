package model;

import java.util.List;

/** What the user owns on the game server: each product with its order and expiry (seconds). */
public class Entitlements {
    public List<Entitlement> items;

    public static class Entitlement {
        public String id;
        public String orderId;
        public long expiresIn;
    }
}
