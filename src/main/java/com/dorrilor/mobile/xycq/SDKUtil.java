/*
 * Static bridge between MainActivity and the login SDK from MCApiFactory. onCreate initialises the
 * SDK and registers the logout and real-name callbacks. loginSdk starts a login whose success
 * branch builds the game URL from account, token and margins, then starts the Egret runtime.
 * appActivity must be set before any of these run, since every callback dereferences it. Logout
 * returns to the login background and starts a new login, and the back key opens the SDK exit
 * dialog.
 */
package com.dorrilor.mobile.xycq;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.weldatra.open.AuthenticationResult;
import com.weldatra.open.GPExitResult;
import com.weldatra.open.GPUserResult;
import com.weldatra.open.IGPExitObsv;
import com.weldatra.open.IGPUserObsv;
import com.weldatra.open.LogoutCallback;
import com.weldatra.open.MCApiFactory;
import com.weldatra.open.RealNameAuthenticationCallback;
import com.weldatra.open.ToastUtil;
import com.sh.data.APPConfig;
import com.sh.data.APPVersion;
import com.sh.msg.MessageManager;

public class SDKUtil {
    static MainActivity appActivity = null;
    public static String extra_param = "";
    /**
     * Fixed values sent as query parameters in the game URL on each login.
     */
    static String platformId = "59", debug = "0", qudao = "511", channel = "511";
    /**
     * Empty until a login succeeds; the exit dialog checks it before stopping the runtime.
     */
    static String userid = "";

    ///////////////////////////////////////////////
    public static void onCreate(Bundle savedInstanceState) {

        MCApiFactory.getMCApi().init(appActivity, true);

        //退出登录回调
        MCApiFactory.getMCApi().initLogoutCallback(logoutCallback);

        //实名认证回调
        MCApiFactory.getMCApi().initRealNameAuthenticationCallback(authenticationCallback);

    }

    public static void loginSdk() {
        //开始登陆
        if (!MCApiFactory.getMCApi().isLogin()) {
            MCApiFactory.getMCApi().startlogin(appActivity, loginCallback);
        }

    }

    //处理物理“返回” 按键
    public static void onBackPressed() {
        SDKUtil.exitGame();
    }

    //处理按键，返回键弹出退出框
    public static boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SDKUtil.exitGame();
        }
        // Always false, whatever the key.
        return false;
    }

    public static void exitGame() {
        MCApiFactory.getMCApi().exitDialog(appActivity, mExitObsv);
    }
    ///////////////////////////////////////////////

    // 登陆回调
    private static IGPUserObsv loginCallback = new IGPUserObsv() {

        @Override
        public void onFinish(GPUserResult result) {
            // 1 is success and -1 failure; any other code is ignored.
            switch (result.getmErrCode()) {
                case 1:
                    //登录成功
                    String accountNo = result.getAccountNo();
                    String token = result.getToken();
                    Log.w("TAG", "登录回调：登录成功,userid = " + accountNo);

                    extra_param = result.getExtra_param();

                    userid = accountNo;
                    // safeTop is read immediately after this call.
                    appActivity.getCutoutInfor();
                    // Example URL:
                    // gameUrl?userid=u&safeTop=0&platformId=59&qudao=511&channel=511&Token=t&debug=0&ingameVersion=v;
                    // values are joined as they are, without URL encoding.
                    if (!appActivity.nativeAndroid.initialize(APPConfig.ins.getAPP_gameUrl()
                            + "?userid=" + userid
                            + "&safeTop=" + appActivity.screenTopMargin //垂直方向上端偏移量
                            + "&platformId=" + platformId //平台ID
                            + "&qudao=" + qudao //渠道ID
                            + "&channel=" + channel //渠道ID
                            + "&Token=" + token //token
                            + "&debug=" + debug
                            + "&ingameVersion=" + APPVersion.ins.getIngameVersion()
                    )) {
                        // On failure the login background stays and no game view is installed.
                        Toast.makeText(appActivity, "Initialize native failed.", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        appActivity.setExternalInterfaces();

                        MessageManager.ins.initMsgs(appActivity);

                        // The runtime's root layout replaces the login background as the content
                        // view.
                        appActivity.setContentView(appActivity.nativeAndroid.getRootFrameLayout());
                    }
                    break;
                case -1:
                    ToastUtil.show(appActivity,"登录回调：登录失败");
                    MCApiFactory.getMCApi().stopFloating(appActivity);
                    Log.w("TAG", "登录回调：登录失败");
                    break;
            }
        }
    };
    // 注销回调
    private static LogoutCallback logoutCallback = new LogoutCallback() {
        @Override
        public void logoutResult(String isLogout) {
            // A null or empty result is ignored; only "1" counts as a successful logout.
            if (TextUtils.isEmpty(isLogout)) {
                return;
            }
            if ("1".equals(isLogout)) {
                //注销成功
                Log.i("TAG", "注销成功");
                MCApiFactory.getMCApi().stopFloating(appActivity);
                // The game view is replaced by the login background and the login dialog is opened
                // again at once.
                appActivity.showLoginBg();
                loginSdk();
            } else {
                //注销失败
                Log.e("TAG", "注销失败");
            }
        }
    };
    // 退出回调
    private static IGPExitObsv mExitObsv =  new IGPExitObsv() {
        @Override
        public void onExitFinish(GPExitResult result) {
            // -1 means the SDK could not show its exit dialog, so a local confirm dialog is built;
            // -2 means the player confirmed exit in the SDK dialog.
            switch (result.mResultCode) {
                case -1:
                    Log.e("TAG", "退出回调:调用退出弹框失败");
                    new AlertDialog.Builder(appActivity)
                            .setMessage("确定退出游戏吗")
                            .setNegativeButton("                 取消                 ", null)
                            .setPositiveButton("                 确认                 ", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The runtime is stopped and the activity finished only when
                                    // userid no longer holds its initial empty literal; the
                                    // process is killed either way.
                                    if(appActivity.nativeAndroid!=null && userid != ""){
                                        appActivity.nativeAndroid.exitGame();
                                        appActivity.finish();
                                    }
                                    android.os.Process.killProcess(android.os.Process.myPid());
                                }
                            }).show();
                    break;
                case -2:
                    //点击退出按钮
                    Log.e("TAG", "退出回调:退出成功");
                    MCApiFactory.getMCApi().stopFloating(appActivity);
                    appActivity.finish();
                    System.exit(0);
                    break;
            }
        }
    };
    // 实名认证回调
    private static RealNameAuthenticationCallback authenticationCallback = new RealNameAuthenticationCallback() {

        @Override
        public void authenticationResult(AuthenticationResult mAuthenticationResult) {
            // Reads the static AgeStatus field of AuthenticationResult, not the passed argument;
            // only status 2 is logged.
            switch (AuthenticationResult.AgeStatus) {
                case 2:
                    Log.i("TAG", "sdk实名认证回调：成功在sdk内进行了实名认证，且已满18周岁，现在游戏可以对该玩家解除相关防沉迷限制,该玩家生日为：" + AuthenticationResult.UserBirthday);
                    break;
            }
        }
    };
}
