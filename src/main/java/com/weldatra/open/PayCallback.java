package com.weldatra.open;

public interface PayCallback {
    /** "0" paid, "1" and "2" not yet known, anything else failed. */
    void callback(String s);
}
