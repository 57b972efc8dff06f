package model;

import java.util.List;

/** The game server's product configuration: the store products it sells, in-app and subscription. */
public class Catalog {
    public SkuConfig skuConfig;

    public static class CatalogResponse extends Response<Catalog> {
    }

    public static class SkuConfig {
        public List<Sku> inAppSkus;
        public List<Sku> subSkus;
    }

    public static class Sku {
        public String skuId;
    }
}
