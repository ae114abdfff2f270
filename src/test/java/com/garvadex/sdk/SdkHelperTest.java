/*
 * Each test starts the game in startGame, then acts either through SdkHelper or by setting what
 * RhPlatform will answer (setAccount, setPaid). It checks two outputs: the entries RhPlatform logs
 * under its own tag, and the Lua calls the Java side makes, awaited through awaitLua. The
 * RhPlatform log opens with the four startup entries, so list positions in the assertions count on
 * from there. Sign-in and role reports also reach PlatformServer, and its Login answer can refuse
 * an account that RhPlatform itself accepted.
 */
package com.garvadex.sdk;

import static com.garvadex.TestGame.awaitLua;
import static com.garvadex.TestGame.idle;
import static com.garvadex.TestGame.log;
import static com.garvadex.TestGame.login;
import static com.garvadex.TestGame.lua;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.garvadex.TestGame;
import com.lanlaria.mixsdk.ProxySDK;
import com.lanlaria.mixsdk.bean.User;
import com.rhsdk.RhToken;
import com.rhsdk.platform.RhPlatform;

import org.cocos2dx.lua.AppActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** The calls Lua makes through SdkHelper, with the channel SDK and platform server stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class SdkHelperTest {
    /**
     * Kept so lifecycleReachesTheChannel can drive the activity's lifecycle and
     * channelTypeIsTheManifestChannelIdElse10000 can reach its package manager.
     */
    private ActivityController<AppActivity> game;

    /**
     * Runs before every test, so initLoadsTheChannelPluginsAndReportsInited checks only what the
     * start itself did and calls nothing of its own.
     */
    @Before
    public void startGame() throws Exception {
        game = TestGame.start();
    }

    @Test
    public void initLoadsTheChannelPluginsAndReportsInited() {
        assertTrue(log("sdk").contains("onCallBack,code = 100, msg="));
        // These four are the whole RhPlatform log after a start, which is why later tests take
        // their own entries from index 4 onward.
        assertEquals(List.of("onCreate", "init", "onStart", "onResume"), log("RhPlatform"));
        assertTrue(SdkHelper.isInited());
    }

    @Test
    public void loginSendsTheUserToLua() throws Exception {
        login("name");
        User user = SdkHelper.getUser();
        assertEquals("name", user.getUserName());
        assertTrue(SdkHelper.isLogined());
    }

    @Test
    public void loginCancelledOrRefusedByThePlatform() throws Exception {
        // With no account set, RhPlatform.login calls onCancel, which must reach Lua as
        // sdk_login_cancel().
        SdkHelper.login();
        awaitLua("sdk_login_cancel()");
        // the platform refuses an ext that is not uid|username|token
        RhPlatform.getInstance().setAccount(new RhToken(42, "a|b", "tok"));
        // RhPlatform accepts this account, but the '|' inside the username 'a|b' adds a field, so
        // PlatformServer's Login split gives four parts where it needs three; it answers status 1
        // and Lua gets sdk_login_failed().
        SdkHelper.login();
        awaitLua("sdk_login_failed()");
    }

    @Test
    public void logout() throws Exception {
        login("name");
        // RhPlatform.logout answers onSuccess at once; the test expects Lua to hear sdk_logout()
        // and the login flag to be cleared.
        SdkHelper.logout();
        awaitLua("sdk_logout()");
        assertFalse(SdkHelper.isLogined());
    }

    @Test
    public void roleReportsReachTheChannel() throws Exception {
        login("name");
        // The three flags pick the report: create first, then enter, then level-up, and each is
        // expected to reach the RhPlatform method of the same meaning.
        SdkHelper.setGameRoleInfo(role(true, false, false), false);
        idle();
        SdkHelper.setGameRoleInfo(role(false, true, false), false);
        SdkHelper.setGameRoleInfo(role(false, false, true), true);
        idle();
        // RoleInfo.toString prints these four fields; the string serverID "7" from role() is held
        // as the int 7.
        String info = "roleID=r1 roleName=hero roleLevel=3 serverID=7";
        // Indices 5 to 7, because the four startup entries plus the 'login' entry fill indices 0
        // to 4.
        assertEquals(List.of("createNewRole " + info, "enterGame " + info, "roleLevelUp " + info),
                log("RhPlatform").subList(5, 8));
        // the create report also posts RoleInfo, which the platform takes as new
        TestGame.awaitLog("tag", "提交成功");
    }

    @Test
    public void roleReportWithAMissingKeySubmitsNothing() throws Exception {
        login("name");
        JSONObject info = new JSONObject(role(true, false, false));
        // serverName is one of the keys the report needs; removing only it must stop all three
        // RhPlatform role calls.
        info.remove("serverName");
        SdkHelper.setGameRoleInfo(info.toString(), false);
        idle();
        // Five entries, the four from start plus 'login', so none of createNewRole, enterGame or
        // roleLevelUp was logged.
        assertEquals(5, log("RhPlatform").size());
    }

    @Test
    public void payFailsUnlessLoggedInAndPaid() throws Exception {
        // Logged out first, so the pay must fail before RhPlatform.pay is reached; the anyMatch
        // check proves no 'pay ' entry was written.
        SdkHelper.logout();
        idle();
        SdkHelper.pay(order("648"));
        awaitLua("sdk_pay_failed()");
        assertFalse(log("RhPlatform").stream().anyMatch(m -> m.startsWith("pay ")));

        login("name");
        // Clearing ShadowLog starts the second attempt with empty logs, so neither of its checks
        // can be met by the first attempt.
        ShadowLog.clear();
        SdkHelper.pay(order("648"));
        awaitLua("sdk_pay_failed()");
        // amount2 "648" reaches PayParams as amount 6.48, that is, divided by 100; with paid still
        // false, RhPlatform answers onFailed("unpaid").
        assertTrue(log("RhPlatform").stream().anyMatch(m -> m.startsWith("pay cpOrderId=") && m.contains("amount=6.48")));

        // From here RhPlatform.pay calls onSuccess, which Lua must hear as sdk_pay_ok().
        RhPlatform.getInstance().setPaid(true);
        SdkHelper.pay(order("648"));
        awaitLua("sdk_pay_ok()");
    }

    @Test
    public void payWithANonNumericFieldFetchesNoOrder() throws Exception {
        login("name");
        // "six" is not a number, so the test expects no order to be fetched and neither RhPlatform
        // nor Lua to be told anything.
        SdkHelper.pay(order("six"));
        idle();
        // The sleep gives any background request time to return and the second idle runs what it
        // posted, so the negative checks below are not passed merely because nothing has happened
        // yet.
        Thread.sleep(200);
        idle();
        assertFalse(log("RhPlatform").stream().anyMatch(m -> m.startsWith("pay ")));
        assertFalse(lua().contains("sdk_pay_failed()"));
    }

    @Test
    public void exitConfirmedInTheSdkDialog() throws Exception {
        // RhPlatform.hasExitGameDialog returns false, and the test expects the game to show its
        // own AlertDialog instead.
        SdkHelper.exit();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button leads to RhPlatform.exit, whose onSuccess must reach Lua as
        // sdk_self_exit() and clear the inited flag.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitLua("sdk_self_exit()");
        assertFalse(SdkHelper.isInited());
    }

    @Test
    public void channelTypeIsTheManifestChannelIdElse10000() throws Exception {
        // 10001 is the CHANNELID meta-data of the com.lanlaria.mtsj package.
        assertEquals("10001", SdkHelper.getChannelType());
        // Removing the key from the package info held by the shadow package manager shows that
        // getChannelType reads the meta-data on each call and falls back to 10000.
        shadowOf(game.get().getPackageManager()).getInternalMutablePackageInfo("com.lanlaria.mtsj")
                .applicationInfo.metaData.remove("CHANNELID");
        assertEquals("10000", SdkHelper.getChannelType());
    }

    @Test
    public void lifecycleReachesTheChannel() {
        // restart() drives both onRestart and onStart, so this line adds six entries: onPause,
        // onStop, onRestart, onStart, onResume and onNewIntent.
        game.pause().stop().restart().resume().newIntent(new Intent());
        SdkHelper.onActivityResult(1, 2, null);
        game.pause().stop().destroy();
        // This test does not log in, so the lifecycle entries start right after the four startup
        // ones, at index 4, and run through index 13.
        assertEquals(List.of("onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent",
                        "onActivityResult 1 2", "onPause", "onStop", "onDestroy"),
                log("RhPlatform").subList(4, 14));
    }

    @Test
    public void reloginAndAccountSwitch() throws Exception {
        // Code 115 with a user must reach Lua as sdk_login_ok with the five User constructor
        // values joined by '|' in order; the same code with null must give sdk_logout().
        ProxySDK.getInstance().onCallBack(115, new User("o1", "t1", "c1", "u1", "n1"));
        awaitLua("sdk_login_ok(o1|t1|c1|u1|n1)");
        ProxySDK.getInstance().onCallBack(115, null);
        awaitLua("sdk_logout()");
        ShadowLog.clear();
        // RhPlatform.switchAccount hands this account to onSuccess; the test expects an account
        // switch to reach Lua as sdk_logout().
        RhPlatform.getInstance().setAccount(new RhToken(7, "other", "tok"));
        RhPlatform.getInstance().switchAccount();
        awaitLua("sdk_logout()");
    }

    /**
     * Builds the role JSON that SdkHelper.setGameRoleInfo takes; each test sets exactly one of the
     * three flags per call.
     */
    private static String role(boolean create, boolean enter, boolean levelUp) throws Exception {
        return new JSONObject().put("isCreate", create).put("isEntryTown", enter).put("isLvUp", levelUp)
                .put("gameRoleID", "r1").put("gameRoleName", "hero").put("gameRoleLevel", 3)
                .put("serverID", "7").put("serverName", "s7").put("gameRoleBalance", 10).put("partyName", "p")
                .put("vipLevelStr", "2").put("roleCreateTime", 1700000000L).toString();
    }

    /**
     * Builds the pay JSON; amount becomes the amount2 field as a string, so a test can pass a
     * non-number such as "six".
     */
    private static String order(String amount) throws Exception {
        return new JSONObject().put("basicYuanbao", 60).put("Ext", "x").put("amount2", amount)
                .put("goodsName", "gems").put("goodsIDStr", "g1").put("gameRoleID", "r1")
                .put("gameRoleName", "hero").put("gameRoleBalance", 10).put("partyName", "p").put("vipLevel", 2)
                .put("gameRoleLevel", 3).put("serverIDStr", "7").put("serverName", "s7")
                .put("sdkUserId", "42").toString();
    }
}
