/*
 * Hosts the game in a kept-awake, full-screen landscape window. It first shows a tappable login
 * background and hands login to SDKUtil, which on success starts the Egret runtime and swaps its
 * root layout in. getCutoutInfor fills the four margin fields from display cutout insets, or from
 * the status bar height before Android P. setExternalInterfaces later sends those margins to the
 * game page and starts an orientation listener that reports 90 and 270 degree turns. Lifecycle
 * calls and back or key events are forwarded to the login SDK through SDKUtil and MCApiFactory.
 */
package com.dorrilor.mobile.xycq;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.weldatra.open.MCApiFactory;
import com.weldatra.open.MCUtilsFactory;
import com.weldatra.open.ToastUtil;
import com.weldatra.paysdk.utils.ScreenshotUtils;
import com.sh.data.APPConfig;
import com.sh.data.APPVersion;
import com.sh.utils.MessageDialog;

import java.util.List;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;

public class MainActivity  extends Activity implements View.OnClickListener {
    public final String TAG = MainActivity.class.getSimpleName();
    public EgretNativeAndroid nativeAndroid;
    /**
     * Public because SDKUtil puts it into the game URL as safeTop; holds pixels and stays 0 until
     * getCutoutInfor sets it.
     */
    public int screenTopMargin = 0;//顶部ui偏移
    private int screenBottomMargin = 0;//底部ui偏移
    private int screenleftMargin = 0;//左边ui偏移
    private int screenrightMargin = 0;//右边ui偏移
    private RelativeLayout btnLogin;
    /**
     * Stays null until the page first calls ReqGetUserName, which is why onResume and onPause
     * check it before enabling or disabling.
     */
    public OrientationEventListener myOrientation;

    /////////////////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 使游戏常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // 强制横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // 去掉状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);

        //登陆背景图
        showLoginBg();

        // 初始化单例类
        APPVersion.ins.init(this);
        MessageDialog.ins.init(getApplicationContext());

        // Egret 初始化
        nativeAndroid = new EgretNativeAndroid(this);
        // Without GL ES 2 the game cannot run: the activity finishes before the Egret config and
        // SDK initialisation below, so no tap or back key reaches an SDK without this activity.
        if (!nativeAndroid.checkGlEsVersion()) {
            Toast.makeText(this, "This device does not support OpenGL ES 2.0.", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // These settings take effect only when SDKUtil calls nativeAndroid.initialize after a
        // successful login.
        nativeAndroid.config.showFPS = false;
        nativeAndroid.config.fpsLogTime = 60;
        nativeAndroid.config.disableNativeRender = false;
        nativeAndroid.config.clearCache = false;
        nativeAndroid.config.loadingTimeout = 0;
        nativeAndroid.config.immersiveMode = true;
        nativeAndroid.config.useCutout = true;
        nativeAndroid.config.preloadPath = APPConfig.ins.getAPP_preloadPath();

        // SDK 初始化
        SDKUtil.appActivity = this;
        SDKUtil.onCreate(savedInstanceState);
    }

    // 显示登陆背景图
    public void showLoginBg() {
        // Also called by the logout callback, so it re-inflates the layout over the game view and
        // attaches the click listener to the new view.
        setContentView(R.layout.activity_launcher);
        btnLogin = findViewById(R.id.bg);
        btnLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A tap starts login; loginSdk does nothing if the SDK already reports a logged-in user.
        if (v.getId() == R.id.bg){
            //登陆sdk
            SDKUtil.loginSdk();
        }
    }

    // 获取刘海位置
    public void getCutoutInfor(){
        // On P and later the listener fills the margins, and the current insets are dispatched to
        // it at once so that code reading them right after this call sees the cutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //刷新回调
            getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    // With no insets there is nothing to read, so they are passed on unchanged.
                    if(insets == null){
                        return insets;
                    }
                    DisplayCutout displayCutout = insets.getDisplayCutout();
                    if(displayCutout == null){
                        Log.e("notch","无刘海");
                    }else{
                        List<Rect> rectList = displayCutout.getBoundingRects();
                        // Margins change only when the cutout has at least one bounding rect;
                        // otherwise they keep their earlier values, 0 at first.
                        if(rectList != null && rectList.size() > 0){
                            Log.e(" ","该手机有刘海");

                            screenleftMargin = displayCutout.getSafeInsetLeft();
                            screenBottomMargin = displayCutout.getSafeInsetBottom();
                            screenTopMargin = displayCutout.getSafeInsetTop();
                            screenrightMargin = displayCutout.getSafeInsetRight();
                        }
                    }
                    return insets;
                }
            });
            // getRootWindowInsets returns null while the view is not attached; the margins then
            // keep their old values until the system dispatches insets itself.
            WindowInsets rootInsets = getWindow().getDecorView().getRootWindowInsets();
            if (rootInsets != null) getWindow().getDecorView().dispatchApplyWindowInsets(rootInsets);
        } else {
            // Before P only the top offset is set, to the status bar height; left and right keep
            // whatever they held.
            screenTopMargin = getStatusBarHeight(this.getResources());
            screenBottomMargin = 0;
        }

    }

    @Override
    public void onBackPressed() {
        // Back opens the SDK exit dialog instead of closing the activity directly.
        SDKUtil.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // SDKUtil returns false for every key, so no key is reported as handled.
        return SDKUtil.onKeyDown(keyCode, event);
    }


    /**
     * Needs a runtime that nativeAndroid.initialize has set up; SDKUtil calls this only after
     * initialize returns true.
     */
    public void setExternalInterfaces() {
        nativeAndroid.setExternalInterface("ReqGetUserName", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                //发送安全区域数据到H5
                Point outSize = new Point();
                // The real size includes system bars, so outSize.x is the full screen width in
                // pixels.
                getWindowManager().getDefaultDisplay().getRealSize(outSize);
                //本次适配的基础分辨率 1136
                Log.e("进入游戏,刘海高：",screenleftMargin * 1136 / outSize.x+"");
                // Format is top:bottom:left:right: with a trailing colon; only left is scaled to
                // the 1136 base by integer division. Example: left 80 px on a 2272 px wide screen
                // gives 80 * 1136 / 2272 = 40, while top, bottom and right stay in raw pixels.
                String safeArea = screenTopMargin+":"+screenBottomMargin+":"+ screenleftMargin * 1136 / outSize.x+":"+screenrightMargin + ":";
                nativeAndroid.callExternalInterface("ResSafeInsetTop",safeArea);
                //屏幕旋转事件监听
                if(myOrientation == null){
                    myOrientation = new OrientationEventListener(MainActivity.this)
                    {
                        public void onOrientationChanged(int orientation) {
                            // Degrees run 0 to 359. Only 81–99 sends 90 and only 261–279 sends
                            // 270; for example 95 sends "90". Near 0, near 180 and every angle in
                            // between send nothing.
                            if (orientation == ORIENTATION_UNKNOWN) return;
                            if(orientation > 350 || orientation < 10){}
                            else if (orientation > 80 && orientation < 100){
                                nativeAndroid.callExternalInterface("ResOrientationChange","" + 90);
                            }
                            else if (orientation > 170 && orientation < 190){}
                            else if (orientation > 260 && orientation < 280){
                                nativeAndroid.callExternalInterface("ResOrientationChange","" + 270);
                            }
                        }
                    };
                    myOrientation.enable();
                }
            }
        });
    }

    // 强制横屏
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Every caller's value is ignored, so the activity always requests sensor landscape.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        super.setRequestedOrientation(requestedOrientation);

    }
    // 获取状态栏高度
    public static int getStatusBarHeight(Resources res) {
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        return res.getDimensionPixelSize(resourceId);
    }

    /////////////////////////////////////////////////////
    // 登陆sdk 部分
    @Override
    protected void onResume() {
        super.onResume();
        MCApiFactory.getMCApi().onResume(this);
        // Re-enabled here because onPause disables the listener while the activity is in the
        // background.
        if (myOrientation != null) myOrientation.enable();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MCApiFactory.getMCApi().onPause(this);
        if (myOrientation != null) myOrientation.disable();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MCApiFactory.getMCApi().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MCApiFactory.getMCApi().onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }

    /**
     * Only request code 1 is handled; an empty grantResults, as for a cancelled request, is
     * treated as denied.
     */
    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//用户同意授权
                String imei = MCUtilsFactory.getInstance(this).getDeviceNo();
                Log.i(TAG, "IMEI码：" + imei);
            } else {
                ToastUtil.show(this, "权限被拒绝，无法获取手机IMEI识别码！");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are passed on so ScreenshotUtils can match them against its own request
        // codes.
        ScreenshotUtils.getInstance().ActivityResult(requestCode, resultCode, data);
    }

    ////////////////////////////////////////////
    public final int APP_SETTINGS_RC = 7534;
}
