package config;

import model.Catalog.CatalogResponse;

/** Holds the game server's product configuration as it last sent it. */
public class CatalogRepository {
    private static final CatalogRepository INSTANCE = new CatalogRepository();
    private CatalogResponse catalog;

    public static CatalogRepository getInstance() {
        return INSTANCE;
    }

    public CatalogResponse getCatalog() {
        return catalog;
    }
}
