package ObdeTec;

import annotation.JsonField;
import core.BaseModel;

public class Reply extends BaseModel {
    @JsonField("") public Detail detail;
    public static class Detail {
        @JsonField("") public String label;
    }
}
