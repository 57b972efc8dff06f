/*
 * Builds a singleton in a static block after filling a list with nine decoded package-name
 * strings. isBlocked reports true when one decoded string contains any listed entry, while the
 * public checks return constants: passed, enabled and ready are true, test mode is false.
 */
package manager;

import java.util.ArrayList;
import java.util.List;

public class CheckManager {
    private static final String TAG = codec.StringCodec.decode(new byte[]{}, "");
    private static final List<String> allowedPackages = new ArrayList<>();
    private static final CheckManager instance;

    static {
        allowedPackages.add(codec.StringCodec.decode(new byte[]{}, ""));
        allowedPackages.add(codec.StringCodec.decode(new byte[]{}, ""));
        allowedPackages.add(codec.StringCodec.decode(new byte[]{}, ""));
        allowedPackages.add(codec.StringCodec.decode(new byte[]{}, ""));
        allowedPackages.add(codec.StringCodec.decode(new byte[]{}, ""));
        allowedPackages.add(codec.StringCodec.decode(new byte[]{}, ""));
        allowedPackages.add(codec.StringCodec.decode(new byte[]{}, ""));
        allowedPackages.add(codec.StringCodec.decode(new byte[]{}, ""));
        allowedPackages.add(codec.StringCodec.decode(new byte[]{}, ""));
        // Created after the list is filled, so getInstance never hands out an instance before the
        // list is complete.
        instance = new CheckManager();
    }

    public static CheckManager getInstance() {
        return instance;
    }

    private CheckManager() {
    }

    private boolean isBlocked() {
        for (String packageName : allowedPackages) {
            // The match is by substring, so an entry that forms part of the tested string counts,
            // and the first hit ends the loop.
            if (codec.StringCodec.decode(new byte[]{}, "").contains(packageName)) {
                return true;
            }
        }
        return false;
    }

    public boolean isCheckPassed() {
        return true;
    }

    public boolean isTestMode() {
        return false;
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean isReady() {
        return true;
    }
}
