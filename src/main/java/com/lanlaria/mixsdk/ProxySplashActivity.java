/*
 * Abstract launch activity that shows the sdk_splash layout and lets an optional "isplash" plugin
 * take it over. If the plugin supplies a custom layout, or handles the "iv" ImageView and returns
 * true, onSplashStop runs three seconds later through SplashStopTask. Otherwise onSplashStop runs
 * at once from onCreate.
 */
package com.lanlaria.mixsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.lanlaria.mixsdk.constant.PluginManager;
import com.lanlaria.mixsdk.constant.ResourceUtil;
import com.lanlaria.mixsdk.listener.ISplash;

public abstract class ProxySplashActivity extends Activity{
	
    /**
     * Created when the activity is constructed, on the main thread, so the delayed stop runs
     * there.
     */
    private Handler handler = new Handler();

    private ISplash splashListener;

    public abstract void onSplashStop();

    private void scheduleSplashStop() {
        handler.postDelayed(new SplashStopTask(this), 3000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        splashListener=(ISplash) PluginManager.getInstance().getPlugin("isplash");
    	int res=ResourceUtil.getLayoutId(this, "sdk_splash");
    	if(splashListener!=null){
    		// The plugin's create hook runs before any layout is set.
    		splashListener.onSplashCreate(this);
    	}
    	setContentView(res);
    	if(splashListener!=null){
    		if(splashListener.isCusstomLayout()){
    			String layoutName=splashListener.cusstomLayoutName(this);
    			// An empty custom layout name falls through to the immediate onSplashStop.
    			if(!TextUtils.isEmpty(layoutName)){
    				int layout=ResourceUtil.getLayoutId(this, layoutName);
    				setContentView(layout);
    				splashListener.onSetValue(this);
        			scheduleSplashStop();
        			return;
    			}
    		}else{
    			ImageView imageView=findViewById(ResourceUtil.getId(this, "iv"));
    			// A false return skips the delay and stops the splash at once.
    			if(splashListener.onSplash(this,imageView)){
    				scheduleSplashStop();
        			return;
    			}
    		}
    	}
        onSplashStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("tag", "===ProxySplashActivity==onResume==");
        if(splashListener!=null)
        	splashListener.onSplashResume(this);
    }


    @Override
	protected void onStart() {
		super.onStart();
        Log.e("tag", "===ProxySplashActivity==onStart==");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.e("tag", "===ProxySplashActivity==onStop==");
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the pending SplashStopTask so onSplashStop never fires after the activity is
		// destroyed.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
    	if(splashListener!=null)
    		splashListener.onSplashNewIntent(intent);
	}
}
