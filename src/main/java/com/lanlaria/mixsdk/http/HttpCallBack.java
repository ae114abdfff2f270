/*
 * HttpClient.request catches and logs exceptions thrown by callBack; they are not passed on.
 */
package com.lanlaria.mixsdk.http;

/**
 * Answer of HttpClient.request, on the main thread: the JSON status (negative when the request
 * failed) and the whole body.
 */
public interface HttpCallBack {
    public void callBack(int status, String result) throws Exception;
}
