package com.weldatra.open;

public interface LogoutCallback {
    /** "1" logged out, anything else failed. */
    void logoutResult(String isLogout);
}
