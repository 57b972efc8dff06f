/*
 * Callback that receives a string named base64Url together with a delay value.
 */
package com.net.opt.sdk.zsdk;

public interface NetTcpListener {
    void onSuccess(String base64Url, long delay);
}
