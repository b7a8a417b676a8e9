package com.dorrilor.mobile.xycq;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.weldatra.paysdk.activity.MCHLoginActivity;
import com.weldatra.paysdk.pay.UserManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the app in Robolectric as a user would, and reads what it sends to H5 and the log. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void signedOut() {
        UserManager.getInstance().setUserLogin(null);
    }

    protected void start(int glEsVersion) {
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = glEsVersion;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        shadowOf(activity).clearNextStartedActivities();
    }

    /** Taps the login background and signs in; returns the small-account rows. */
    protected LinearLayout signIn(String account, String birthday) {
        activity.findViewById(R.id.bg).performClick();
        MCHLoginActivity signIn = Robolectric.buildActivity(MCHLoginActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        LinearLayout form = (LinearLayout) ((ViewGroup) signIn.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(account);
        ((EditText) form.getChildAt(1)).setText(birthday);
        form.getChildAt(2).performClick();
        return (LinearLayout) form.getChildAt(3);
    }

    /** Signs in as alice and enters the game with her first small account. */
    protected void login() {
        signIn("alice", "2000-01-01").getChildAt(0).findViewById(R.id.btn_play).performClick();
        idle();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The game page sends a message to native. */
    protected void send(String msgId, String payload) {
        assertTrue(msgId, activity.nativeAndroid.callNativeInterface(msgId, payload));
    }

    /** What native sent to H5, "name: value" a line. */
    protected String h5() {
        return logs("EgretNativeAndroid");
    }

    protected String logs(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }
}
