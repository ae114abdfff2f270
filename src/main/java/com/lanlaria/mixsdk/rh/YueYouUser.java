/*
 * User adapter that keeps its activity, forwards init, login, logout, extra data and exit to the
 * YueYouSDK singleton, and reads login, init and user state from that singleton.
 */
package com.lanlaria.mixsdk.rh;

import android.app.Activity;

import com.lanlaria.mixsdk.ProxyUser;
import com.lanlaria.mixsdk.bean.User;
import com.lanlaria.mixsdk.bean.UserExtraData;
import com.lanlaria.mixsdk.constant.ArraysUtil;
import com.lanlaria.mixsdk.listener.IUser;

public class YueYouUser implements IUser {
    private Activity context;

    public YueYouUser(Activity context){
        this.context=context;
    }

    @Override
    public void initSDK() {
        YueYouSDK.getInstance().initSDK(context);
    }

    /**
     * Names the methods this adapter reports as supported; isSupportMethord looks up the method's
     * toString value in this array, so enum names must match these strings.
     */
    private String[] supportedMethods = {"logout", "submitExtraData", "exit"};
    @Override
    public boolean isSupportMethord(ProxyUser.Method method) {
        return ArraysUtil.contain(supportedMethods, method.toString());
    }

    @Override
    public void login() {
        YueYouSDK.getInstance().login(context);
    }

    @Override
    public void switchLogin() {

    }

    @Override
    public void logout() {
        YueYouSDK.getInstance().logout(context);
    }

    @Override
    public void submitExtraData(UserExtraData extraData) {
        YueYouSDK.getInstance().submitExtraData(context,extraData);
    }

    @Override
    public void exit() {
        YueYouSDK.getInstance().exit(context);
    }

    @Override
    public void realNameRegister() {

    }

    @Override
    public boolean isLogined() {
        return YueYouSDK.getInstance().isLogined();
    }

    @Override
    public boolean isInited() {
        return YueYouSDK.getInstance().isInited();
    }

    @Override
    public User getUser() {
        return YueYouSDK.getInstance().getUser();
    }
}
