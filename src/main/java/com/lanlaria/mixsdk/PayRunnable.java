/*
 * Holds one pay request so the pay plugin can be called later on whatever thread runs this;
 * proxyPay.payPlugin is read only at run time.
 */
package com.lanlaria.mixsdk;

import com.lanlaria.mixsdk.bean.PayParams;

final class PayRunnable implements Runnable {
        private final ProxyPay proxyPay;
        private final PayParams params;

        PayRunnable(ProxyPay proxyPay, PayParams params) {
            this.proxyPay = proxyPay;
            this.params = params;
        }

        @Override
        public final void run() {
            proxyPay.payPlugin.pay(params);
        }
    }
