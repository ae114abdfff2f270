/*
 * Connects the engine activity to SdkHelper: each lifecycle callback runs the framework's own step
 * first and then tells SdkHelper. Back is the exception: SdkHelper hears it first, because
 * super.onBackPressed may finish the activity. onBackPressed and onRequestPermissionsResult are
 * instance methods of SdkHelper, so each of these calls makes a new SdkHelper.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.os.Bundle;

import com.garvadex.sdk.SdkHelper;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: starts the SDK and forwards its lifecycle to it.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super runs first so the engine's GL view exists before the SDK starts, since
        // ReflectionHelper.callLua posts through runOnGLThread.
        super.onCreate(savedInstanceState);
        // SdkHelper receives this activity before onInitSDK is called.
        SdkHelper.onCreate(this);
        SdkHelper.onInitSDK();
    }

    @Override
    protected void onStart() {
        super.onStart();
        SdkHelper.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SdkHelper.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SdkHelper.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SdkHelper.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SdkHelper.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SdkHelper.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SdkHelper.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SdkHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        new SdkHelper().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        new SdkHelper().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
