/*
 * Stand-in for the SDK's billing screen: no payment service can be had here, so it answers every
 * order unpaid and closes. Only a test's own call to answerNextWith makes it answer otherwise.
 */
package com.weldatra.paysdk.activity;

import android.app.Activity;
import android.os.Bundle;

import com.weldatra.open.PayCallback;
import com.weldatra.paysdk.pay.PayManager;

public class MCHPayActivity extends Activity {
    private static final String UNPAID = "-1";
    private static String nextCode = UNPAID;

    /** For tests: the code that the next order is answered with. */
    public static void answerNextWith(String code) {
        nextCode = code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = nextCode;
        nextCode = UNPAID;
        PayCallback callback = PayManager.getInstance().trackPayment(code, "MC" + System.currentTimeMillis());
        if (callback != null) {
            callback.callback(code);
        }
        finish();
    }
}
