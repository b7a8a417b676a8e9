package com.sh.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The versions that the game has reported, kept in the app's SharedPreferences: the in-game
 * version that the game URL carries and the resource version that VersionTool checks.
 */
public class APPVersion {
	public static APPVersion ins = new APPVersion();

	private static final String INGAME_VERSION = "ingameVersion";
	private static final String RES_VERSION = "resVersion";

	private Context context;
	private SharedPreferences preferences;

	public void init(Context context) {
		this.context = context.getApplicationContext();
		preferences = this.context.getSharedPreferences("app_version", Context.MODE_PRIVATE);
	}

	public Context getContext() {
		return context;
	}

	public String getIngameVersion() {
		return preferences.getString(INGAME_VERSION, "");
	}

	public void setIngameVersion(String version) {
		preferences.edit().putString(INGAME_VERSION, version).apply();
	}

	public String getResVersion() {
		return preferences.getString(RES_VERSION, "");
	}

	public void setResVersion(String version) {
		preferences.edit().putString(RES_VERSION, version).apply();
	}

	public void clear() {
		preferences.edit().clear().apply();
	}
}
