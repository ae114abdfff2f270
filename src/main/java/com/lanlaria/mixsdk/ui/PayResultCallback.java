/*
 * Receives the value returned by the page's jsPayResult() script and stores it, parsed as an int,
 * in the activity's payResult.
 */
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
    public final void onReceiveValue(String value) {
        if (!TextUtils.isEmpty(value)) {
            // A JavaScript string arrives JSON-quoted, so a quoted "1" becomes 1; text that does
            // not parse leaves payResult unchanged.
            value = value.replace("\"", "");
            try {
                webViewClient.activity.payResult = Integer.parseInt(value);
            } catch (Exception e) {}
        }
    }
}
