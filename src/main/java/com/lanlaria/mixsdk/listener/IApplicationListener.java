/*
 * Hooks that mirror Application.attachBaseContext, onConfigurationChanged and onCreate; the attach
 * hook runs before onCreate, while the application is not yet fully set up.
 */
package com.lanlaria.mixsdk.listener;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * 渠道的Application代理,由meta-data AXE_APPLICATION_PROXY_NAME指定
 */
public interface IApplicationListener {
    public void onProxyAttachBaseContext(Context base);

    public void onProxyConfigurationChanged(Configuration newConfig);

    public void onProxyCreate(Application application);
}
