/*
 * Sets up the app process: after ProxyApplication's own onCreate runs, it starts the TalkingDataGA
 * tracker and CrashReport crash collection with their app IDs.
 */
package com.garvadex;

import com.lanlaria.mixsdk.ProxyApplication;
import com.tencent.bugly.crashreport.CrashReport;
import com.tendcloud.tenddata.TalkingDataGA;

public class BaseApplication extends ProxyApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        //添加错误收集
        TalkingDataGA.init(this,"YOUR_TALKINGDATA_APP_ID",this.getPackageName());
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);

    }
}
