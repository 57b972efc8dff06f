package ObdeTec;

import annotation.JsonField;
import core.BaseModel;

public class Envelope extends BaseModel {

    @JsonField("") public Header header;
    public static class Header {
        @JsonField("") public String traceId;
        @JsonField("") public String packageName;
        @JsonField("") public String origin;
    }
}
