/*
 * Models a feed payload in which Data groups pending and archived references, each carrying an id
 * and an owner, with a list of full items. Items carry their own media entries, display tags and a
 * layout from the display package, so parsing a feed pulls in those types too.
 */
package responses;

import java.util.List;

public class FeedResponse extends model.Response<FeedResponse.Data> {

    public class Attachment {
        @annotations.JsonKey("")
        public String url;
        @annotations.JsonKey("")
        public String name;
        @annotations.JsonKey("")
        public String thumbnail;
    }

    public class Data {
        @annotations.JsonKey("")
        public List<Reference> pending;
        @annotations.JsonKey("")
        public List<Reference> archived;
        @annotations.JsonKey("")
        public List<Item> items;
    }

    public class Stats {
        @annotations.JsonKey("")
        public int count;
        @annotations.JsonKey("")
        public long total;
    }

    public class Owner {
        @annotations.JsonKey("")
        public String value;
    }

    /**
     * Progress is a float here, matching the progress field on Item.
     */
    public class Media {
        @annotations.JsonKey("")
        public float progress;
        @annotations.JsonKey("")
        public String type;
    }

    public class Reference {
        @annotations.JsonKey("")
        public long id;
        @annotations.JsonKey("")
        public Owner owner;
    }

    /**
     * Entries in EntryListResponse reuse this type as their content, so changing its fields
     * affects both responses.
     */
    public class Item {
        @annotations.JsonKey("")
        public int id;
        @annotations.JsonKey("")
        public String title;
        @annotations.JsonKey("")
        public int type;
        @annotations.JsonKey("")
        public float progress;
        @annotations.JsonKey("")
        public List<Media> media;
        @annotations.JsonKey("")
        public List<display.DisplayTags.Tag> tags;
        @annotations.JsonKey("")
        public display.DisplayOptions.Layout layout;
    }

}
