package ObdeTec;

import annotations.JsonKey;
import core.BaseModel;

public class Payload extends BaseModel {
    @JsonKey("") public long createdAt;
    @JsonKey("") public String reason = null;
}
