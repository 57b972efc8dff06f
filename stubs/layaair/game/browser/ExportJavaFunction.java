// Stand-in for the LayaAir engine's Java-to-script bridge, an outside game engine that is not rebuilt here:
// records each callback (object, name, value) it is handed and runs no script.
package layaair.game.browser;

import java.util.ArrayList;
import java.util.List;

public class ExportJavaFunction {
    private static final List<Object[]> callbacks = new ArrayList<>();

    public static synchronized void CallBackToJS(Object obj, String name, Object value) {
        callbacks.add(new Object[]{obj, name, value});
    }

    /** Each callback as {object, name, value}, in the order handed. */
    public static synchronized List<Object[]> getCallbacks() {
        return new ArrayList<>(callbacks);
    }
}
