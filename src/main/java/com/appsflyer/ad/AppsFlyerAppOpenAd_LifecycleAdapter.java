/*
 * Adapter in the form androidx generates for @OnLifecycleEvent observers; it routes ON_START to
 * AppsFlyerAppOpenAd.onStart and ignores every other event.
 */
package com.appsflyer.ad;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppsFlyerAppOpenAd_LifecycleAdapter implements GeneratedAdapter {
    final AppsFlyerAppOpenAd mReceiver;

    AppsFlyerAppOpenAd_LifecycleAdapter(AppsFlyerAppOpenAd receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // No ON_ANY method exists on the receiver, so that pass returns at once.
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_START) {
            // A false result from approveCall means this method was already run for the event,
            // which stops a second onStart in the same dispatch.
            if (!hasLogger || logger.approveCall(gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""), 1)) {
                this.mReceiver.onStart();
            }
        }

    }
}
