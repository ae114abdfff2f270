/*
 * Robolectric tests that start the app in the framework's order and check what each stage leaves
 * behind. They cover the application's plugin, analytics and crash-report setup, the instance
 * being set from attach, and the splash handing over to the game activity. Log output, read
 * through TestGame.log, shows calls that leave no other trace.
 */
package com.garvadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.lanlaria.mixsdk.ProxyApplication;
import com.lanlaria.mixsdk.constant.PluginManager;
import com.lanlaria.mixsdk.rh.YueYouPay;
import com.lanlaria.mtsj.R;
import com.lanlaria.mtsj.SplashActivity;
import com.tencent.bugly.crashreport.CrashReport;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.List;

/** The app as Android starts it: the application, then the launcher, then the game. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * The running application must be a BaseApplication; ipay must build a YueYouPay from the
     * plugin file while isplash stays absent, and the analytics init must be logged exactly once
     * with the configured id and the package name.
     */
    @Test
    public void applicationReadsPluginConfigAndStartsAnalyticsAndCrashReport() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        assertSame(RuntimeEnvironment.getApplication(), ProxyApplication.getInstance());
        assertTrue(PluginManager.getInstance().getPlugin("ipay") instanceof YueYouPay);
        assertNull(PluginManager.getInstance().getPlugin("isplash"));
        assertEquals(List.of("init YOUR_TALKINGDATA_APP_ID com.lanlaria.mtsj"), TestGame.log("TalkingDataGA"));
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID());
    }

    /**
     * Calls the hidden Application.attach by reflection, as the framework does, to show that the
     * instance and the SDK config are ready before onCreate.
     */
    @Test
    public void instanceIsTheApplicationFromAttachOnBeforeOnCreate() {
        BaseApplication app = new BaseApplication();
        ReflectionHelpers.callInstanceMethod(Application.class, app, "attach",
                ClassParameter.from(Context.class, RuntimeEnvironment.getApplication().getBaseContext()));
        assertSame(app, ProxyApplication.getInstance());
        assertNotNull(ProxyApplication.getInstance().getSDKConfigData());
    }

    /**
     * setup() runs the splash through onResume, which already finishes it and records the start of
     * AppActivity. That intent then launches the game, and idling the main looper lets a callback
     * with code 100 reach the sdk log.
     */
    @Test
    public void splashOpensTheGameWhichInitialisesTheSdk() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(splash.findViewById(R.id.ll_background));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());

        Robolectric.buildActivity(AppActivity.class, next).setup();
        TestGame.idle();
        assertTrue(TestGame.log("sdk").contains("onCallBack,code = 100, msg="));
    }
}
