package ObdeTec;

import annotations.JsonKey;
import core.BaseModel;

public class Message extends BaseModel {
    @JsonKey("") public String title;
    @JsonKey("") public Object body;
    @JsonKey("") public int priority;
}
