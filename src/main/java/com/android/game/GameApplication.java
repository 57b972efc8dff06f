/*
 * Starts the SDK initializer with the application as soon as the process creates it.
 */
package com.android.game;

import android.app.Application;

public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        sdk.SdkInitializer.getInstance().init(this);
    }
}
