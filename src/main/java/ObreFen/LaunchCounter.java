package ObreFen;

import util.StringDecoder;

public class LaunchCounter {

    private static final LaunchCounter INSTANCE = new LaunchCounter();
    // Number of increments so far; only the first one triggers the call below.
    private long count = 0;

    private LaunchCounter() {
    }

    public static LaunchCounter getInstance() {
        return INSTANCE;
    }

    public void increment() {
        count++;
        if (count == 1) {
            com.appsflyer.gTpPev9_evvalix_2.ZalsaTra(StringDecoder.decode(new byte[]{}, ""));
        }
    }

}
