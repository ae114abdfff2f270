/*
 * One pay call for each purchase, given the PayParams the game filled.
 */
package com.lanlaria.mixsdk.listener;

import com.lanlaria.mixsdk.bean.PayParams;

/**
 * 渠道支付组件
 */
public interface IPay {
    public void pay(PayParams payParams);
}
