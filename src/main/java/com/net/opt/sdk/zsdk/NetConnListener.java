package com.net.opt.sdk.zsdk;

public interface NetConnListener {
    /**
     * @param delay round-trip delay in milliseconds, or -1 when the probe failed
     */
    void onSuccess(long delay);
}
