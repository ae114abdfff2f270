// Stand-in for the channel's sign-in and billing SDK (com.rhsdk), which is not rebuilt here.
// It shows no channel UI: each call is logged under the tag RhPlatform and answered at once.
// Sign-in answers with the account set by setAccount (cancel when none is set); billing answers
// unpaid unless a test's own call to setPaid(true) says otherwise.
package com.rhsdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.rhsdk.PayParams;
import com.rhsdk.RhToken;
import com.rhsdk.data.RoleInfo;

public class RhPlatform {
    private static final String TAG = "RhPlatform";
    private static RhPlatform instance;

    private RhInitListener initListener;
    private RhLogoutListener logoutListener;
    private RhLoginListener loginListener;
    private RhSwitchAccountListener switchAccountListener;
    private RhPayListener payListener;
    private RhExitListener exitListener;
    private RhToken account;
    private boolean paid = false;

    public static synchronized RhPlatform getInstance() {
        if (instance == null) {
            instance = new RhPlatform();
        }
        return instance;
    }

    /** The account the user signs in with in the channel's login UI; null: the user cancels. */
    public void setAccount(RhToken account) {
        this.account = account;
    }

    /** Whether the user completes the channel's payment; false unless a test sets it. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    /** The user switches to the set account in the channel's own UI. */
    public void switchAccount() {
        Log.i(TAG, "switchAccount");
        if (account == null) {
            switchAccountListener.onCancel();
        } else {
            switchAccountListener.onSuccess(account);
        }
    }

    public void setInitListener(RhInitListener listener) { initListener = listener; }
    public void setLogoutListener(RhLogoutListener listener) { logoutListener = listener; }
    public void setLoginListener(RhLoginListener listener) { loginListener = listener; }
    public void setSwitchAccountListener(RhSwitchAccountListener listener) { switchAccountListener = listener; }
    public void setPayListener(RhPayListener listener) { payListener = listener; }
    public void setExitListener(RhExitListener listener) { exitListener = listener; }

    public void init(Activity activity) {
        Log.i(TAG, "init");
        initListener.onSuccess();
    }

    public void login(Activity activity) {
        Log.i(TAG, "login");
        if (account == null) {
            loginListener.onCancel();
        } else {
            loginListener.onSuccess(account);
        }
    }

    public void logout(Activity activity) {
        Log.i(TAG, "logout");
        logoutListener.onSuccess();
    }

    public boolean hasExitGameDialog() {
        return false;
    }

    public void exit(Activity activity) {
        Log.i(TAG, "exit");
        exitListener.onSuccess();
    }

    public void pay(Activity activity, PayParams params) {
        Log.i(TAG, "pay " + params);
        if (paid) {
            payListener.onSuccess();
        } else {
            payListener.onFailed("unpaid");
        }
    }

    public void createNewRole(Activity activity, RoleInfo roleInfo) { Log.i(TAG, "createNewRole " + roleInfo); }
    public void roleLevelUp(Activity activity, RoleInfo roleInfo) { Log.i(TAG, "roleLevelUp " + roleInfo); }
    public void enterGame(Activity activity, RoleInfo roleInfo) { Log.i(TAG, "enterGame " + roleInfo); }

    public void onCreate(Activity activity) { Log.i(TAG, "onCreate"); }
    public void onStart(Activity activity) { Log.i(TAG, "onStart"); }
    public void onPause(Activity activity) { Log.i(TAG, "onPause"); }
    public void onResume(Activity activity) { Log.i(TAG, "onResume"); }
    public void onRestart(Activity activity) { Log.i(TAG, "onRestart"); }
    public void onNewIntent(Activity activity, Intent intent) { Log.i(TAG, "onNewIntent"); }
    public void onStop(Activity activity) { Log.i(TAG, "onStop"); }
    public void onDestroy(Activity activity) { Log.i(TAG, "onDestroy"); }
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }
}
