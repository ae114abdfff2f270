/*
 * Singleton that forwards payment requests to the "ipay" plugin from PluginManager. initPlugin,
 * called from ProxySDK.init, must run before pay. While the plugin is null, pay only logs;
 * otherwise it posts a PayRunnable to the main thread.
 */
package com.lanlaria.mixsdk;

import android.util.Log;

import com.lanlaria.mixsdk.bean.PayParams;
import com.lanlaria.mixsdk.constant.PluginManager;
import com.lanlaria.mixsdk.listener.IPay;

public class ProxyPay {

    private static Object lock = new Object();

    private static ProxyPay instance;

    public static ProxyPay getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ProxyPay();
                }
            }
        }
        return instance;
    }

    /**
     * Set by initPlugin; null when no pay channel is installed.
     */
    IPay payPlugin;

    public void initPlugin() {
        payPlugin = (IPay) PluginManager.getInstance().getPlugin("ipay");
        if (payPlugin == null) {
            Log.e("mixsdk", "初始化支付组件完成,未接入渠道!");
            return;
        }
    }

    public void pay(final PayParams params) {
        if (payPlugin == null)
            Log.e("mixsdk", "未接入渠道!");
        else
            ProxySDK.getInstance().runOnMainThread(new PayRunnable(this, params));
    }
}
