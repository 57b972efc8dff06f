// Stand-in for the Cocos Creator engine's script bridge, an outside game engine that is not rebuilt here: keeps each script it is given.
package com.cocos.lib;

import java.util.ArrayList;
import java.util.List;

public class CocosJavascriptJavaBridge {
    private static final List<String> scripts = new ArrayList<>();

    public static synchronized int evalString(String script) {
        scripts.add(script);
        return 1;
    }

    public static synchronized List<String> getScripts() {
        return new ArrayList<>(scripts);
    }
}
