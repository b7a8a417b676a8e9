package com.weldatra.paysdk.entity;

/**
 * A signed-in user: the account and password it signed in with, and the user id and token that
 * the server gave it.
 */
public class UserLogin {
    private String account;
    private String password;
    private String userId;
    private String token;
    private String loginType;

    public UserLogin(String userId, String token, String loginType) {
        this.userId = userId;
        this.token = token;
        this.loginType = loginType;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getLoginType() {
        return loginType;
    }

    /** One of the game roles' accounts under a signed-in user. */
    public static class SmallAccount {
        private String smallUserId;
        private String nickname;

        public SmallAccount(String smallUserId, String nickname) {
            this.smallUserId = smallUserId;
            this.nickname = nickname;
        }

        public String getSmallUserId() {
            return smallUserId;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
