package com.weldatra.open;

/**
 * Real-name result. The SDK fills the static fields before it calls the callback.
 */
public class AuthenticationResult {
    /** 0 no birthday given, 1 under 18, 2 adult. */
    public static int AgeStatus = 0;
    public static String UserBirthday = "";
}
