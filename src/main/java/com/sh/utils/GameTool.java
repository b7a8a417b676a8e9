/*
 * Writes native-side diagnostics under one fixed log tag. printNativePath reads the cache path
 * from APPConfig and the files dir from APPVersion, so APPVersion.init must have run first.
 */
package com.sh.utils;

import android.util.Log;

import com.sh.data.APPConfig;
import com.sh.data.APPVersion;

public class GameTool {
	public static GameTool ins = new GameTool();

	private static final String TAG = "GameTool";

	/** Level 0 logs at debug, higher levels at warning. */
	public void Log(String text, int level) {
		if (level > 0) {
			Log.w(TAG, text);
		} else {
			Log.d(TAG, text);
		}
	}

	public void printNativePath() {
		Log("preloadPath: " + APPConfig.ins.getAPP_preloadPath() + ", filesDir: " + APPVersion.ins.getContext().getFilesDir(), 0);
	}
}
