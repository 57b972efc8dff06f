package ObdeTec;

import annotation.JsonField;
import core.BaseModel;

/**
 * An object with an ID.
 */
public class Entity extends BaseModel {
    @JsonField("") public long id;
}
