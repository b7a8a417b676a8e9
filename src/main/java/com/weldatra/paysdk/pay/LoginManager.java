/*
 * Lazy singleton holding one login observer. loginSuccess stores the user in UserManager and
 * answers with code 1; loginFailed answers -1 with empty strings. With no observer set, neither
 * one tells anybody.
 */
package com.weldatra.paysdk.pay;

import com.weldatra.open.GPUserResult;
import com.weldatra.open.IGPUserObsv;
import com.weldatra.paysdk.entity.UserLogin;

/**
 * Answers the game's login observer once the sign-in ends.
 */
public class LoginManager {
    private static LoginManager instance;

    private IGPUserObsv userObsv;

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void setUserObsv(IGPUserObsv userObsv) {
        this.userObsv = userObsv;
    }

    public void loginSuccess(UserLogin userLogin) {
        // The user is stored first, so an observer reacting to onFinish already finds it in
        // UserManager.
        UserManager.getInstance().setUserLogin(userLogin);
        if (userObsv != null) {
            userObsv.onFinish(new GPUserResult(1, userLogin.getUserId(), userLogin.getToken(), ""));
        }
    }

    public void loginFailed() {
        if (userObsv != null) {
            userObsv.onFinish(new GPUserResult(-1, "", "", ""));
        }
    }
}
