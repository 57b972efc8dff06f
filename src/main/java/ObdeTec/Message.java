package ObdeTec;

import annotation.JsonField;
import core.BaseModel;

public class Message extends BaseModel {
    @JsonField("") public String title;
    @JsonField("") public Object body;
    @JsonField("") public int priority;
}
