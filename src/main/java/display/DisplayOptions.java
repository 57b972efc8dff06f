package display;

/** How a feed item or a fetch result is shown. */
public class DisplayOptions {

    public static class Layout {
    }

    public static class Extra {
    }
}
