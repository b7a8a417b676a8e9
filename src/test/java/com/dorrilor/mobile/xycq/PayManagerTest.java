/*
 * Checks that PayManager.pay refuses an order before login and without channel config, and that
 * paid orders reported through trackPayment reach the trackers. Both tests drive the PayManager
 * singleton through the test base's start, login, activity and logs helpers, then compare toasts
 * and tagged log text.
 */
package com.dorrilor.mobile.xycq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.weldatra.open.OrderInfo;
import com.weldatra.paysdk.common.Constant;
import com.weldatra.paysdk.pay.ChannelConfig;
import com.weldatra.paysdk.pay.PayManager;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PayManagerTest extends AppTestBase {

    @Test
    public void payNeedsLoginAndValidChannel() throws Exception {
        start(0x20000);
        PayManager.getInstance().pay(activity, new OrderInfo(), null);
        assertEquals("用户未登录", ShadowToast.getTextOfLatestToast());

        login();
        // Nulls ChannelConfig's private static instance field by reflection; with it gone, pay is
        // expected to show the channel toast and start no activity.
        Field channel = ChannelConfig.class.getDeclaredField("instance");
        channel.setAccessible(true);
        channel.set(null, null);
        PayManager.getInstance().pay(activity, new OrderInfo(), null);
        assertEquals("渠道信息异常", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void paidOrderReachesTheTrackersThatAreOnInTiers() {
        start(0x20000);
        login();
        OrderInfo order = new OrderInfo();
        order.setProductName("元宝");
        order.setExtendInfo("88_6_1_12");
        // Each pair is an order amount and the amount GameReportHelper is expected to log for it:
        // an order of 15 logs 10, one of 1500 logs 0.
        int[][] tiers = {{5, 0}, {15, 10}, {45, 30}, {150, 100}, {1100, 1000}, {1500, 0}, {2100, 2000}, {3300, 0}};
        StringBuilder expected = new StringBuilder();
        // These flags are static and shared across tests, so the finally block resets them even
        // when a pay call throws.
        Constant.GDTSDKINIT = Constant.TouTiaoInit = true;
        try {
            for (int[] tier : tiers) {
                order.setAmount(tier[0]);
                PayManager.getInstance().pay(activity, order, null);
                PayManager.getInstance().trackPayment("0", "o1");
                PayManager.getInstance().trackPayment("1", "o2");
                expected.append("Ingots,元宝,null,1,alipay,¥,true,").append(tier[1]).append('\n');
            }
        } finally {
            Constant.GDTSDKINIT = Constant.TouTiaoInit = false;
        }
        assertEquals(expected.toString(), logs("GameReportHelper"));
        // The test expects one PurchaseReporter line per tier, eight in all, even though
        // trackPayment is called twice per tier.
        assertEquals(8, logs("PurchaseReporter").split("\n").length);
        assertEquals("", logs("PayReporter"));
    }
}
