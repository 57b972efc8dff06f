/*
 * Models a fetch result whose Data bundles a key, timestamp, owner, request description, free-form
 * parameters, pagination state and optional display extras. Pagination can refresh itself from a
 * raw JSON object, keeping earlier values for any key the object lacks.
 */
package responses;

import java.util.Map;

import org.json.JSONObject;

public class FetchResponse extends model.Response<FetchResponse.Data> {

    public class Pagination {
        @annotations.JsonKey("")
        public String token;
        @annotations.JsonKey("")
        public String cursor;
        @annotations.JsonKey("")
        public boolean hasMore = false;

        /**
         * Each read passes the current field as its default, so a missing key leaves that field
         * unchanged, and null data returns before anything changes.
         */
        public void parse(Pagination old, JSONObject data) {
            try {
                if (data == null) {
                    return;
                }

                hasMore = evvaTec.JsonUtils.getBoolean(data, codec.StringDecoder.decode(new byte[]{}, ""), hasMore);
                token = evvaTec.JsonUtils.getString(data, codec.StringDecoder.decode(new byte[]{}, ""), token);
                cursor = evvaTec.JsonUtils.getString(data, codec.StringDecoder.decode(new byte[]{}, ""), cursor);
            } catch (Exception e) {
                // Failures are printed and swallowed, so fields read before the failing one keep
                // their new values.
                e.printStackTrace();
            }
        }

    }

    /**
     * Static, unlike its sibling classes, so Data can be created without an enclosing
     * FetchResponse.
     */
    public static class Data {
        @annotations.JsonKey("")
        public String key;
        @annotations.JsonKey("")
        public long timestamp;
        @annotations.JsonKey("")
        public Owner owner;
        @annotations.JsonKey("")
        public Request request;
        @annotations.JsonKey("")
        public Map<String, Object> params;
        @annotations.JsonKey("")
        public Pagination cursor;
        @annotations.JsonKey("")
        public display.DisplayOptions.Extra extra = null;
    }

    public class Owner {
        @annotations.JsonKey("")
        public String value;
    }

    public class Request {
        @annotations.JsonKey("")
        public String path;
        @annotations.JsonKey("")
        public String url;
        @annotations.JsonKey("")
        public int mode = 1;
        @annotations.JsonKey("")
        public int retries = 2;
    }

}
