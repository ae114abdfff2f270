/*
 * Base for channel adapters: keeps the login state, the synced User, the loaded config and a
 * loading dialog, and talks to the platform server. initBaseSDK must run first, because it loads
 * configData, which both requests read, and it creates the dialog. getGameUser trades a channel
 * token for a User at the Login endpoint and sets isLogined; getOrderId runs only once that flag
 * is true and asks OrderThird for an order number. Each request sends "appid", its sorted fields
 * serialized as "str", and a "sign" made with axe_appkey, and it closes the dialog when the reply
 * arrives.
 */
package com.lanlaria.mixsdk;

import android.app.Activity;
import android.util.Log;

import com.lanlaria.mixsdk.util.ParamKeyComparator;
import com.lanlaria.mixsdk.http.HttpCallBack;
import com.lanlaria.mixsdk.http.HttpClient;
import com.lanlaria.mixsdk.bean.PayParams;
import com.lanlaria.mixsdk.bean.SDKConfigData;
import com.lanlaria.mixsdk.bean.User;
import com.lanlaria.mixsdk.constant.MixUtil;
import com.lanlaria.mixsdk.view.LoadingDialog;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * <p/>
 * 提供SDK的一些基本操作,例如初始化,发送http请求等功能,
 * 渠道SDK继承此类后,应在初始化时主线程初始化后调用初始化此类
 *
 * @See {@link #initBaseSDK}
 */
public class BaseProxySDK {

    /**已登录标识**/
    public boolean isLogined = false;
    /**已初始化标识**/
    public boolean isInited = false;
    /**
     * Filled from the Login reply by getGameUser. A reply that cannot be parsed sets it back to
     * null, while a failed request leaves the previous value in place.
     */
    public User gameUser = null;
    /**
     * Starts true so Log prints before initBaseSDK replaces it with the config's isDebug value.
     */
    public boolean isDebug = true;
    protected static Object lock = new Object();

    /**
     * Null until initBaseSDK runs, and stays null if ProxyApplication finds no config.
     */
    public SDKConfigData configData;
    /**
     * Created only in initBaseSDK; until then showLoading and hideLoading do nothing.
     */
    private LoadingDialog loadingDialog;
    /**发布环境的接口接口**/
    public static final String RELEASE_HOST = "https://sdk.platform.example/v1/Juhe/";

    protected void Log(String msg){
        if(isDebug)
            Log.e("sdk",msg);
    }

    /**
     * Shows the dialog and posts the channel token as "ext", plus channel and device fields, to
     * getHost() + "Login". For each reply it reports exactly one of onSuccess or onFailure through
     * callBack.
     */
    protected void getGameUser(String token, final OnAccountCallBack callBack){
        showLoading("同步中...");
        String axe_appid = configData.getString("axe_appid");

        // TreeMap iteration follows ParamKeyComparator, so getStr and getSign see the fields in
        // the same fixed order.
        Map<String, String> paramMap = new TreeMap<String, String>(new ParamKeyComparator());
        String cid = configData.getString("channelid");
        paramMap.put("channelId", cid);
        paramMap.put("ext", token);
        paramMap.put("channel", ProxySDK.getInstance().getChannleID());
        paramMap.put("info", MixUtil.getDeviceInfo(ProxySDK.getInstance().getContext(), cid));

        Map<String, String> hashMap = new HashMap();
        hashMap.put("appid", axe_appid);
        hashMap.put("str", MixUtil.getStr(paramMap));
        // The sign is computed over the same sorted map with axe_appkey; the key itself is not put
        // in the request.
        hashMap.put("sign", MixUtil.getSign(paramMap, configData.getString("axe_appkey")));
        Log("获取账号信息参数： " + hashMap.toString());
        String host = getHost() + "Login";
        HttpClient.request(host, hashMap, new HttpCallBack() {
            @Override
            public void callBack(int status, String result) throws Exception {
                hideLoading();
                // Status 0 is the only success path, and even then a null parse result counts as
                // failure and clears isLogined. A non-zero status calls onFailure but leaves
                // isLogined and gameUser as they were.
                if (status == 0) {
                    gameUser = MixUtil.parseUser(result);
                    if(gameUser==null){
                        isLogined = false;
                        if(callBack != null){
                            callBack.onFailure();
                        }
                        return;
                    }
                    isLogined = true;
                    Log("用户信息 = "+ gameUser.toString());
                    if(callBack != null){
                        callBack.onSuccess();
                    }
                }else{
                    if(callBack != null){
                        callBack.onFailure();
                    }
                }
            }
        });
    }

    /**
     * Subclasses can override this to retarget both requests. The endpoint name is appended, so
     * the default gives RELEASE_HOST + "Login" or RELEASE_HOST + "OrderThird".
     */
    protected String getHost(){
        return RELEASE_HOST;
    }


    /**
     * 获取订单号
     */
    protected void getOrderId(Activity activity, PayParams payParams, final OnOrderCallBack callBack) {
        // Both guards report action 121 through ProxySDK.onCallBack and return before showLoading,
        // so no dialog is left open.
        if (!isLogined) {
            ProxySDK.getInstance().onCallBack(121,"====未登录账号===!");
            return;
        }
        if (!MixUtil.isNetworkAvailable(activity)) {
            ProxySDK.getInstance().onCallBack(121,"====网络异常===!");
            return;
        }else {
            showLoading("获取订单中...");
        }
        Map<String, String> paramMap = new TreeMap<String, String>(new ParamKeyComparator());

        paramMap.put("sid", payParams.getServerId());
        paramMap.put("uid", payParams.getUid());
        paramMap.put("productId", payParams.getProductId());
        paramMap.put("productName", payParams.getProductName());
        paramMap.put("productDesc", payParams.getProductDesc());
        String cid = configData.getString("channelid");
        paramMap.put("channelId", cid);
        paramMap.put("channel", ProxySDK.getInstance().getChannleID());
        paramMap.put("level",  String.valueOf(payParams.getRoleLevel()));
        paramMap.put("roleId",  payParams.getRoleId());
        paramMap.put("roleName",  payParams.getRoleName());
        paramMap.put("money", String.valueOf(payParams.getPrice()));
        paramMap.put("ext", payParams.getExtension());
        // Relies on gameUser having been filled by a successful getGameUser.
        paramMap.put("third_uid", gameUser.getUserId());
        String str = MixUtil.getStr(paramMap);
        String axe_appid = configData.getString("axe_appid");

        Map<String, String> hashMap = new HashMap();//参数
        hashMap.put("appid", axe_appid);
        hashMap.put("str", str);
        hashMap.put("sign", MixUtil.getSign(paramMap, configData.getString("axe_appkey")));
        Log("获取订单参数： " + hashMap.toString());
        String host = getHost() + "OrderThird";
        HttpClient.request(host, hashMap, new HttpCallBack() {
            @Override
            public void callBack(int status, String result) throws Exception {
                hideLoading();
                // The order number is read from data.orderSn. A missing data object or field
                // throws inside the try and is reported as 121 with a null payload, while a
                // non-zero status reports 121 with the raw reply.
                if (status == 0) {
                    try {
                        JSONObject data = new JSONObject(result).optJSONObject("data");
                        String orderSn = data.getString("orderSn");
                        if(callBack!=null){
                            callBack.onOrderCallBack(orderSn, result);
                        }
                    } catch (Exception e) {
                        ProxySDK.getInstance().onCallBack(121,null);
                    }
                } else {
                    ProxySDK.getInstance().onCallBack(121,result);
                }
            }
        });
    }

    public User getUser(){
        return gameUser;
    }

    public interface OnOrderCallBack {
        public void onOrderCallBack(String orderId, String json);
    }

    public interface OnAccountCallBack{
        public void onSuccess();
        public void onFailure();
    }

    /**
     * An already visible dialog only gets its text changed, so back-to-back calls never open a
     * second one.
     */
    protected void showLoading(String tips) {
		if (loadingDialog != null) {
			loadingDialog.setMessage(tips);
			if (!loadingDialog.isShowing()) {
				loadingDialog.showWithTimeout();
			}
		}
	}

    protected void hideLoading() {
		if (loadingDialog != null) {
			if (loadingDialog.isShowing())
				loadingDialog.dismiss();
		}
	}
    /**
     *
     * 所有渠道SDK的初始化操作之前最好调用此方法进行初始化,以配置好SDK的基本配置
     * @See {@link BaseProxySDK#isDebug}
     * @See {@link BaseProxySDK#configData}
     * @param activity 初始化所需上下文
     */
    protected void initBaseSDK(Activity activity){
        // Config is read through the ProxyApplication singleton. On null the method returns early,
        // leaving isDebug true and loadingDialog null.
        this.configData = ProxyApplication.getInstance().getSDKConfigData();
        if(this.configData == null){
            Log("获取config配置文件失败");
            return;
        }
        this.isDebug = this.configData.getBoolean("isDebug");
        Log("===是否测试平台==="+ this.isDebug);
        Log("配置信息:"+this.configData.toString());
        this.loadingDialog = new LoadingDialog(activity);
    }

    public boolean isInited() {
        return isInited;
    }

    public boolean isLogined() {
        return isLogined;
    }

}
