/*
 * Checks ProxyH5Activity, which shows payment in a WebView: the URL it loads for an order, what
 * its back button reports to Lua, and how a JavaScript result sets payResult.
 */
package com.lanlaria.mixsdk.ui;

import static com.garvadex.TestGame.awaitLua;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.garvadex.TestGame;
import com.lanlaria.mixsdk.constant.ResourceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProxyH5ActivityTest {

    @Test
    public void payPageLoadsTheOrderAndBackWithoutResultCancels() throws Exception {
        TestGame.start();
        // The orderId extra becomes the ordersn query of the payment URL the WebView loads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProxyH5Activity.class).putExtra("orderId", "o1");
        ProxyH5Activity page = Robolectric.buildActivity(ProxyH5Activity.class, intent).setup().get();
        assertEquals("https://sdk.paygate.example/v1/server/payment?ordersn=o1", shadowOf(page.webView).getLastLoadedUrl());
        assertEquals("支付", ((TextView) page.findViewById(ResourceUtil.getId(page, "tvTitle"))).getText().toString());

        // No payResult has been set, so back must finish the page and report sdk_pay_cancel() to
        // Lua.
        page.findViewById(ResourceUtil.getId(page, "tvBack")).performClick();
        assertTrue(page.isFinishing());
        awaitLua("sdk_pay_cancel()");
    }

    @Test
    public void pageResultIsTakenFromAQuotedNumberOnly() {
        // Built without an orderId extra and without starting the game, because only the handling
        // of payResult is tested here.
        ProxyH5Activity page = Robolectric.buildActivity(ProxyH5Activity.class).setup().get();
        PayResultCallback callback = new PayResultCallback(new PayWebViewClient(page));
        // WebView script results arrive as JSON text, so a string result comes quoted; "\"1\""
        // sets payResult to 1, and "null" leaves it as it was.
        callback.onReceiveValue("\"1\"");
        assertEquals(1, page.payResult);
        callback.onReceiveValue("null");
        assertEquals(1, page.payResult);
    }
}
