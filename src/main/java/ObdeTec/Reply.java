package ObdeTec;

import annotations.JsonKey;
import core.BaseModel;

public class Reply extends BaseModel {
    @JsonKey("") public Detail detail;
    public static class Detail {
        @JsonKey("") public String label;
    }
}
