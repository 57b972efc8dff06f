// Stand-in for an outside ad SDK's start-up entry (can't be had here): it keeps the debug settings and the app key it is started with.
package com.ironsource.gold;

import com.ironsource.conf.DebugSettings;

public class GoldSourceVersionF {
    private static final GoldSourceVersionF INSTANCE = new GoldSourceVersionF();
    private DebugSettings debugSettings;
    private String appKey;

    public static GoldSourceVersionF getInstance() { return INSTANCE; }

    public GoldSourceVersionF setDebugSettings(DebugSettings settings) {
        debugSettings = settings;
        return this;
    }

    public void initialize(String name, String key) { appKey = key; }
}
