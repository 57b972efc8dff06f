package ObdeTec;

import java.util.List;

import annotation.JsonField;
import core.BaseModel;
import util.StringCodec;

public class Request extends BaseModel {

    @JsonField("") public String token;

    @JsonField("") public long timestamp;

    @JsonField("") public Uri endpoint;
    public static class Uri {
        @JsonField("") public String scheme;
        @JsonField("") public String host;
        @JsonField("") public String path;
        @JsonField("") public String query;
    }

    @JsonField("") public String sessionId;
    @JsonField("") public String label = StringCodec.decode(new byte[]{}, "");
    @JsonField("") public int retries;
    @JsonField("") public boolean enabled;

    @JsonField("") public String title;
    @JsonField("") public String nonce = StringCodec.decode(new byte[]{}, "");
    @JsonField("") public String locale;

    @JsonField("") public String userId;
    @JsonField("") public String appName;
    @JsonField("") public String appVersion;

    @JsonField("") public Device device;
    public static class Device {
        @JsonField("") public String userAgent;
        @JsonField("") public String network;
        @JsonField("") public String carrier;
        @JsonField("") public String language;
        @JsonField("") public String os;
        @JsonField("") public String model;
        @JsonField("") public String brand;
        @JsonField("") public int width;
        @JsonField("") public int height;
        @JsonField("") public int dpi;
        @JsonField("") public List<String> tags;
    }

    @JsonField("") public int count = 0;
}
