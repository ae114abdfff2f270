/*
 * Static helpers shared by the SDK layer: reading meta-data and asset properties, checking the
 * network, building and signing request parameters, describing the device and parsing the login
 * answer into a User. getStr and getSign work as a pair, with the sign covering exactly the string
 * that getStr builds, so both sides must use the same map order.
 */
package com.lanlaria.mixsdk.constant;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.lanlaria.mixsdk.bean.User;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class MixUtil {

    /**
     * Application meta-data as a String; aapt stores a number such as 10001 as an Integer.
     */
    public static String getMetaData(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // metaData is null when the manifest declares no meta-data, so that case also returns
            // null, as a missing key does.
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * assets/config.properties as a Map, null when the file is missing.
     */
    public static Map<String, String> getSDKConfigData(Context context) {
        return getAssetProperties(context, "config.properties");
    }

    /**
     * A properties file in assets as a Map, null when the file is missing.
     */
    public static Map<String, String> getAssetProperties(Context context, String fileName) {
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open(fileName)) {
            properties.load(in);
        } catch (IOException e) {
            // Any read error gives null, not only a missing file, and try-with-resources closes
            // the stream in both cases.
            return null;
        }
        Map<String, String> map = new HashMap<String, String>();
        for (String name : properties.stringPropertyNames()) {
            map.put(name, properties.getProperty(name));
        }
        return map;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The parameters as key=value pairs joined by & in the map's order.
     */
    public static String getStr(Map<String, String> paramMap) {
        StringBuilder str = new StringBuilder();
        // Values are not URL-encoded and a null value prints "null"; with sorted keys, {a=1, b=2}
        // gives "a=1&b=2", while a HashMap gives its own order.
        for (Map.Entry<String, String> entry : paramMap.entrySet()) {
            if (str.length() > 0) {
                str.append('&');
            }
            str.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return str.toString();
    }

    /**
     * MD5 hex of getStr(paramMap) followed by the app key.
     */
    public static String getSign(Map<String, String> paramMap, String appkey) {
        try {
            // The key is appended with no separator, so {a=1} with key k hashes "a=1k".
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((getStr(paramMap) + appkey).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff maps negative bytes to 0..255, so each byte becomes exactly two
                // lowercase hex digits, 32 in all.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected; it is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * A short description of the device for the platform.
     */
    public static String getDeviceInfo(Context context, String cid) {
        // Five fields joined by "|", such as manufacturer|model|Android <release>|<id>|cid; a null
        // id or cid prints "null".
        return Build.MANUFACTURER + "|" + Build.MODEL + "|Android " + Build.VERSION.RELEASE
                + "|" + getIMEIID(context) + "|" + cid;
    }

    public static String getIMEIID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The User in the Login answer's data, null when the answer holds none.
     */
    public static User parseUser(String result) {
        try {
            // optJSONObject gives null when "data" is missing or is not an object; text that is
            // not JSON throws, which also ends in null.
            JSONObject data = new JSONObject(result).optJSONObject("data");
            if (data == null) {
                return null;
            }
            return new User(data.optString("open_id"), data.optString("token"), data.optString("channelId"),
                    data.optString("userId"), data.optString("userName"));
        } catch (JSONException e) {
            return null;
        }
    }
}
