/*
 * Lazy singleton whose init copies the game id and access key from AssetInfoReader. isChannelValid
 * stays false until init has read both as non-blank.
 */
package com.weldatra.paysdk.pay;

import android.content.Context;

import com.weldatra.paysdk.utils.AssetInfoReader;
import com.weldatra.paysdk.utils.TextUtil;

/**
 * The channel settings that the game ships in assets/xggameinfo.txt, filled at SDK init.
 */
public class ChannelConfig {
    private static ChannelConfig instance;

    /**
     * Both start as "", so getGameId and isChannelValid work before init, with blank counting as
     * invalid.
     */
    private String gameId = "";
    private String accessKey = "";

    public static ChannelConfig getInstance() {
        if (instance == null) {
            instance = new ChannelConfig();
        }
        return instance;
    }

    public void init(Context context) {
        gameId = AssetInfoReader.getInstance().getGameId(context);
        accessKey = AssetInfoReader.getInstance().getAccessKey(context);
    }

    public boolean isChannelValid() {
        return !TextUtil.isEmpty(gameId) && !TextUtil.isEmpty(accessKey);
    }

    public String getGameId() {
        return gameId;
    }
}
