package ObdeTec;

import java.util.List;

import annotations.JsonKey;
import core.BaseModel;
import util.StringCodec;

public class Request extends BaseModel {

    @JsonKey("") public String token;

    @JsonKey("") public long timestamp;

    @JsonKey("") public Uri endpoint;
    public static class Uri {
        @JsonKey("") public String scheme;
        @JsonKey("") public String host;
        @JsonKey("") public String path;
        @JsonKey("") public String query;
    }

    @JsonKey("") public String sessionId;
    @JsonKey("") public String label = StringCodec.decode(new byte[]{}, "");
    @JsonKey("") public int retries;
    @JsonKey("") public boolean enabled;

    @JsonKey("") public String title;
    @JsonKey("") public String nonce = StringCodec.decode(new byte[]{}, "");
    @JsonKey("") public String locale;

    @JsonKey("") public String userId;
    @JsonKey("") public String appName;
    @JsonKey("") public String appVersion;

    @JsonKey("") public Device device;
    public static class Device {
        @JsonKey("") public String userAgent;
        @JsonKey("") public String network;
        @JsonKey("") public String carrier;
        @JsonKey("") public String language;
        @JsonKey("") public String os;
        @JsonKey("") public String model;
        @JsonKey("") public String brand;
        @JsonKey("") public int width;
        @JsonKey("") public int height;
        @JsonKey("") public int dpi;
        @JsonKey("") public List<String> tags;
    }

    @JsonKey("") public int count = 0;
}
