/*
 * Click handler for the payment page's back control: it finishes ProxyH5Activity, then reports the
 * order id through ProxySDK with a code chosen by the activity's payResult.
 */
package com.lanlaria.mixsdk.ui;

import android.view.View;

import com.lanlaria.mixsdk.ProxySDK;

final class BackClickListener implements View.OnClickListener
{
    final ProxyH5Activity activity;

    BackClickListener(ProxyH5Activity proxyH5Activity) {
        activity = proxyH5Activity;
    }

    // Closes the page and reports the result last read from it.
    @Override
    public final void onClick(View view) {
        activity.finish();
        // The mapping is -1 to 122, 0 to 121 and 1 to 120; any other value sends no callback.
        switch (activity.payResult) {
            case -1:
                ProxySDK.getInstance().onCallBack(122, activity.orderId); break;
            case 0:
                ProxySDK.getInstance().onCallBack(121, activity.orderId); break;
            case 1:
                ProxySDK.getInstance().onCallBack(120, activity.orderId); break;
        }
    }
}
