package ObdeTec;

import annotation.JsonField;
import core.BaseModel;

public class Payload extends BaseModel {
    @JsonField("") public long createdAt;
    @JsonField("") public String reason = null;
}
