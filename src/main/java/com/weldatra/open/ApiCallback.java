package com.weldatra.open;

import com.weldatra.paysdk.pay.PayManager;

public class ApiCallback {
    /** The order of the latest pay call. */
    public static OrderInfo order() {
        return PayManager.getInstance().getOrderInfo();
    }
}
