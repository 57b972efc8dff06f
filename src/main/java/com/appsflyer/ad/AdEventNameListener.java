/*
 * Callback that receives a block id string for an ad event.
 */
package com.appsflyer.ad;

public interface AdEventNameListener {
    void onAdEvent(String blockId);
}
