package request;

import java.util.List;

import core.BaseModel;

/** Asks the game server for its catalogue of the product types listed. */
public class CatalogRequest extends BaseModel {
    public List<String> types;
}
