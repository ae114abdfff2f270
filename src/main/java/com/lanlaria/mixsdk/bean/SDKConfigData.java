/*
 * Read-only lookups over the map it was given, which is kept as is and must be non-null.
 */
package com.lanlaria.mixsdk.bean;

import java.util.Map;

/**
 * assets/config.properties 中的SDK配置
 */
public class SDKConfigData {
    private Map<String, String> configs;

    public SDKConfigData(Map<String, String> configs) {
        this.configs = configs;
    }

    public String getString(String key) {
        return configs.get(key);
    }

    /**
     * Only "true" in any letter case gives true; a missing key, "1" or "yes" gives false.
     */
    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }

    @Override
    public String toString() {
        return configs.toString();
    }
}
