/*
 * Models a response whose payload is a list of entries. Each entry pairs an id, label, status and
 * progress with a feed item and a source holding one string value.
 */
package responses;

import java.util.List;

public class EntryListResponse extends model.Response<List<EntryListResponse.Entry>> {

    /**
     * Both keys are built once at class load by the same decoder call.
     */
    public static final String KEY_PRIMARY = codec.StringDecoder.decode(new byte[]{}, "");
    public static final String KEY_SECONDARY = codec.StringDecoder.decode(new byte[]{}, "");

    public class Entry {
        @annotations.JsonKey("")
        public int id;
        @annotations.JsonKey("")
        public FeedResponse.Item content;
        @annotations.JsonKey("")
        public Source source;
        @annotations.JsonKey("")
        public String label;
        @annotations.JsonKey("")
        public int status;
        @annotations.JsonKey("")
        public float progress;
    }

    public class Source {
        @annotations.JsonKey("")
        public String value;
    }

}
