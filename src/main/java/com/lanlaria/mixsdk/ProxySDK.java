/*
 * Central singleton that stores the game's Activity, its result callback, an optional activity
 * listener and the screen orientation. init saves the activity, initializes the user plugin and
 * then the pay plugin, and forwards onCreate to the listener. For that reason setActivityCallback
 * must come before init for the listener to see onCreate. Lifecycle methods forward only when a
 * listener is set, and onCallBack delivers results on the main thread.
 */
package com.lanlaria.mixsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.lanlaria.mixsdk.bean.ScreenOrientation;
import com.lanlaria.mixsdk.constant.MixUtil;
import com.lanlaria.mixsdk.listener.IActivityListener;
import com.lanlaria.mixsdk.listener.ICallBack;

public class ProxySDK {
	private static ProxySDK instance = null;
	/**
	 * Set by setCallBack; while it is null, onCallBack drops results.
	 */
	ICallBack callBack;
	private Activity activity = null;
	/**
	 * Landscape unless setOrientation is called.
	 */
	private ScreenOrientation orientation = ScreenOrientation.LANDSCAPE;
	private static Object lock = new Object();
	private IActivityListener activityListener;
	/**
	 * Bound to the main looper at construction, so work posted through it runs on the main thread
	 * whichever thread posts it.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	public static ProxySDK getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new ProxySDK();
				}
			}
		}
		return instance;
	}

	/**
	 * Reads the CHANNELID meta-data through the activity saved by init; a missing or empty value
	 * yields the default "10000".
	 */
	public String getChannleID() {
		String cId = MixUtil.getMetaData(activity, "CHANNELID");
		if (cId == null || cId.equals("")) {
			cId = "10000";
		}
		return cId;
	}

	public Activity getContext() {
		return activity;
	}

	public ScreenOrientation getOrientation() {
		return orientation;
	}

	public void init(Activity activity) {
		this.activity = activity;
		// 初始化用户登录注册组件
		ProxyUser.getInstance().initPlugin();
		// 初始化支付组件
		ProxyPay.getInstance().initPlugin();

		if (activityListener != null) {
			this.activityListener.onCreate(activity);
		}

	}

	/**
	 * This overload passes the activity saved by init instead of one supplied by the caller.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (activityListener != null) {
			activityListener.onActivityResult(activity, requestCode, resultCode,
					data);
		}
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		if (activityListener != null) {
			activityListener.onActivityResult(activity, requestCode, resultCode, data);
		}
	}

	public void onBackPressed(Activity activity) {
		if (activityListener != null) {
			activityListener.onBackPressed(activity);
		}
	}

	/**
	 * 结果回调
	 */
	public void onCallBack(int action, Object obj) {
		// Posting always defers delivery to a later main-thread turn, even when the caller is
		// already on the main thread.
		if (callBack != null) {
			runOnMainThread(new CallBackRunnable(this, action, obj));
		}
	}

	public void onDestroy(Activity activity) {
		if (activityListener != null) {
			activityListener.onDestroy(activity);
		}
	}

	public void onNewIntent(Intent intent) {
		if (activityListener != null) {
			activityListener.onNewIntent(intent);
		}
	}

	public void onPause(Activity activity) {
		if (activityListener != null) {
			activityListener.onPause(activity);
		}
	}

	public void onRequestPermissionsResult(Activity activity,
										   int requestCode, String[] permissions,
										   int[] grantResults) {
		if (activityListener != null) {
			activityListener.onRequestPermissionsResult(activity, requestCode,
					permissions, grantResults);
		}
	}

	public void onRestart(Activity activity) {
		if (activityListener != null) {
			activityListener.onRestart(activity);
		}
	}

	public void onResume(Activity activity) {
		if (activityListener != null) {
			activityListener.onResume(activity);
		}
	}

	public void onStart(Activity activity) {
		if (activityListener != null) {
			activityListener.onStart(activity);
		}
	}

	public void onStop(Activity activity) {
		if (activityListener != null) {
			activityListener.onStop(activity);
		}
	}

	/**
	 * Work is queued, not run inline, so the caller returns before the action executes.
	 */
	public void runOnMainThread(Runnable action) {
		if (handler != null)
			this.handler.post(action);
		else if (this.activity != null)
			this.activity.runOnUiThread(action);
	}

	public void setActivityCallback(IActivityListener activityListener) {
		this.activityListener = activityListener;
	}

	public void setCallBack(ICallBack callBack) {
		this.callBack = callBack;
	}

	public void setOrientation(ScreenOrientation orienation) {
		this.orientation = orienation;
	}
}
