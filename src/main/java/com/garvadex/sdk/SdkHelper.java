/*
 * Connects the Cocos2d-x Lua game to the proxy SDK in both directions. Calls from the game, such
 * as login, logout, exit, role reports and pay, are forwarded to ProxyUser, ProxyPay or ProxySDK,
 * with role and order data arriving as JSON strings. SDK results come back through one ICallBack
 * that turns numeric result codes into named Lua events via ReflectionHelper.callLua. onCreate
 * must store the activity first, since onInitSDK and most lifecycle forwards pass that shared
 * static field to the SDK.
 */
package com.garvadex.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.lanlaria.mixsdk.ProxyPay;
import com.lanlaria.mixsdk.ProxySDK;
import com.lanlaria.mixsdk.ProxyUser;
import com.lanlaria.mixsdk.bean.PayParams;
import com.lanlaria.mixsdk.bean.User;
import com.lanlaria.mixsdk.bean.UserExtraData;
import com.lanlaria.mixsdk.listener.ICallBack;
import com.garvadex.ReflectionHelper;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lua.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkHelper {

    /**
     * Shared by onInitSDK, onActivityResult and the lifecycle forwards; it stays null until
     * onCreate runs, and any of those called earlier hand null to the SDK.
     */
    public static AppActivity appActivity = null;

    public static void onCreate(AppActivity activity) {
        appActivity = activity;
    }

    public static String Tag = "SdkHelper";

    public static void onInitSDK() {
        // Every SDK result arrives here: each listed code sends one Lua event, some codes share an
        // event, and codes not listed fall to default and are ignored. Init results 100 and 101
        // are only logged.
        ICallBack iCallBack = new ICallBack() {
            @Override
            public void onCallBack(int resultCode, Object obj) {
                Log.e("sdk", "onCallBack,code = " + resultCode + ", msg=" + obj);
                switch (resultCode) {
                    case 100:
                        Log.e("sdk","初始化SDK成功回调");
                        break;
                    case 101:
                        Log.e("sdk","初始化SDK失败回调");
                        break;
                    case 102:
                        Log.e("sdk","登录成功回调");
                        // Code 102 carries a User; its five values reach Lua in the order open id,
                        // token, channel id, user id, user name, which the Lua handler must match.
                        User gameUser = (User) obj;
                        Log.e("==>成功用户信息==",gameUser.toString());
                        ReflectionHelper.callLua("sdk_login_ok",gameUser.getOpen_id(),gameUser.getToken(),gameUser.getChannelId(),gameUser.getUserId(),gameUser.getUserName());
                        break;
                    case 103:
                        Log.e("sdk","登录超时回调");
                        // Timeout here and failure in code 105 send the same event, so Lua cannot
                        // tell them apart.
                        ReflectionHelper.callLua("sdk_login_failed");
                        break;
                    case 104:
                        Log.e("sdk","登录取消回调");
                        ReflectionHelper.callLua("sdk_login_cancel");
                        break;
                    case 105:
                        Log.e("sdk","登录失败回调");
                        ReflectionHelper.callLua("sdk_login_failed");
                        break;
                    case 106:
                        Log.e("sdk","登出成功回调");
                        ReflectionHelper.callLua("sdk_logout");
                        break;
                    case 107:
                        Log.e("sdk","登出失败回调");
                        ReflectionHelper.callLua("sdk_logout_failed");
                        break;
                    case 115:
                        // 重新登录：没有用户时视为登出
                        if(obj == null) {
                            ReflectionHelper.callLua("sdk_logout");
                            break;
                        }
                        // If obj is not a User or a getter throws, the catch reports a logout
                        // rather than letting the exception leave the callback, so Lua still ends
                        // in a known state.
                        try {
                            User gameUser2 = (User) obj;
                            ReflectionHelper.callLua("sdk_login_ok",gameUser2.getOpen_id(),gameUser2.getToken(),gameUser2.getChannelId(),gameUser2.getUserId(),gameUser2.getUserName());
                        }catch (Throwable e) {
                            ReflectionHelper.callLua("sdk_logout");
                        }
                        break;
                    // Pay codes 120 to 122 each map to their own event; pay itself sends nothing
                    // to Lua when its order JSON fails to parse.
                    case 120:
                        Log.e("sdk","支付成功回调");
                        ReflectionHelper.callLua("sdk_pay_ok");
                        break;
                    case 121:
                        Log.e("sdk","支付失败回调");
                        ReflectionHelper.callLua("sdk_pay_failed");
                        break;
                    case 122:
                        Log.e("sdk","支付取消");
                        ReflectionHelper.callLua("sdk_pay_cancel");
                        break;
                    case 111:
                        Log.e("sdk","退出游戏回调");
                        ReflectionHelper.callLua("sdk_self_exit");
                        break;
                    default:
                        break;
                }
            }
        };
        // The callback is set before init so that the init result codes can reach it.
        ProxySDK.getInstance().setCallBack(iCallBack);
        ProxySDK.getInstance().init(appActivity);
    }

    public static void login() {
        ProxyUser.getInstance().login();
    }

    public static void logout() {
        // When the channel has no logout, Lua is told sdk_logout at once, so the game's logout
        // flow runs the same either way.
        if (ProxyUser.getInstance().isSupportMethord(ProxyUser.Method.logout)) {
            ProxyUser.getInstance().logout();
        } else {
            ReflectionHelper.callLua("sdk_logout");
        }
    }
    // 切换账号
    public void onSwitchAccount(View view) {
        // Unlike logout, there is no fallback: when switch login is unsupported the call does
        // nothing and Lua gets no event.
        if (ProxyUser.getInstance().isSupportMethord(ProxyUser.Method.switchLogin)) {
            ProxyUser.getInstance().switchLogin();
        }
    }
    // 获取渠道id
    public static String getChannelType() {
        return ProxySDK.getInstance().getChannleID();
    }

    // 实名注册
    public static void realNameRegister() {
        // Also a silent no-op when the channel does not support real-name registration.
        if (ProxyUser.getInstance().isSupportMethord(ProxyUser.Method.realNameRegister)) {
            ProxyUser.getInstance().realNameRegister();
        }
    }
    // 是否初始化
    public static boolean isInited() {
        return ProxyUser.getInstance().isInited();
    }

    // 是否已登录
    public static boolean isLogined() {
        return ProxyUser.getInstance().isLogined();
    }

    // 获取登录用户
    public static User getUser() {
        return ProxyUser.getInstance().getUser();
    }

    // 退出接口
    public static void exit() {
        // A channel that supports exit handles it itself; otherwise a local confirm dialog is
        // shown.
        if (ProxyUser.getInstance().isSupportMethord(ProxyUser.Method.exit)) {
            ProxyUser.getInstance().exit();
        } else {
            // The dialog is built on the Cocos2d-x context cast to Activity, not on appActivity;
            // AlertDialog needs an Activity context to show.
            new AlertDialog.Builder((Activity) Cocos2dxActivity.getContext())
                    .setTitle("退出")
                    .setMessage("确定退出吗？")
                    .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // System.exit ends the process directly, so activity onStop and
                            // onDestroy, and the forwards below, do not run.
                            System.exit(0);
                        }
                    })
                    .setNegativeButton("再玩会", null)
                    .show();
        }
    }
    /**
     * Parses info as a JSON object and checks isCreate, then isEntryTown, then isLvUp; the first
     * true flag picks the data type, so create wins over entry and entry over level-up, and when
     * all are false nothing is sent. A flag key missing before a true one, or any missing field,
     * throws JSONException, which is only printed, so no data reaches the SDK. Example: isCreate
     * false, isEntryTown true sends TYPE_ENTER_GAME.
     */
    public static void setGameRoleInfo(String info, boolean isLevelUp) {
        try {
            JSONObject jsonObjectInfo = new JSONObject(info);
            if(jsonObjectInfo.getBoolean("isCreate")){
                //创建角色
                UserExtraData data = new UserExtraData();
                data.setDataType(UserExtraData.DataType.TYPE_CREATE_ROLE);
                data.setRoleId(jsonObjectInfo.getString("gameRoleID"));
                data.setRoleName(jsonObjectInfo.getString("gameRoleName"));
                // getLong also takes numeric strings, so gameRoleLevel "12" and 12 give the same
                // value.
                data.setRoleLevel(jsonObjectInfo.getLong("gameRoleLevel"));
                data.setZoneId(jsonObjectInfo.getString("serverID"));
                data.setZoneName(jsonObjectInfo.getString("serverName"));
                data.setBalance(jsonObjectInfo.getLong("gameRoleBalance"));
                data.setPartyName(jsonObjectInfo.getString("partyName"));
                // vipLevelStr is read with getInt, so a numeric string such as "3" works but a
                // non-numeric one aborts the whole report.
                data.setVip(jsonObjectInfo.getInt("vipLevelStr"));
                data.setRoleCreateTime(jsonObjectInfo.getLong("roleCreateTime"));
                ProxyUser.getInstance().submitExtraData(data);
            }else if(jsonObjectInfo.getBoolean("isEntryTown")){
                //进入游戏
                UserExtraData data = new UserExtraData();
                data.setDataType(UserExtraData.DataType.TYPE_ENTER_GAME);
                data.setRoleId(jsonObjectInfo.getString("gameRoleID"));
                data.setRoleName(jsonObjectInfo.getString("gameRoleName"));
                data.setRoleLevel(jsonObjectInfo.getLong("gameRoleLevel"));
                data.setZoneId(jsonObjectInfo.getString("serverID"));
                data.setZoneName(jsonObjectInfo.getString("serverName"));
                data.setBalance(jsonObjectInfo.getLong("gameRoleBalance"));
                data.setPartyName(jsonObjectInfo.getString("partyName"));
                data.setVip(jsonObjectInfo.getInt("vipLevelStr"));
                data.setRoleCreateTime(jsonObjectInfo.getLong("roleCreateTime"));
                ProxyUser.getInstance().submitExtraData(data);
            }else if(jsonObjectInfo.getBoolean("isLvUp")){
                //升级
                UserExtraData data = new UserExtraData();
                data.setDataType(UserExtraData.DataType.TYPE_ROLE_UPGRADE);
                data.setRoleId(jsonObjectInfo.getString("gameRoleID"));
                data.setRoleName(jsonObjectInfo.getString("gameRoleName"));
                data.setRoleLevel(jsonObjectInfo.getLong("gameRoleLevel"));
                data.setZoneId(jsonObjectInfo.getString("serverID"));
                data.setZoneName(jsonObjectInfo.getString("serverName"));
                data.setBalance(jsonObjectInfo.getLong("gameRoleBalance"));
                data.setPartyName(jsonObjectInfo.getString("partyName"));
                data.setVip(jsonObjectInfo.getInt("vipLevelStr"));
                data.setRoleCreateTime(jsonObjectInfo.getLong("roleCreateTime"));
                ProxyUser.getInstance().submitExtraData(data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every key is read with a getter that throws when missing, so one absent field stops the
     * payment before ProxyPay is called; the exception is only printed and Lua gets no pay event.
     */
    public static void pay(String order) {
        try {
            PayParams params;
            JSONObject jsonObjectOrder = new JSONObject(order);
            params = new PayParams();
            params.setCoinNum(jsonObjectOrder.getInt("basicYuanbao"));
            params.setExtension(jsonObjectOrder.getString("Ext"));//自定义数据串
            // getInt truncates a fractional amount2, so 6.9 becomes price 6.
            params.setPrice(jsonObjectOrder.getInt("amount2"));//金额
            // goodsName fills the product description, product name and coin name alike.
            params.setProductDesc(jsonObjectOrder.getString("goodsName"));
            params.setProductId(jsonObjectOrder.getString("goodsIDStr"));
            params.setProductName(jsonObjectOrder.getString("goodsName"));
            params.setRoleId(jsonObjectOrder.getString("gameRoleID"));
            params.setRoleName(jsonObjectOrder.getString("gameRoleName"));
            params.setBalance(jsonObjectOrder.getInt("gameRoleBalance"));
            params.setCoinName(jsonObjectOrder.getString("goodsName"));
            params.setPartyName(jsonObjectOrder.getString("partyName"));
            params.setVipLevel(jsonObjectOrder.getInt("vipLevel"));
            params.setRoleLevel(jsonObjectOrder.getInt("gameRoleLevel"));
            // Server ID comes from serverIDStr here, while role reports read serverID.
            params.setServerId(jsonObjectOrder.getString("serverIDStr"));
            params.setServerName(jsonObjectOrder.getString("serverName"));
            params.setUid(jsonObjectOrder.getString("sdkUserId"));
            // Cid takes the same gameRoleID value as the role ID.
            params.setCid(jsonObjectOrder.getString("gameRoleID"));

            ProxyPay.getInstance().pay(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each lifecycle forward must be called from the matching AppActivity callback and passes the
     * activity stored by onCreate.
     */
    public static void onStart() {
        ProxySDK.getInstance().onStart(appActivity);
    }

    public static void onRestart() {
        ProxySDK.getInstance().onRestart(appActivity);
    }

    public static void onPause() {
        ProxySDK.getInstance().onPause(appActivity);
    }

    public void onBackPressed() {
        ProxySDK.getInstance().onBackPressed(appActivity);
    }

    public static void onResume() {
        ProxySDK.getInstance().onResume(appActivity);
    }

    public static void onStop() {
        ProxySDK.getInstance().onStop(appActivity);
    }

    public static void onDestroy() {
        ProxySDK.getInstance().onDestroy(appActivity);
    }

    public static void onNewIntent(Intent intent) {
        // Only the intent is forwarded; no activity goes with it.
        ProxySDK.getInstance().onNewIntent(intent);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent intent) {
        ProxySDK.getInstance().onActivityResult(appActivity, requestCode, resultCode, intent);
    }

    /**
     * Permission results are forwarded with the stored activity, as with the other lifecycle
     * calls.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ProxySDK.getInstance().onRequestPermissionsResult(appActivity, requestCode, permissions, grantResults);
    }
}
