/*
 * Bridges the mix SDK layer to RhPlatform through a process-wide singleton. initSDK registers an
 * activity lifecycle callback with ProxySDK, and that callback's onCreate calls init. init
 * installs RhPlatform listeners for init, login, logout, account switch, pay and exit, then starts
 * platform init. Each listener turns a platform result into a numeric code passed to
 * ProxySDK.onCallBack, and some also update the inherited isInited and isLogined flags. Login and
 * logout are refused until init succeeds, and payment first obtains an order id before it builds
 * RhPlatform pay params.
 */
package com.lanlaria.mixsdk.rh;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.lanlaria.mixsdk.BaseProxySDK;
import com.lanlaria.mixsdk.ProxySDK;
import com.lanlaria.mixsdk.bean.PayParams;
import com.lanlaria.mixsdk.bean.UserExtraData;
import com.lanlaria.mixsdk.constant.MixUtil;
import com.lanlaria.mixsdk.listener.IActivityListener;
import com.rhsdk.RhToken;
import com.rhsdk.data.RoleInfo;
import com.rhsdk.platform.RhExitListener;
import com.rhsdk.platform.RhInitListener;
import com.rhsdk.platform.RhLoginListener;
import com.rhsdk.platform.RhLogoutListener;
import com.rhsdk.platform.RhPayListener;
import com.rhsdk.platform.RhPlatform;
import com.rhsdk.platform.RhSwitchAccountListener;

import org.json.JSONObject;

public class YueYouSDK extends BaseProxySDK{
    /**
     * Set once enterGame has been sent, so submitExtraData reports entering the game only once;
     * the lifecycle onCreate clears it again.
     */
    private boolean isEnterGame = false;
    private static YueYouSDK instance = null;
    /**
     * Monitor used by getInstance so that concurrent first calls create only one instance.
     */
    private static Object lock = new Object();

    /**
     * Lifecycle hooks that initSDK installs into ProxySDK; most forward unchanged to the matching
     * RhPlatform method, while back press and permission results are ignored.
     */
    private IActivityListener activityCallback = new IActivityListener() {
        @Override
        public void onCreate(Activity context) {
            // A new activity starts a fresh session, so the enter-game report is re-armed before
            // init re-registers the listeners and re-initialises the platform.
            isEnterGame = false;
            RhPlatform.getInstance().onCreate(context);
            init(context);
        }

        @Override
        public void onStart(Activity context) {
            RhPlatform.getInstance().onStart(context);
        }

        @Override
        public void onPause(Activity context) {
            RhPlatform.getInstance().onPause(context);
        }

        @Override
        public void onResume(Activity context) {
            RhPlatform.getInstance().onResume(context);
        }

        @Override
        public void onRestart(Activity context) {
            RhPlatform.getInstance().onRestart(context);
        }

        @Override
        public void onBackPressed(Activity context) {
        }

        @Override
        public void onNewIntent(Intent newIntent) {
            // This hook receives no activity, so the context held by ProxySDK is passed instead.
            RhPlatform.getInstance().onNewIntent(ProxySDK.getInstance().getContext(),newIntent);
        }

        @Override
        public void onStop(Activity context) {
            RhPlatform.getInstance().onStop(context);
        }

        @Override
        public void onDestroy(Activity context) {
            RhPlatform.getInstance().onDestroy(context);
        }

        @Override
        public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
            RhPlatform.getInstance().onActivityResult(context,requestCode,resultCode,data);
        }

        @Override
        public void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions, int[] grantResults) {

        }
    };

    private YueYouSDK(){
    }

    /**
     * Double-checked creation: the unsynchronised null test skips locking once the instance
     * exists, and the second test inside the lock stops two racing threads from each building one.
     */
    public static YueYouSDK getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new YueYouSDK();
                }
            }
        }
        return instance;
    }

    /**
     * Does not initialise RhPlatform itself; that happens in init, which the registered callback
     * runs from onCreate.
     */
    public void initSDK(Activity context) {
        initBaseSDK(context);
        ProxySDK.getInstance().setActivityCallback(activityCallback);
    }

    public void init(Activity context) {
        // Cleared first so login and logout return early until RhInitListener reports success,
        // including when init runs again on a later onCreate.
        isInited=false;
        // All listeners are set before the RhPlatform init call at the end, so results from init
        // and from later calls find their handler in place. Init success sets isInited and reports
        // 100; failure reports 101 and leaves isInited false.
        RhPlatform.getInstance().setInitListener(new RhInitListener() {
            @Override
            public void onSuccess() {
                isInited = true;
                ProxySDK.getInstance().onCallBack(100,"");
            }

            @Override
            public void onFailed(String msg) {
                ProxySDK.getInstance().onCallBack(101,"");
            }
        });

        // Logout success clears isLogined and reports 106; failure reports 107 without changing
        // state.
        RhPlatform.getInstance().setLogoutListener(new RhLogoutListener() {
            @Override
            public void onSuccess() {
                isLogined=false;
                ProxySDK.getInstance().onCallBack(106,"");
            }

            @Override
            public void onFailed(String msg) {
                ProxySDK.getInstance().onCallBack(107,"");
            }
        });

        RhPlatform.getInstance().setLoginListener(new RhLoginListener() {
            @Override
            public void onSuccess(RhToken data) {
                String token = data.getToken();
                long userId = data.getRhSdkUid();
                String userName = data.getUsername();

                // The platform login becomes a game user lookup keyed by one string of uid,
                // username and token joined with '|'; for example uid 42, name "a" and token "t"
                // give "42|a|t". Code 102 carries the resulting gameUser, and 105 reports that the
                // lookup failed.
                getGameUser(userId + "|" + userName + "|" + token, new OnAccountCallBack() {
                    @Override
                    public void onSuccess() {
                        ProxySDK.getInstance().onCallBack(102, gameUser);
                    }

                    @Override
                    public void onFailure() {
                        ProxySDK.getInstance().onCallBack(105, null);
                    }
                });
            }

            @Override
            public void onFailed(String content) {
                ProxySDK.getInstance().onCallBack(105,content);
            }

            @Override
            public void onCancel() {
                // Cancel reports 104, distinct from failure's 105, which carries the platform
                // message.
                ProxySDK.getInstance().onCallBack(104,"");
            }

        });
        // Switch cancel and failure both report 116, failure with the error text; success reports
        // 106, the same code as logout success, and leaves isLogined untouched.
        RhPlatform.getInstance().setSwitchAccountListener(new RhSwitchAccountListener() {
            @Override
            public void onCancel() {
                ProxySDK.getInstance().onCallBack(116, null);
            }

            @Override
            public void onSuccess(RhToken data) {
                ProxySDK.getInstance().onCallBack(106,null);
            }

            @Override
            public void onFailed(String error) {
                ProxySDK.getInstance().onCallBack(116, error);
            }
        });
        // Pay outcomes map to 120 for success, 121 for failure with the platform message, and 122
        // for cancel.
        RhPlatform.getInstance().setPayListener(new RhPayListener() {
            @Override
            public void onSuccess() {
                ProxySDK.getInstance().onCallBack(120,null);
            }
            @Override
            public void onFailed(String content) {
                ProxySDK.getInstance().onCallBack(121,content);
            }

            @Override
            public void onCancel() {
                ProxySDK.getInstance().onCallBack(122,null);
            }
        });
        // Exit success clears both flags and reports 111, the same code and state change as
        // confirming the fallback dialog in exit; failure reports 112.
        RhPlatform.getInstance().setExitListener(new RhExitListener() {
            @Override
            public void onSuccess() {
                isInited=false;
                isLogined=false;
                ProxySDK.getInstance().onCallBack(111,null);
            }

            @Override
            public void onFailed(String content) {
                ProxySDK.getInstance().onCallBack(112, content);
            }

        });
        RhPlatform.getInstance().init(context);
    }

    /**
     * Both guards return without any callback, so a call made before init succeeds, or while
     * offline, produces no result code.
     */
    public void login(Activity context) {
        if (!isInited) {
            return;
        }

        if(!MixUtil.isNetworkAvailable(context)){
            return;
        }

        RhPlatform.getInstance().login(context);
    }

    /**
     * Builds one RoleInfo from the extra data and sends it as create-role, level-up and/or
     * enter-game, depending on the data type and the isEnterGame flag.
     */
    public void submitExtraData(Activity context, UserExtraData userExtraData) {
        RoleInfo roleInfo = new RoleInfo();
        // The cast to int drops any fraction, so a floating balance such as 99.9 is sent as 99.
        roleInfo.setMoneyNum((int)userExtraData.getBalance());
        // Create and level-up times are both set to the current time in whole seconds, not to
        // stored values.
        roleInfo.setRoleCreateTime(System.currentTimeMillis()/1000L);
        roleInfo.setRoleLevelUpTime(System.currentTimeMillis()/1000L);
        roleInfo.setRoleID(userExtraData.getRoleId());
        roleInfo.setRoleName(userExtraData.getRoleName());
        roleInfo.setRoleLevel(String.valueOf(userExtraData.getRoleLevel()));
        roleInfo.setVip(String.valueOf(userExtraData.getVip()));
        roleInfo.setRoleGender(0);
        // The zone id must be a decimal integer string; otherwise parseInt throws
        // NumberFormatException and nothing is sent to the platform.
        roleInfo.setServerID(Integer.parseInt(userExtraData.getZoneId()));
        roleInfo.setServerName(userExtraData.getZoneName());

        // Other data types send neither event but can still trigger enterGame below.
        if (userExtraData.getDataType() == UserExtraData.DataType.TYPE_CREATE_ROLE) {
            RhPlatform.getInstance().createNewRole(context, roleInfo);
        } else if (userExtraData.getDataType() == UserExtraData.DataType.TYPE_ROLE_UPGRADE) {
            RhPlatform.getInstance().roleLevelUp(context, roleInfo);
        }

        String roleName = userExtraData.getRoleName();
        // enterGame is sent at most once per session, and only when both role id and role name are
        // non-empty; a call missing either leaves the flag false, so a later call can still send
        // it.
        if(!isEnterGame){
            if (!TextUtils.isEmpty(userExtraData.getRoleId()) && !TextUtils.isEmpty(roleName)) {
                RhPlatform.getInstance().enterGame(context, roleInfo);
                isEnterGame=true;
            }
        }

    }

    public void logout(Activity context) {
        if (!isInited) {
            return;
        }
        RhPlatform.getInstance().logout(context);
    }

    /**
     * When RhPlatform shows its own exit dialog, the outcome arrives through the exit listener;
     * otherwise a local confirmation dialog is shown.
     */
    public void exit(final Activity context) {
        if (RhPlatform.getInstance().hasExitGameDialog()) {
            //有退出dialog，直接调用就可以
            RhPlatform.getInstance().exit(context);
        } else {
            //没有退出dialog,自行处理
            new AlertDialog.Builder(context)
                    .setMessage("确定退出游戏吗?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming follows the exit listener's success path; the negative
                            // button has no listener, so cancelling only dismisses the dialog and
                            // sends no callback.
                            isInited=false;
                            isLogined=false;
                            ProxySDK.getInstance().onCallBack(111,null);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }
    }

    /**
     * Requests an order id first; the RhPlatform payment starts only from the order callback.
     */
    public void pay(final Activity context, final PayParams payParams) {
        getOrderId(context, payParams, new OnOrderCallBack() {
            @Override
            public void onOrderCallBack(String orderId, String content) {
                try {
                    // sdkPay is reached only if content parses as JSON with a "data" object; an
                    // exception from parsing or from the lookup is caught, so neither the payment
                    // nor a result code follows.
                    JSONObject contentObject = new JSONObject(content);
                    JSONObject dataObject = contentObject.optJSONObject("data");
                    JSONObject payObject = dataObject.optJSONObject("data");
                    sdkPay(context,payParams,orderId);
                } catch (Exception e) {
                }
            }
        });
    }

    private void sdkPay(final Activity context, PayParams payParams, String orderId) {
        com.rhsdk.PayParams params = new com.rhsdk.PayParams();
        // Price is treated as hundredths: multiplying by 1.0 forces floating-point division, so a
        // price of 648 gives 6.48.
        double amount = payParams.getPrice() * 1.0 / 100;
        params.setAmount(amount);
        // The float price is parsed from the double's decimal text; for example "6.48" gives
        // 6.48f.
        params.setPrice(Float.valueOf(String.valueOf(amount)));
        // Each order is a single unit, so amount and price hold the same value.
        params.setCount(1);
        params.setCoinNum(payParams.getBalance());
        params.setProductId(payParams.getProductId());
        params.setProductName(payParams.getProductName());
        params.setProductDesc(payParams.getProductDesc());
        params.setRoleId(payParams.getRoleId());
        params.setRoleLevel(payParams.getRoleLevel());
        params.setRoleName(payParams.getRoleName());
        params.setServerId(payParams.getServerId());
        params.setServerName(payParams.getServerName());
        params.setVip(String.valueOf(payParams.getVipLevel()));


        // The order id from getOrderId becomes the CP order id, which links the platform payment
        // to that order; extension is left empty.
        params.setCpOrderId(orderId);
        params.setExtension("");
        RhPlatform.getInstance().pay(context, params);
    }
}
