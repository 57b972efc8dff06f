/*
 * Models a paged category list: the Response payload is a Wrapper holding one Page, whose items
 * are Category entries. Page.merge folds another page into this one field by field, using defaults
 * (version MIN_VALUE, ratio 0, scale -1) to tell which incoming fields were set. All three nested
 * classes are inner, not static, so each instance needs an enclosing CategoryResponse.
 */
package model;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CategoryResponse extends Response<CategoryResponse.Wrapper> {

    public class Wrapper {
        @json.JsonKey("")
        public CategoryResponse.Page page;
    }

    public class Page {
        @json.JsonKey("")
        public List<Category> items;
        @json.JsonKey("")
        public boolean hasMore;
        @json.JsonKey("")
        public String cursor;
        // Integer.MIN_VALUE marks "not set" for merging
        @json.JsonKey("")
        public int version = Integer.MIN_VALUE;

        @json.JsonKey("")
        public float ratio = 0;

        @json.JsonKey("")
        public float scale = -1;


        /**
         * Incoming non-null or non-default values overwrite this page and others keep the current
         * value, so with a null rawObject an empty incoming page changes nothing.
         */
        public void merge(CategoryResponse.Page otherPage, JSONObject rawObject) {
            if (otherPage.items != null) {
                this.items = otherPage.items;
            }
            if (otherPage.cursor != null) {
                this.cursor = otherPage.cursor;
            }
            if (otherPage.version != Integer.MIN_VALUE) {
                this.version = otherPage.version;
            }
            if (otherPage.ratio != 0) {
                this.ratio = otherPage.ratio;
            }
            if (rawObject != null) {
                try {
                    // With raw JSON present, its boolean decides hasMore either way; a missing or
                    // non-boolean value throws JSONException, which is printed and leaves hasMore
                    // unchanged.
                    boolean temp = rawObject.getBoolean(codec.StringDecoder.decode(new byte[]{}, ""));
                    if (temp != this.hasMore) {
                        this.hasMore = temp;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Without raw JSON, hasMore can only turn from false to true, since a default
                // false looks the same as an absent field.
                if (!this.hasMore && otherPage.hasMore != this.hasMore) {
                    this.hasMore = otherPage.hasMore;
                }
            }

            // Scale starts at -1, so an incoming 0 replaces it but an incoming -1 does not.
            if (otherPage.scale >= 0) {
                scale = otherPage.scale;
            }

        }
    }

    public class Category {

        @json.JsonKey("")
        public int count;
        @json.JsonKey("")
        public String id;
        @json.JsonKey("")
        public String name;
        // expiry time in seconds; 0 means it never expires
        @json.JsonKey("")
        public int expiresIn;
        @json.JsonKey("")
        public String label;

        public boolean isValid() {
            if (expiresIn == 0) {
                return true;
            }
            // The long literal keeps large second counts from overflowing int; expiresIn 1700
            // becomes 1,700,000, valid only while server time is below it.
            return !(expiresIn * 1000L <= manager.ServerTimeManager.getInstance().getServerTime());
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null || getClass() != obj.getClass())
                return false;
            CategoryResponse.Category other = (CategoryResponse.Category) obj;
            // Only id counts, and TextUtils.equals treats two null ids as equal; hashCode matches
            // by returning 0 for a null id.
            return TextUtils.equals(other.id, id);

        }

        @Override
        public int hashCode() {
            return id != null ? id.hashCode() : 0;
        }
    }
}
