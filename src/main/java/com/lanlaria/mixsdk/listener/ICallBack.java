/*
 * Receives each SDK result; obj is untyped, so receivers cast it.
 */
package com.lanlaria.mixsdk.listener;

/**
 * SDK结果回调:结果码及其数据
 */
public interface ICallBack {
    public void onCallBack(int resultCode, Object obj);
}
