package com.sh.data;

import android.content.Context;

import com.weldatra.paysdk.utils.AssetInfoReader;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's settings. Its context comes from APPVersion.init.
 */
public class APPConfig {
	public static APPConfig ins = new APPConfig();

	public String getAPP_gameUrl() {
		return AssetInfoReader.getInstance().getGameUrl(APPVersion.ins.getContext());
	}

	/** Where the runtime caches the game's files. */
	public String getAPP_preloadPath() {
		return APPVersion.ins.getContext().getFilesDir() + "/egretGame/";
	}

	/** A value of the app's own config, assets/config.json. */
	public int getInt(String key) {
		try {
			return readConfig(false).getInt(key);
		} catch (IOException | JSONException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/** A value of the base config that the game's files bring, else the app's own. */
	public int getIntByBase(String key) {
		try {
			return readConfig(true).getInt(key);
		} catch (IOException | JSONException e) {
			return getInt(key);
		}
	}

	public boolean getIsNeedLoadNewAPP() {
		return getInt("baseVersion") < getIntByBase("baseVersion");
	}

	private JSONObject readConfig(boolean base) throws IOException, JSONException {
		Context context = APPVersion.ins.getContext();
		InputStream in = base ? new FileInputStream(getAPP_preloadPath() + "config.json") : context.getAssets().open("config.json");
		try (Scanner scanner = new Scanner(in, "UTF-8")) {
			return new JSONObject(scanner.useDelimiter("\\A").next());
		}
	}
}
