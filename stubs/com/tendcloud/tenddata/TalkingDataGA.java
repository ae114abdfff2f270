// Stand-in for the TalkingData game analytics SDK, which is not served: it only logs its start.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TalkingDataGA {
    public static void init(Context context, String appId, String channelId) {
        Log.i("TalkingDataGA", "init " + appId + " " + channelId);
    }
}
