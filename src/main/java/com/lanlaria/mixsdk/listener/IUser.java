/*
 * Channel login component the SDK layer drives: set up with initSDK, then login, account
 * switching, role reports, exit and state queries.
 */
package com.lanlaria.mixsdk.listener;

import com.lanlaria.mixsdk.ProxyUser;
import com.lanlaria.mixsdk.bean.User;
import com.lanlaria.mixsdk.bean.UserExtraData;

/**
 * 渠道用户组件
 */
public interface IUser {
    public void initSDK();

    /**
     * Lets the caller ask whether the channel handles an optional ProxyUser.Method before calling
     * it.
     */
    public boolean isSupportMethord(ProxyUser.Method method);

    public void login();

    public void switchLogin();

    public void logout();

    public void submitExtraData(UserExtraData extraData);

    public void exit();

    public void realNameRegister();

    public boolean isLogined();

    public boolean isInited();

    public User getUser();
}
