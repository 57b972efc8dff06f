package response;

import java.util.List;

/** The game server's catalogue: its in-app and subscription entries, each with its store product. */
public class CatalogResponse extends model.Response<CatalogResponse.Catalog> {
    public int code;

    public static class Catalog {
        public List<Goods> inapps;
        public List<Goods> subscriptions;
    }

    public static class Goods {
        public long id;
        public Product product;
    }

    public static class Product {
        public String productId;
    }
}
