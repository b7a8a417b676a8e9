/*
 * Receives the real-name result, whose data sits in AuthenticationResult's static fields.
 */
package com.weldatra.open;

public interface RealNameAuthenticationCallback {
    void authenticationResult(AuthenticationResult mAuthenticationResult);
}
