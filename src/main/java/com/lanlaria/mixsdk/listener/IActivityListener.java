/*
 * Each method mirrors the Activity callback of the same name so a channel SDK can follow the game
 * activity's lifecycle, and it sees only the calls the host forwards. Only onNewIntent gets no
 * activity, just the new intent.
 */
package com.lanlaria.mixsdk.listener;

import android.app.Activity;
import android.content.Intent;

/**
 * 游戏Activity生命周期,转发给渠道SDK
 */
public interface IActivityListener {
    public void onCreate(Activity context);

    public void onStart(Activity context);

    public void onPause(Activity context);

    public void onResume(Activity context);

    public void onRestart(Activity context);

    public void onBackPressed(Activity context);

    public void onNewIntent(Intent newIntent);

    public void onStop(Activity context);

    public void onDestroy(Activity context);

    public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data);

    public void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions, int[] grantResults);
}
