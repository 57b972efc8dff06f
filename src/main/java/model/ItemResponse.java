/*
 * Carries one Item payload with a title, total count, int status and type string.
 */
package model;

public class ItemResponse extends Response<ItemResponse.Item> {

    public static class Item {
        @json.JsonKey("")
        public String title;
        @json.JsonKey("")
        public int total;
        @json.JsonKey("")
        public int status;
        @json.JsonKey("")
        public String type;
    }
}
