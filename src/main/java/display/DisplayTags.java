package display;

/** The tags a feed item is shown with. */
public class DisplayTags {

    public static class Tag {
    }
}
