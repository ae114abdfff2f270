/*
 * Singleton facade over the "iuser" plugin obtained from PluginManager. initPlugin, called from
 * ProxySDK.init, stores the plugin and calls its initSDK. After that, every action first checks
 * the plugin and then posts the call to the main thread through ProxySDK, while queries answer
 * false or null when no plugin is present. submitExtraData also reports role creation to the
 * platform server with a signed request before passing the data on to the plugin.
 */
package com.lanlaria.mixsdk;

import android.util.Log;

import com.lanlaria.mixsdk.util.ParamKeyComparator;
import com.lanlaria.mixsdk.http.HttpCallBack;
import com.lanlaria.mixsdk.http.HttpClient;
import com.lanlaria.mixsdk.bean.SDKConfigData;
import com.lanlaria.mixsdk.bean.User;
import com.lanlaria.mixsdk.bean.UserExtraData;
import com.lanlaria.mixsdk.constant.MixUtil;
import com.lanlaria.mixsdk.constant.PluginManager;
import com.lanlaria.mixsdk.listener.IUser;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class ProxyUser {


    /**
     * Names the optional actions a plugin can be asked about through isSupportMethord.
     */
    public static enum Method {

        login,
        submitExtraData,
        logout,
        switchLogin,
        exit,
        realNameRegister
    }

    private static Object lock = new Object();

    private static ProxyUser instance;

    public static ProxyUser getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ProxyUser();
                }
            }
        }
        return instance;
    }

    /**
     * Set by initPlugin; while it is null, every action only writes a log line.
     */
    IUser userPlugin;


    /**
     * 退出游戏
     */
    public void exit() {
        if (userPlugin == null) {
            Log.e("mixsdk", "exit = 未接入渠道!");
        } else {
            // Each action is posted rather than run inline, so it reaches the plugin on the main
            // thread after this method has returned.
            ProxySDK.getInstance().runOnMainThread(new Runnable() {

                @Override
                public void run() {
                    userPlugin.exit();
                }
            });

        }
    }

    /**
     * 获取渠道返回的账号信息
     *
     * @return User对象
     */
    public User getUser() {
        if (userPlugin == null) {
            Log.e("mixsdk", "getUser = 未接入渠道!");
            return null;
        } else {
            return userPlugin.getUser();
        }
    }

    /**
     * 初始化用户组件的构造
     */
    public void initPlugin() {
        userPlugin = (IUser) PluginManager.getInstance().getPlugin("iuser");
        if (userPlugin == null) {
            Log.e("mixsdk", "初始完成,未接入渠道!");
            return;
        } else {
            // initSDK runs synchronously on the caller's thread, unlike the posted actions.
            userPlugin.initSDK();
        }
    }

    // 是否初始化结束
    public boolean isInited() {
        // Queries run on the caller's thread and return immediately.
        if (userPlugin == null) {
            Log.e("mixsdk", "isInited = 未接入渠道!");
            return false;
        } else {
            return userPlugin.isInited();
        }
    }

    // 是否登录
    public boolean isLogined() {
        if (userPlugin == null) {
            Log.e("mixsdk", "isLogined = 未接入渠道!");
            return false;
        } else {
            return userPlugin.isLogined();
        }
    }

    /**
     * 是否支持该方法
     *
     * @param method 枚举,SDK提供的方法
     * @return 是否支持
     */
    public boolean isSupportMethord(Method method) {

        if (userPlugin == null) {
            Log.e("mixsdk", "未接入渠道!");
            return false;
        } else {
            // submitExtraData is always reported as supported without asking the plugin, since
            // this class forwards it for every data type.
            if (method == Method.submitExtraData) return true;
            return userPlugin.isSupportMethord(method);
        }
    }

    /**
     * 登录
     */
    public void login() {
        if (userPlugin == null) {
            Log.e("mixsdk", "login = 未接入渠道!");
            return;
        } else {
            ProxySDK.getInstance().runOnMainThread(new Runnable() {

                @Override
                public void run() {
                    userPlugin.login();
                }
            });

        }
    }

    /**
     * 注销账号,如果需要切换账号,请使用{@link #switchLogin()}
     */
    public void logout() {
        if (userPlugin == null) {
            Log.e("mixsdk", "logout = 未接入渠道!");
            return;
        } else {

            ProxySDK.getInstance().runOnMainThread(new Runnable() {

                @Override
                public void run() {
                    userPlugin.logout();

                }
            });
        }
    }

    /**
     * 实名注册
     */
    public void realNameRegister() {
        if (userPlugin == null) {
            Log.e("mixsdk", "realNameRegister = 未接入渠道!");
            return;
        } else {

            ProxySDK.getInstance().runOnMainThread(new Runnable() {

                @Override
                public void run() {
                    userPlugin.realNameRegister();
                }
            });
        }
    }

    /**<pre>
     * 提交用户扩展数据,创建角色时另外上报角色信息
     * <pre/>
     * @param info 用户当前信息
     */
    public void submitExtraData(final UserExtraData info) {
        // The log line runs before the plugin check, so info must not be null even when no channel
        // is installed.
        Log.e("tag","===info = "+info.toString());
        if (userPlugin == null) {
            Log.e("mixsdk", "submitExtraData = 未接入渠道!");
        } else {
            // Only role creation triggers the server report. It reads the config fresh from
            // ProxyApplication rather than from BaseProxySDK's configData.
            if (info.getDataType() == UserExtraData.DataType.TYPE_CREATE_ROLE) {
                SDKConfigData sdkConfigData = ProxyApplication.getInstance().getSDKConfigData();
                String axe_appid = sdkConfigData.getString("axe_appid");

                // Same sorted-map request shape as BaseProxySDK: appid, the serialized fields as
                // str, and a sign made with axe_appkey.
                Map<String, String> paramMap = new TreeMap<String, String>(new ParamKeyComparator());
                String cid = sdkConfigData.getString("channelid");
                paramMap.put("roleid", info.getRoleId());
                paramMap.put("rolename", info.getRoleName());
                paramMap.put("rolelevel", String.valueOf(info.getRoleLevel()));
                // The openid comes from the plugin's current User, so this expects a user to be
                // logged in.
                paramMap.put("openid", getInstance().getUser().getOpen_id());
                paramMap.put("deviceid", MixUtil.getIMEIID(ProxySDK.getInstance().getContext()));
                paramMap.put("channelId", cid);

                Map<String, String> hashMap = new HashMap();
                hashMap.put("appid", axe_appid);
                hashMap.put("str", MixUtil.getStr(paramMap));
                hashMap.put("sign", MixUtil.getSign(paramMap, sdkConfigData.getString("axe_appkey")));
                // Built from RELEASE_HOST directly, so an overridden getHost does not affect this
                // request.
                String host = BaseProxySDK.RELEASE_HOST + "RoleInfo";
                HttpClient.request(host, hashMap, new HttpCallBack() {
                    @Override
                    public void callBack(int status, String result) throws Exception {
                        // The reply is only logged: 0 is read as the role already existing, 1 as
                        // submitted, and anything else as failure. No result reaches the game.
                        switch (status) {
                            case 0:
                                Log.e("tag","角色已存在");
                                break;
                            case 1:
                                Log.e("tag","提交成功");
                                break;
                            default:
                                Log.e("tag","提交失败");
                                break;
                        }
                    }
                });
            }
            // The plugin gets the data for every type, without waiting for the server reply.
            ProxySDK.getInstance().runOnMainThread(new Runnable() {

                @Override
                public void run() {
                    userPlugin.submitExtraData(info);

                }
            });
        }
    }

    /**
     * 切换账号
     */
    public void switchLogin() {
        if (userPlugin == null) {
            Log.e("mixsdk", "switchLogin = 未接入渠道!");
            return;
        } else {
            ProxySDK.getInstance().runOnMainThread(new Runnable() {

                @Override
                public void run() {
                    userPlugin.switchLogin();
                }
            });
        }
    }
}
