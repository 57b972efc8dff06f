package ObdeTec;

import annotations.JsonKey;
import core.BaseModel;

public class Envelope extends BaseModel {

    @JsonKey("") public Header header;
    public static class Header {
        @JsonKey("") public String traceId;
        @JsonKey("") public String packageName;
        @JsonKey("") public String origin;
    }
}
