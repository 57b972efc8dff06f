// Stand-in for the outside ad SDK's debug settings (see com.ironsource.gold.GoldSourceVersionF).
package com.ironsource.conf;

/**
 * Builder-made holder of two flags, both false unless set.
 */
public class DebugSettings {
    final boolean assetsDex, devicePkgsDisable;

    DebugSettings(boolean assetsDex, boolean devicePkgsDisable) {
        this.assetsDex = assetsDex;
        this.devicePkgsDisable = devicePkgsDisable;
    }

    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private boolean assetsDex, devicePkgsDisable;
        public Builder setAssetsDex(boolean v) { assetsDex = v; return this; }
        public Builder setDevicePkgsDisable(boolean v) { devicePkgsDisable = v; return this; }
        public DebugSettings build() { return new DebugSettings(assetsDex, devicePkgsDisable); }
    }
}
