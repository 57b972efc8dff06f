/*
 * The Cocos2d-x host activity. It lays out its root view and hands it, with a bridge, to
 * SdkManager and SdkInitializer, then forwards each lifecycle callback and activity result to
 * SdkManager.
 */
package com.android.game;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxActivity;

import bridge.Cocos2dxBridge;
import sdk.SdkManager;

public class MainActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewGroup root = findViewById(R.id.root);
        // SdkManager is set up with the bridge and root before it is told of the creation two
        // calls later.
        SdkManager.getInstance().init(this, new Cocos2dxBridge(), root);
        sdk.SdkInitializer.getInstance().init(this, root);
        SdkManager.getInstance().onActivityCreated(this, savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SdkManager.getInstance().onActivityStarted(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SdkManager.getInstance().onActivityResumed(this);
    }

    @Override
    protected void onPause() {
        // On pause, stop and destroy the SDK hears before super runs; on create, start and resume
        // it hears after.
        SdkManager.getInstance().onActivityPaused(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        SdkManager.getInstance().onActivityStopped(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        SdkManager.getInstance().onActivityDestroyed(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SdkManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }
}
