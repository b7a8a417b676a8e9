/*
 * Robolectric tests of MainActivity from launch to exit. Each test calls start with a GL ES
 * version, then signs in through the SDK's login screen and sends messages as the game page would.
 * It checks toasts, log lines, started activities, dialogs and the view tree.
 */
package com.dorrilor.mobile.xycq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sh.data.APPConfig;
import com.weldatra.open.MCApiFactory;
import com.weldatra.paysdk.activity.MCHLoginActivity;
import com.weldatra.paysdk.entity.UserLogin;
import com.weldatra.paysdk.pay.ChannelConfig;
import com.weldatra.paysdk.smallaccount.SmallAccountHolder;

import java.security.Permission;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startShowsLoginBackgroundAndStartsSdk() {
        // 0x20000 is the reqGlEsVersion value for OpenGL ES 2.0, the version that lets start go on
        // to the SDK.
        start(0x20000);
        assertNotNull(activity.findViewById(R.id.bg));
        // Request code 1 is the one that phoneStateResultBothWays feeds back into
        // onRequestPermissionsResult.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void withoutGlEs2OnlyTheToastShows() {
        // 0x10000 is ES 1.0, below what the app needs, so start stops after the toast and never
        // requests a permission.
        start(0x10000);
        assertEquals("This device does not support OpenGL ES 2.0.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void gameInfoGivesChannelAndGameUrl() {
        start(0x20000);
        // Valid only if init read a non-blank game id and access key from the test assets.
        assertTrue(ChannelConfig.getInstance().isChannelValid());
        assertEquals("http://localhost:8080/index.html", APPConfig.ins.getAPP_gameUrl());
    }

    @Test
    public void smallAccountLoginStartsTheGame() {
        start(0x20000);
        login();
        // userid alice_1 is alice's first small account; the check ends at Token=, leaving the
        // token value itself unchecked.
        assertTrue(h5().contains("initialize http://localhost:8080/index.html?userid=alice_1&safeTop=0&platformId=59&qudao=511&channel=511&Token="));
        // The game's root frame has replaced the login background as the content view's first
        // child.
        assertSame(activity.nativeAndroid.getRootFrameLayout(), ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        // send asserts that callNativeInterface returned true, so 1011 must be handled once in
        // game.
        send("1011", "registered");
    }

    @Test
    public void refusedSmallAccountLoginEnablesTheRowAgain() {
        start(0x20000);
        // bob signs in with no birthday; his first row then gets a UserLogin with an empty token
        // before the tap.
        View row = signIn("bob", "").getChildAt(0);
        ((SmallAccountHolder) row.getTag()).setItem(new UserLogin("u_bob", "", "1"));
        View play = row.findViewById(R.id.btn_play);
        play.performClick();
        // The button is disabled while the login is pending and enabled again only after the
        // looper runs.
        assertFalse(play.isEnabled());
        idle();
        assertTrue(play.isEnabled());
        // Two toasts come out: the row's own reason first, then the login callback's failure as
        // the latest.
        assertTrue(ShadowToast.showedToast("登录失败：账号信息不完整"));
        assertEquals("登录回调：登录失败", ShadowToast.getTextOfLatestToast());
        // A failed login leaves the login background in place.
        assertNotNull(activity.findViewById(R.id.bg));
    }

    @Test
    public void rowsMarkLastLoginAndCutLongNicknames() {
        start(0x20000);
        login();
        // 1003 logs out, so signing in again lists the rows with the last-login mark.
        send("1003", "");
        LinearLayout rows = signIn("alice", "");
        // Only the row matching the saved last small user id shows the mark; the second row stays
        // GONE.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.tv_last_login).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.tv_last_login).getVisibility());
        // With this 17-letter account, the shown nickname is its first 16 letters plus "...".
        rows = signIn("abcdefghijklmnopq", "");
        TextView nickname = rows.getChildAt(0).findViewById(R.id.tv_mch_small_account);
        assertEquals("abcdefghijklmnop...", nickname.getText().toString());
    }

    @Test
    public void onlyAnAdultRealNameIsLogged() {
        start(0x20000);
        // A 2015 birthday is under 18, so nothing about real-name is logged; the 2000 birthday is
        // adult and its date is logged.
        signIn("carol", "2015-06-01");
        assertFalse(logs("TAG").contains("实名认证"));
        signIn("carol", "2000-06-01");
        assertTrue(logs("TAG").contains("该玩家生日为：2000-06-01"));
    }

    @Test
    public void safeAreaThenOrientationBands() {
        start(0x20000);
        login();
        send("ReqGetUserName", "");
        // ResSafeInsetTop answers with four colon-ended fields, all 0 here.
        assertTrue(h5().contains("ResSafeInsetTop: 0:0:0:0:\n"));
        // 90 and 270 are each reported, while 45 between them adds no message.
        activity.myOrientation.onOrientationChanged(90);
        activity.myOrientation.onOrientationChanged(45);
        activity.myOrientation.onOrientationChanged(270);
        assertTrue(h5().endsWith("ResOrientationChange: 90\nResOrientationChange: 270\n"));
    }

    @Test
    public void logoutReturnsToLoginAndOpensSignIn() {
        start(0x20000);
        login();
        // Clears the sign-in screen that login started, so the next started activity is the one
        // that logout opens.
        shadowOf(activity).clearNextStartedActivities();
        send("1003", "");
        assertFalse(MCApiFactory.getMCApi().isLogin());
        assertNotNull(activity.findViewById(R.id.bg));
        assertEquals(MCHLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backKeyExitsOrFallsBackToOwnDialog() {
        start(0x20000);
        login();
        // The first back press shows the SDK exit dialog instead of finishing.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Turns System.exit into a SecurityException so the test process survives the exit call;
        // checkPermission is empty so that installing this manager is itself allowed.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // Running the looper delivers the exit choice, which ends in System.exit.
            idle();
            fail("System.exit expected");
        } catch (SecurityException expected) {
        } finally {
            // Removed in every case, so later tests run without this manager.
            System.setSecurityManager(null);
        }
        assertTrue(activity.isFinishing());

        // The SDK dialog cannot show on a finishing activity: the app's own dialog stands in.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog own = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出游戏吗", shadowOf(own).getMessage());
        // Confirming tells H5 exitGame and kills the process; Robolectric only records the kill.
        own.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(h5().contains("exitGame"));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void lifecycleReachesSdk() {
        start(0x20000);
        // Each lifecycle step from onResume on reaches the SDK, which logs them in order under
        // MCApi.
        controller.pause().stop().destroy();
        assertEquals("onResume\nonPause\nonStop\nonDestroy\n", logs("MCApi"));
    }

    @Test
    public void phoneStateResultBothWays() {
        start(0x20000);
        String[] permissions = {Manifest.permission.READ_PHONE_STATE};
        // When the permission is granted, the device number is read and logged after the IMEI
        // prefix.
        activity.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(logs(activity.TAG).startsWith("IMEI码："));
        // When it is denied, only the refusal toast shows.
        activity.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("权限被拒绝，无法获取手机IMEI识别码！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void activityResultsReachScreenshotUtils() {
        start(0x20000);
        // The request code, result code -1 for RESULT_OK and the null intent all reach
        // ScreenshotUtils unchanged.
        activity.onActivityResult(7, Activity.RESULT_OK, null);
        assertEquals("ActivityResult 7 -1 null\n", logs("ScreenshotUtils"));
    }
}
