/*
 * Looks up layout, id and style resource ids by name in the app's own package at run time, rather
 * than through R fields.
 */
package com.lanlaria.mixsdk.constant;

import android.content.Context;

/**
 * 按名称查找应用包中的资源
 */
public class ResourceUtil {

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getStyleId(Context context, String name) {
        return getIdentifier(context, name, "style");
    }

    private static int getIdentifier(Context context, String name, String type) {
        // getIdentifier returns 0 when no such resource exists.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
