/*
 * Drives the payment WebView. It shows the progress bar while a page loads, and after each load it
 * asks the page for its pay result through PayResultCallback. Link handling hands WeChat and
 * Alipay pay links to external apps. The activity's wxPayPending flag means a WeChat pay link is
 * only handed off after the WeChat checkmweb page was requested. Other links stay inside the
 * WebView.
 */
package com.lanlaria.mixsdk.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.util.List;

final class PayWebViewClient extends WebViewClient
{
    final ProxyH5Activity activity;

    PayWebViewClient(ProxyH5Activity proxyH5Activity) {
        super();
        activity = proxyH5Activity;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        activity.progressBar.setVisibility(View.GONE);
        // This runs after every finished load, so payResult is refreshed each time a page loads,
        // including the WeChat return page.
        activity.webView.evaluateJavascript("javascript:jsPayResult()", new PayResultCallback(this));
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        return this.shouldOverrideUrlLoading(webView, request.getUrl().toString());
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (url.startsWith("https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?")) activity.wxPayPending = true;
        if (url.startsWith("weixin://wap/pay?")) {
            if (activity.wxPayPending) {
                boolean mmInstalled = false;
                List<PackageInfo> packageInfos = activity.getPackageManager().getInstalledPackages(0);
                if (packageInfos != null) {
                    for (int i = 0; i < packageInfos.size(); i++) {
                        if (packageInfos.get(i).packageName.equals("com.tencent.mm")) {
                            mmInstalled = true;
                            break;
                        }
                    }
                }
                if (mmInstalled) {
                    activity.wxPayPending = false;
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    // Request code 100 is what ProxyH5Activity.onActivityResult waits for before
                    // it loads the WeChat return page; the flag is cleared, so the next pay link
                    // needs a new checkmweb visit.
                    activity.startActivityForResult(intent, 100);
                    return true;
                }
                // Without the app, the page goes back and the method continues to the final load
                // step with the flag still set.
                Toast.makeText(activity, "您未安装微信~ 请安装微信并支付，祝您生活愉快", Toast.LENGTH_SHORT).show();
                activity.webView.goBack();
            }
        }
        if (url.startsWith("alipays://") || url.startsWith("alipay://")) {
            // If no app can open the link, the exception is swallowed and the URL falls through to
            // the WebView handling below.
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                activity.startActivity(intent);
                return true;
            } catch (Exception e) { }
        }
        // Below Android O the WebView loads the URL itself and reports it handled; on O and later
        // the default WebViewClient decision applies.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            webView.loadUrl(url); return true;
        } else {
            return super.shouldOverrideUrlLoading(webView, url);
        }
    }
}
