/*
 * Describes one content record: Content carries display fields, an optional Chunk, optional
 * FileInfo and an optional CategoryResponse.Page. Absent numbers and booleans keep Java's defaults
 * of 0 and false, so a zero or false cannot be told apart from a missing field.
 */
package model;

import java.util.Map;

public class ContentResponse extends Response<ContentResponse.Content> {

    /**
     * Chunk and FileInfo are static, so they can be created without a ContentResponse, unlike the
     * inner classes of CategoryResponse.
     */
    public static class Chunk {
        @json.JsonKey("")
        public String key;
        @json.JsonKey("")
        public int offset;
        @json.JsonKey("")
        public int length;
        @json.JsonKey("")
        public String kind;
    }

    public static class FileInfo {
        @json.JsonKey("")
        public String fileName;
        @json.JsonKey("")
        public String hash;
        @json.JsonKey("")
        public boolean isCompressed;
        @json.JsonKey("")
        public boolean encrypted;
        @json.JsonKey("")
        public String path;
        @json.JsonKey("")
        public String md5;
        @json.JsonKey("")
        public boolean cached;
        @json.JsonKey("")
        public String url;
    }

    public static class Content {
        @json.JsonKey("")
        public SharedModels.Source source;
        @json.JsonKey("")
        public String description;
        /**
         * Untyped fields such as payload, extra and data, and the extras map, hold whatever
         * structure the JSON mapping produces, so callers have to cast or inspect them.
         */
        @json.JsonKey("")
        public Object payload;
        @json.JsonKey("")
        public float score;
        @json.JsonKey("")
        public Map<String, Object> extras;
        @json.JsonKey("")
        public int width;
        @json.JsonKey("")
        public String author;
        @json.JsonKey("")
        public int height;
        @json.JsonKey("")
        public Chunk chunk;
        @json.JsonKey("")
        public int duration;
        @json.JsonKey("")
        public String subtitle;
        @json.JsonKey("")
        public String thumbnail;
        @json.JsonKey("")
        public Object extra;
        @json.JsonKey("")
        public boolean enabled;
        @json.JsonKey("")
        public String badge;
        @json.JsonKey("")
        public int sortOrder;
        @json.JsonKey("")
        public String group;

        @json.JsonKey("")
        public String icon;

        @json.JsonKey("")
        public String tag;
        @json.JsonKey("")
        public String summary;
        @json.JsonKey("")
        public FileInfo file;
        @json.JsonKey("")
        public Object data;

        @json.JsonKey("")
        public int rank;

        @json.JsonKey("")
        public String slug;

        @json.JsonKey("")
        public int version;

        /**
         * Page and note start as null, so a missing page or note stays null rather than becoming
         * an empty object or string.
         */
        @json.JsonKey("")
        public CategoryResponse.Page page = null;

        @json.JsonKey("")
        public String note = null;

        @json.JsonKey("")
        public int views;
    }
}
