/*
 * Callbacks a splash implementation receives: activity lifecycle hooks, a new intent, a splash
 * step given an ImageView that returns a boolean, and custom layout choice by name.
 */
package com.lanlaria.mixsdk.listener;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

public interface ISplashInterface {
    public void onSetValue(Activity context);

    public void onSplashNewIntent(Intent mNewIntent);

    public void onSplashResume(Activity context);

    public void onSplashCreate(Activity context);

    public boolean onSplash(Activity context, ImageView container);

    public boolean isCusstomLayout();

    public String cusstomLayoutName(Activity context);
}
