/*
 * Holds one result code and its data so ProxySDK's callback can run later on whatever thread runs
 * this; sdk.callBack is read only at run time.
 */
package com.lanlaria.mixsdk;

final class CallBackRunnable implements Runnable {
        private final ProxySDK sdk;
        private final int action;
        private final Object obj;

        CallBackRunnable(ProxySDK sdk, int action, Object obj) {
            this.sdk = sdk;
            this.action = action;
            this.obj = obj;
        }

        @Override
        public final void run() {
            sdk.callBack.onCallBack(action, obj);
        }
    }
