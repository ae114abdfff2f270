/*
 * Hosts the payment page for the order id passed in the launching intent. onCreate loads the
 * payment URL for that order in a WebView driven by PayWebViewClient. After each page load, the
 * page's jsPayResult() value is stored in payResult. The title-bar back button, through
 * BackClickListener, finishes the activity and reports that value. WeChat payments leave for the
 * WeChat app, and on return the server's return page for the same order is loaded.
 */
package com.lanlaria.mixsdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanlaria.mixsdk.constant.ResourceUtil;

public class ProxyH5Activity extends Activity {
    WebView webView;
    ProgressBar progressBar;

    /**
     * This stays -1 until the page returns a result that parses; BackClickListener maps -1, 0 and
     * 1 to callbacks.
     */
    int payResult = -1;

    String orderId;

    /**
     * Set when the WeChat checkmweb page is requested and cleared when the WeChat app is launched.
     */
    boolean wxPayPending = false;

    // The back key is swallowed; the page is left through the back button in the title bar.
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) return false;
        return super.dispatchKeyEvent(event);
    }

    // Returning from the WeChat payment started with request code 100.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            // Loading this page fires onPageFinished again, which reads the pay result once more.
            webView.loadUrl("https://sdk.paygate.example/v1/server/weipayreturn?ordersn=" + orderId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ResourceUtil.getLayoutId(this, "sdk_proxy_web"));

        orderId = getIntent().getStringExtra("orderId");

        webView = findViewById(ResourceUtil.getId(this, "webview"));
        progressBar = findViewById(ResourceUtil.getId(this, "pbBar"));

        findViewById(ResourceUtil.getId(this, "tvBack")).setOnClickListener(new BackClickListener(this));

        ((TextView) findViewById(ResourceUtil.getId(this, "tvTitle"))).setText("支付");

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setNeedInitialFocus(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setGeolocationEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // File URLs may not read other file or universal origins, even though general file
            // access is enabled above.
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }

        webView.addJavascriptInterface(this, "Android");
        webView.loadUrl("https://sdk.paygate.example/v1/server/payment?ordersn=" + orderId);
        // webViewClient is a field set when the activity is constructed, so it already holds the
        // client here; it is attached after loadUrl is called.
        webView.setWebViewClient(webViewClient);
    }

    private WebViewClient webViewClient = new PayWebViewClient(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Loading is stopped and the view is cleared before destroy, because the WebView cannot be
        // used after destroy.
        webView.stopLoading();
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearHistory();
        webView.removeAllViews();
        webView.destroy();
    }
}
