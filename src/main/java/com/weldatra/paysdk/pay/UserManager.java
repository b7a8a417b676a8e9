package com.weldatra.paysdk.pay;

import com.weldatra.paysdk.entity.UserLogin;

/**
 * Holds the signed-in user; null while nobody is signed in.
 */
public class UserManager {
    private static UserManager instance;

    public PayConfig payConfig = new PayConfig();
    private UserLogin userLogin;

    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public void setUserLogin(UserLogin userLogin) {
        this.userLogin = userLogin;
    }

    /** The signed-in account, "" while nobody is signed in. */
    public String getAccount() {
        return userLogin == null ? "" : userLogin.getAccount();
    }

    public static class PayConfig {
        private String mode = "";

        public String getMode() {
            return mode;
        }
    }
}
