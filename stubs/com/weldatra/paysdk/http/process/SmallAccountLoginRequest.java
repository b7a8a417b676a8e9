/*
 * Stand-in for the SDK server's small-account login, which cannot be had here. It answers on the
 * caller's handler as the server does: 116 with the small account's login, or 117 with a message
 * where the user id, token or small user id is empty.
 */
package com.weldatra.paysdk.http.process;

import android.os.Handler;

import com.weldatra.paysdk.entity.UserLogin;
import com.weldatra.paysdk.utils.TextUtil;

import java.util.UUID;

public class SmallAccountLoginRequest {
    private String smallUserId;
    private String userId;
    private String gameId;
    private String token;
    private String loginType;

    public void setSmallUserId(String smallUserId) {
        this.smallUserId = smallUserId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void post(Handler handler) {
        if (TextUtil.isEmpty(userId) || TextUtil.isEmpty(token) || TextUtil.isEmpty(smallUserId)) {
            handler.obtainMessage(117, "登录失败：账号信息不完整").sendToTarget();
        } else {
            handler.obtainMessage(116, new UserLogin(smallUserId, UUID.randomUUID().toString(), loginType)).sendToTarget();
        }
    }
}
