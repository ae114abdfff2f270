/*
 * Helpers shared by the tests. start builds AppActivity after pointing HTTPS at the local platform
 * server; login drives a channel login and waits for the Lua call; the await methods run the main
 * looper until a log line appears. HttpClient posts its answers to the main looper, so tests must
 * idle it to see any answer.
 */
package com.garvadex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.rhsdk.RhToken;
import com.rhsdk.platform.RhPlatform;

import example.platform.PlatformServer;

import org.cocos2dx.lua.AppActivity;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

/** Starts the game as Android would, and reads what reached Lua and the channel SDK. */
public final class TestGame {
    /**
     * Stays 0 until the server starts; later start calls reuse the running server.
     */
    private static int proxyPort;

    /** The platform server's stand-in, reached through the JVM's HTTPS proxy setting; then AppActivity. */
    public static ActivityController<AppActivity> start() throws Exception {
        if (proxyPort == 0) {
            proxyPort = PlatformServer.start();
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(proxyPort));
            // Every default HttpsURLConnection in the JVM then uses the server's TLS context.
            HttpsURLConnection.setDefaultSSLSocketFactory(PlatformServer.tls.getSocketFactory());
        }
        // Clears the account and the paid flag so each test starts with no login and no purchase.
        RhPlatform.getInstance().setAccount(null);
        RhPlatform.getInstance().setPaid(false);
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
        idle();
        return game;
    }

    public static void login(String name) throws Exception {
        RhPlatform.getInstance().setAccount(new RhToken(42, name, "tok"));
        com.garvadex.sdk.SdkHelper.login();
        // callLua joins its arguments with |, so this waits for values that include the 42 and
        // "tok" given above.
        awaitLua("sdk_login_ok(YOUR_CHANNEL_ID_42|tok|YOUR_CHANNEL_ID|42|" + name + ")");
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until Lua got the call, answers from the platform server included. */
    public static void awaitLua(String call) throws InterruptedException {
        awaitLog("Cocos2dxLuaJavaBridge", call);
    }

    /** Runs the main thread until the message is logged under the tag. */
    public static void awaitLog(String tag, String message) throws InterruptedException {
        // Polls every 10 ms for up to 10 seconds, idling the main looper each time so posted
        // callbacks run; once time is up, the assertion fails and lists everything logged under
        // the tag.
        long deadline = System.currentTimeMillis() + 10000;
        while (!log(tag).contains(message)) {
            assertTrue(tag + " never logged " + message + ", only " + log(tag), System.currentTimeMillis() < deadline);
            Thread.sleep(10);
            idle();
        }
    }

    public static List<String> lua() {
        return log("Cocos2dxLuaJavaBridge");
    }

    public static List<String> log(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
