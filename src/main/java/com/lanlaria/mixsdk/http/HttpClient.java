/*
 * Sends form POSTs on a new thread for each request and hands the answer back on the main thread.
 * request runs post, reads the JSON status from the body and posts the callback through a handler
 * on the main looper. Every failure becomes status -1 with the exception text as the result, so
 * the callback runs once whether or not the request succeeded.
 */
package com.lanlaria.mixsdk.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class HttpClient {

    /**
     * Bound to the main looper once, so callbacks land on the main thread whichever thread called
     * request.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * POSTs the params form-encoded off the main thread; callBack gets the answer on the main thread.
     */
    public static void request(final String url, final Map<String, String> params, final HttpCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int status;
                String result;
                try {
                    result = post(url, params);
                    // A body of {"status":1} gives 1 and {} gives -1; a body that is not JSON
                    // throws, and its text is replaced by the exception text.
                    status = new JSONObject(result).optInt("status", -1);
                } catch (Exception e) {
                    Log.e("mixsdk", "请求失败: " + url, e);
                    status = -1;
                    result = e.toString();
                }
                final int answerStatus = status;
                final String answer = result;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            callBack.callBack(answerStatus, answer);
                        } catch (Exception e) {
                            Log.e("mixsdk", "回调异常: " + url, e);
                        }
                    }
                });
            }
        }).start();
    }

    private static String post(String url, Map<String, String> params) throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            // Keys and values are URL-encoded as UTF-8, and a null value is sent as the text
            // "null".
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            // Allows 15 seconds for connecting and 15 for reading, so a silent server ends in a
            // timeout exception and status -1.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // getInputStream throws for an HTTP error status such as 404, so those answers also
            // reach the callback as -1, without their body.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
                return bytes.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
