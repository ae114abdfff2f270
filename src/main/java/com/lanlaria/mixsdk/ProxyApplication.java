/*
 * Application class that stores itself as a singleton, optionally loads a delegate named in
 * manifest meta-data, and forwards attach, configuration-change and create events to it. onCreate
 * also initializes PluginManager before the delegate's onProxyCreate. getSDKConfigData builds the
 * SDK config on demand.
 */
package com.lanlaria.mixsdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.lanlaria.mixsdk.bean.SDKConfigData;
import com.lanlaria.mixsdk.constant.MixUtil;
import com.lanlaria.mixsdk.constant.PluginManager;
import com.lanlaria.mixsdk.listener.IApplicationListener;

import java.util.Map;

/**<br/>
 * SDK对接方请在AndroidManifest中application节中添加name即可<br/>
 * <{@code android:name="com.lanlaria.mixsdk.ProxyApplication"><br/>
 * <def> 在meta-data中添加值:data的value可以为空  不为空时必须是实现IApplicationListener的类名<br/>
 * [name:"AXE_APPLICATION_PROXY_NAME",data="实现IApplicationListener的完整类名"]
 *
 *
 */
public class ProxyApplication extends Application {

    private static final String PROXY_NAME = "AXE_APPLICATION_PROXY_NAME";
    /**
     * Null when the meta-data is absent or empty or the class fails to load; every forward checks
     * for this.
     */
    private IApplicationListener listener;

    private static ProxyApplication sInstance;
    private static Object lock = new Object();

    public static ProxyApplication getInstance() {
        if (sInstance == null) {
            synchronized (lock) {
                if (sInstance == null) {
                    sInstance = new ProxyApplication();
                }
            }
        }
        return sInstance;
    }

    /**
     * The named class must implement IApplicationListener and be creatable by newInstance, which
     * needs an accessible no-argument constructor. Load failures are printed and give null.
     */
    private IApplicationListener initProxyApplication() {
        IApplicationListener listener = null;
        String data = MixUtil.getMetaData(this, PROXY_NAME);
        if (data != null) {
            if (!MixUtil.isNullOrEmpty(data)) {
                try {
                    Class<?> clsApplication = Class.forName(data);
                    listener = (IApplicationListener) clsApplication.newInstance();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return listener;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set here, before the delegate runs, so the delegate's attach code can already reach
        // getInstance.
        sInstance = this;
        listener = initProxyApplication();
        if (listener != null) {
            listener.onProxyAttachBaseContext(base);
        }
    }

    /**
     * Builds a new SDKConfigData on every call from the map MixUtil reads. It returns null and
     * logs when that map is missing.
     */
    public SDKConfigData getSDKConfigData() {
        SDKConfigData cData = null;
        Map<String, String> resMap = MixUtil.getSDKConfigData(this);
        if (resMap != null) {
            cData = new SDKConfigData(resMap);
        } else {
            Log.e("tag", "config.properties文件缺失");
        }
        return cData;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (listener != null) {
            listener.onProxyConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        PluginManager.getInstance().init(this);
        if (listener != null) {
            listener.onProxyCreate(this);
        }
    }

}
