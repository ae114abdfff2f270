/*
 * Base class for splash handlers that turns every hook into a no-op and makes onSplash return
 * false, leaving subclasses to answer only whether a custom layout is used and its name.
 */
package com.lanlaria.mixsdk.listener;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

public abstract class ISplash implements ISplashInterface {

    @Override
    public void onSetValue(Activity context) {
    }

    @Override
    public void onSplashNewIntent(Intent mNewIntent) {
    }

    @Override
    public void onSplashResume(Activity context) {
    }

    @Override
    public void onSplashCreate(Activity context) {
    }

    @Override
    public boolean onSplash(Activity context, ImageView container) {
        return false;
    }

    @Override
    public abstract boolean isCusstomLayout();

    @Override
    public abstract String cusstomLayoutName(Activity context);
}
