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

    public Receipt receipt;
    /** A store purchase as sent for verification: its data, signature and the app's package. */
    public static class Receipt {
        public String purchaseData;
        public String signature;
        public String packageName;
    }
}
