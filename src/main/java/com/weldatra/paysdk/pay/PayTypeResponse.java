package com.weldatra.paysdk.pay;

import java.util.ArrayList;
import java.util.List;

/**
 * The pay types that the server offers for an order.
 */
public class PayTypeResponse {
    private List<String> payTypes = new ArrayList<>();

    public int getPayTypeCount() {
        return payTypes.size();
    }

    public List<String> getPayTypes() {
        return payTypes;
    }
}
