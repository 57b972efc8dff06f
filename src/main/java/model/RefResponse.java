/*
 * Returns a list of Ref entries, each pairing an int position with an int id.
 */
package model;

import java.util.List;

public class RefResponse extends Response<RefResponse.RefData> {

    public static class Ref {
        @json.JsonKey("")
        public int position;
        @json.JsonKey("")
        public int id;
    }

    public static class RefData {
        @json.JsonKey("")
        public List<Ref> refs;
    }
}
