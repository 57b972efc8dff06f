/*
 * Models a grouped category listing: an Envelope with an int status and a list of CategoryGroup
 * entries, each pairing an int id and shared group content with CategoryRef items of code, name
 * and icon URL.
 */
package model;

import java.util.List;

public class GroupResponse extends Response<GroupResponse.Envelope> {

    public static class Envelope {

        @json.JsonKey("")
        public int status;

        @json.JsonKey("")
        public List<CategoryGroup> groups;
    }

    public static class CategoryGroup {
        @json.JsonKey("")
        public int id;

        @json.JsonKey("")
        public SharedModels.GroupContent content;

        @json.JsonKey("")
        public List<CategoryRef> categories;
    }

    public static class CategoryRef {
        @json.JsonKey("")
        public String code;
        @json.JsonKey("")
        public String name;
        @json.JsonKey("")
        public String iconUrl;
    }
}
