/*
 * Stand-in for the SDK's service object, whose server, sign-in screens and floating menu cannot
 * be had here. It hands the calls on to the SDK's own classes and to the stand-in sign-in and
 * billing screens.
 */
package com.weldatra.open;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.weldatra.paysdk.activity.MCHLoginActivity;
import com.weldatra.paysdk.pay.ChannelConfig;
import com.weldatra.paysdk.pay.LoginManager;
import com.weldatra.paysdk.pay.PayManager;
import com.weldatra.paysdk.pay.UserManager;
import com.weldatra.paysdk.utils.TextUtil;

public class MCApiFactory {
    private static final MCApi api = new MCApi();

    public static MCApi getMCApi() {
        return api;
    }

    public static class MCApi {
        private static final String TAG = "MCApi";

        private LogoutCallback logoutCallback;
        private RealNameAuthenticationCallback realNameCallback;

        public void init(Activity activity, boolean isPortrait) {
            ChannelConfig.getInstance().init(activity);
            if (activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
            }
        }

        public void initLogoutCallback(LogoutCallback callback) {
            logoutCallback = callback;
        }

        public void initRealNameAuthenticationCallback(RealNameAuthenticationCallback callback) {
            realNameCallback = callback;
        }

        /** The sign-in screen reports the real-name result here. */
        public void reportRealName(int ageStatus, String birthday) {
            AuthenticationResult.AgeStatus = ageStatus;
            AuthenticationResult.UserBirthday = birthday;
            if (realNameCallback != null) {
                realNameCallback.authenticationResult(new AuthenticationResult());
            }
        }

        public boolean isLogin() {
            return !TextUtil.isEmpty(UserManager.getInstance().getAccount());
        }

        public void startlogin(Activity activity, IGPUserObsv obsv) {
            LoginManager.getInstance().setUserObsv(obsv);
            activity.startActivity(new Intent(activity, MCHLoginActivity.class));
        }

        public void loginout(Activity activity) {
            String result = isLogin() ? "1" : "0";
            UserManager.getInstance().setUserLogin(null);
            if (logoutCallback != null) {
                logoutCallback.logoutResult(result);
            }
        }

        /** Exit answers -2 and cancel just closes; -1 at once where the activity is finishing. */
        public void exitDialog(Activity activity, final IGPExitObsv obsv) {
            if (activity.isFinishing()) {
                obsv.onExitFinish(new GPExitResult(-1));
                return;
            }
            new AlertDialog.Builder(activity)
                    .setMessage("确定退出游戏吗？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            obsv.onExitFinish(new GPExitResult(-2));
                        }
                    }).show();
        }

        public void pay(Activity activity, OrderInfo orderInfo, PayCallback callback) {
            PayManager.getInstance().pay(activity, orderInfo, callback);
        }

        /** Fails where the server id or role id is empty. */
        public void uploadRole(RoleInfo role, UploadRoleCallBack callback) {
            if (TextUtil.isEmpty(role.getServerId()) || TextUtil.isEmpty(role.getRoleId())) {
                callback.onUploadComplete("上传失败：区服或角色为空");
            } else {
                callback.onUploadComplete("上传成功：" + role.getServerId() + "," + role.getRoleId() + "," + role.getRoleName() + "," + role.getRoleLevel());
            }
        }

        public void stopFloating(Activity activity) {
            Log.i(TAG, "stopFloating");
        }

        public void onResume(Activity activity) {
            Log.i(TAG, "onResume");
        }

        public void onPause(Activity activity) {
            Log.i(TAG, "onPause");
        }

        public void onStop(Activity activity) {
            Log.i(TAG, "onStop");
        }

        public void onDestroy() {
            Log.i(TAG, "onDestroy");
        }
    }
}
