package display;

import android.app.Activity;
import android.view.ViewGroup;

/** Holds the activity and the content view that the SDK's views are shown in. */
public class DisplayManager {
    private static final DisplayManager INSTANCE = new DisplayManager();
    private Activity activity;
    private ViewGroup container;

    public static DisplayManager getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }
}
