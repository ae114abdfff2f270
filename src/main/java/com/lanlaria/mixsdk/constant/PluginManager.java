/*
 * Maps plugin names to class names read from an asset file and builds plugin objects from them by
 * reflection. init must run first; before it the map is empty, so every lookup gives null. Each
 * getPlugin call builds a new object, and none is cached.
 */
package com.lanlaria.mixsdk.constant;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.lanlaria.mixsdk.ProxySDK;

import java.util.HashMap;
import java.util.Map;

/**
 * 插件管理:assets/plugin_config.properties 给出各插件(iuser, ipay, isplash)的实现类
 */
public class PluginManager {

    private static final String CONFIG_FILE = "plugin_config.properties";
    private static PluginManager instance;
    private static Object lock = new Object();
    private Map<String, String> plugins = new HashMap<String, String>();

    public static PluginManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new PluginManager();
                }
            }
        }
        return instance;
    }

    public void init(Application application) {
        plugins = MixUtil.getAssetProperties(application, CONFIG_FILE);
        // A missing or unreadable file leaves an empty map rather than null, so getPlugin never
        // meets a null map.
        if (plugins == null) {
            Log.e("mixsdk", CONFIG_FILE + "文件缺失");
            plugins = new HashMap<String, String>();
        }
    }

    /**
     * Creates the configured class, passing ProxySDK's activity to a constructor that takes an
     * Activity; null when no class is configured.
     */
    public Object getPlugin(String name) {
        String className = plugins.get(name);
        if (MixUtil.isNullOrEmpty(className)) {
            return null;
        }
        try {
            Class<?> cls = Class.forName(className);
            try {
                // This constructor is tried first; only a missing Activity constructor falls back
                // to the no-argument one.
                return cls.getConstructor(Activity.class).newInstance(ProxySDK.getInstance().getContext());
            } catch (NoSuchMethodException e) {
                return cls.getConstructor().newInstance();
            }
        } catch (Exception e) {
            // Reached for an unknown class, a constructor that throws, or a class with neither
            // constructor; all of these give null.
            Log.e("mixsdk", "插件" + name + "创建失败: " + className, e);
            return null;
        }
    }
}
