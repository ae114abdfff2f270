/*
 * Fills ProxySplashActivity's splash-end hook: it starts AppActivity, then finishes, so Back from
 * the game does not return to the splash.
 */
package com.lanlaria.mtsj;

import android.content.Intent;

import com.lanlaria.mixsdk.ProxySplashActivity;

import org.cocos2dx.lua.AppActivity;

/**
 * The launcher: shows the splash, then opens the game.
 */
public class SplashActivity extends ProxySplashActivity {

    @Override
    public void onSplashStop() {
        startActivity(new Intent(this, AppActivity.class));
        finish();
    }
}
