package ObdeTec;

import annotations.JsonKey;
import core.BaseModel;

/**
 * An object with an ID.
 */
public class Entity extends BaseModel {
    @JsonKey("") public long id;
}
