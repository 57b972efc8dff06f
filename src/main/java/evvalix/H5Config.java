package evvalix;

/** What an H5 reward page shows: its address, its kind (the reward kind has the countdown bar) and the countdown. */
public class H5Config {
    public final String url;
    public final String type;
    public final long countdownSeconds;

    public H5Config(String url, String type, long countdownSeconds) {
        this.url = url;
        this.type = type;
        this.countdownSeconds = countdownSeconds;
    }
}
