package com.sh.utils;

import com.sh.data.APPConfig;
import com.sh.data.APPVersion;
import com.sh.msg.MessageManager;

import java.io.File;

public class VersionTool {
	public static VersionTool ins = new VersionTool();

	/** A new resource version drops the cached game files; the game is told either way. */
	public void handleRemoteVersion(String version) {
		if (!version.equals(APPVersion.ins.getResVersion())) {
			delete(new File(APPConfig.ins.getAPP_preloadPath()));
			APPVersion.ins.setResVersion(version);
		}
		MessageManager.ins.sendMsg("ResVersionFinish", version);
	}

	/** The next game URL carries this version. */
	public void handleInGameVerion(String version) {
		APPVersion.ins.setIngameVersion(version);
	}

	public void clearAllVersion() {
		APPVersion.ins.clear();
		delete(new File(APPConfig.ins.getAPP_preloadPath()));
	}

	private void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}
}
