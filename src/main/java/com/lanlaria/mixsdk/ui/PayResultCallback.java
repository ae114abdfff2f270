package com.lanlaria.mixsdk.ui;

import android.text.TextUtils;
import android.webkit.ValueCallback;

final class PayResultCallback implements ValueCallback<String>
{
    final PayWebViewClient webViewClient;

    PayResultCallback(PayWebViewClient webViewClient) {
        this.webViewClient = webViewClient;
    }

    @Override
    public final void onReceiveValue(String s) {
        if (!TextUtils.isEmpty(s)) {
            // evaluateJavascript returns a JSON value, so a string arrives quoted: "\"1\"" becomes
            // 1. A non-numeric reply such as null leaves payResult unchanged.
            s = s.replace("\"", "");
            try {
                webViewClient.activity.payResult = Integer.parseInt(s);
            } catch (Exception e) {}
        }
    }
}
