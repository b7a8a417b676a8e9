/*
 * Stand-in for the Egret native runtime, which no registry serves: it renders nothing and runs no
 * game page. It keeps the settings and interfaces that the app gives it, logs what native sends
 * to the H5 side, and lets a run play the H5 page calling a registered interface.
 */
package org.egret.egretnativeandroid;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import org.egret.runtime.launcherInterface.INativePlayer;

public class EgretNativeAndroid {
    private static final String TAG = "EgretNativeAndroid";

    public final Config config = new Config();
    private final Context context;
    private final FrameLayout rootFrameLayout;
    private final Map<String, INativePlayer.INativeInterface> interfaces = new HashMap<>();

    public EgretNativeAndroid(Context context) {
        this.context = context;
        rootFrameLayout = new FrameLayout(context);
    }

    public static class Config {
        public boolean showFPS;
        public int fpsLogTime;
        public boolean disableNativeRender;
        public boolean clearCache;
        public long loadingTimeout;
        public boolean immersiveMode;
        public boolean useCutout;
        public String preloadPath;
    }

    public boolean checkGlEsVersion() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am.getDeviceConfigurationInfo().reqGlEsVersion >= 0x20000;
    }

    /** Loads the game page; false where the URL is not http(s). */
    public boolean initialize(String url) {
        Log.i(TAG, "initialize " + url);
        return url.startsWith("http://") || url.startsWith("https://");
    }

    public FrameLayout getRootFrameLayout() {
        return rootFrameLayout;
    }

    public void setExternalInterface(String name, INativePlayer.INativeInterface nativeInterface) {
        interfaces.put(name, nativeInterface);
    }

    /** Hands value to the H5 side, logged as "name: value". */
    public void callExternalInterface(String name, String value) {
        Log.i(TAG, name + ": " + value);
    }

    public void exitGame() {
        Log.i(TAG, "exitGame");
    }

    /** Plays the H5 page calling the native interface registered as name; false where none is. */
    public boolean callNativeInterface(String name, String message) {
        INativePlayer.INativeInterface nativeInterface = interfaces.get(name);
        if (nativeInterface == null) {
            return false;
        }
        nativeInterface.callback(message);
        return true;
    }
}
