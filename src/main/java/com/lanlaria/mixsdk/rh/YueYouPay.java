/*
 * Payment adapter that holds the activity given at construction and forwards each pay request,
 * together with that activity, to the shared YueYouSDK instance.
 */
package com.lanlaria.mixsdk.rh;

import android.app.Activity;

import com.lanlaria.mixsdk.bean.PayParams;
import com.lanlaria.mixsdk.listener.IPay;

public class YueYouPay implements IPay{
    private Activity context;

    public YueYouPay(Activity context){
        this.context=context;
    }

    @Override
    public void pay(PayParams payParams) {
        YueYouSDK.getInstance().pay(context,payParams);
    }
}
