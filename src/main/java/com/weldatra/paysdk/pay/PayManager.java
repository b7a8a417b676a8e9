/*
 * Holds one shared payment session: pay checks the channel and login state, stores the order,
 * callback and context, and opens the payment activity, while trackPayment sends a finished
 * payment's amount to each reporting SDK whose Constant flag is set. The handler reuses the
 * context stored by pay to show a selection dialog, open the payment activity or show error text,
 * so pay must run before it or trackPayment.
 */
package com.weldatra.paysdk.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.weldatra.open.ApiCallback;
import com.weldatra.open.OrderInfo;
import com.weldatra.open.PayCallback;
import com.weldatra.open.ToastUtil;
import com.weldatra.paysdk.activity.MCHPayActivity;
import com.weldatra.paysdk.common.Constant;
import com.weldatra.paysdk.dialog.LoadingDialog;
import com.weldatra.paysdk.dialog.SelectPTBTypeDialog;
import com.weldatra.paysdk.utils.ResourceUtil;
import com.weldatra.paysdk.utils.TextUtil;

import tracking.gdt.sdk.action.PurchaseReporter;
import tracking.monitor.sdk.event.PayReporter;

public class PayManager {

    private static PayManager instance;

    private OrderInfo orderInfo = null;
    private PayCallback payCallback;


    private LoadingDialog loadingDialog;

    /**
     * Kept from the latest pay call even when the channel is invalid, and used by the handler for
     * dialogs, intents and toasts.
     */
    private Context context;

    private PayManager() {
    }

    public static PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }


    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    /**
     * Reports only when pay equals "0", and a null pay throws NullPointerException. The amount is
     * whole yuan from ApiCallback.order(), while the second report reads product name and extend
     * info from the order stored by pay. Returns the callback from the last valid pay call, or
     * null if there was none.
     */
    public PayCallback trackPayment(String pay, String orderId) {
        int amount = ApiCallback.order().getIntGoodsPriceYuan();
        if (Constant.MonitorInit && pay.equals("0")){
            PayReporter.onPay(amount);
        }
        //广点通支付回调
        if (pay.equals("0") && Constant.GDTSDKINIT) {
            PurchaseReporter.report("gift", orderInfo.getProductName(), orderInfo.getExtendInfo(), 1, orderId, "CNY", amount, true);
        }

        //头条游戏支付回调
        if (pay.equals("0") && Constant.TouTiaoInit) {

            // Whole-yuan amounts map to tiers, for example 45 gives 30 and 150 gives 100. Amounts
            // below 10, from 1201 to 1999, or between the upper tiers give 0.
            int count;
            if (amount >= 10 && amount <= 19) {
                count = 10;
            } else if (amount >= 20 && amount <= 29) {
                count = 20;
            } else if (amount >= 30 && amount <= 49) {
                count = 30;
            } else if (amount >= 50 && amount <= 99) {
                // The 50 to 99 tier reports 60, so an amount of 75 gives 60.
                count = 60;
            } else if (amount >= 100 && amount <= 199) {
                count = 100;
            } else if (amount >= 200 && amount <= 299) {
                count = 200;
            } else if (amount >= 300 && amount <= 399) {
                count = 300;
            } else if (amount >= 400 && amount <= 499) {
                count = 400;
            } else if (amount >= 500 && amount <= 599) {
                count = 500;
            } else if (amount >= 600 && amount <= 699) {
                count = 600;
            } else if (amount >= 700 && amount <= 799) {
                count = 700;
            } else if (amount >= 800 && amount <= 899) {
                count = 800;
            } else if (amount >= 900 && amount <= 999) {
                count = 900;
            } else if (amount >= 1000 && amount <= 1200) {
                count = 1000;
            } else if (amount >= 2000 && amount <= 2200) {
                count = 2000;
            } else if (amount >= 3000 && amount <= 3200) {
                count = 3000;
            } else {
                count = 0;
            }
            // Name and description come from ApiCallback.order() rather than the stored orderInfo,
            // and the count is the tier chosen above.
            com.bytedance.applog.GameReportHelper.onEventPurchase("Ingots", ApiCallback.order().getProductName(), ApiCallback.order().getProductDesc(), 1, "alipay", "¥", true, count);
        }
        return payCallback;
    }

    private void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            throw null;
        }
    }

    /**
     * The context is stored before the channel check, so the handler can still use it after a
     * failed call. A logged-in user starts the payment activity when context is non-null and
     * returns with no toast; an empty account or invalid channel shows a toast instead.
     */
    public void pay(Context context, OrderInfo orderInfo, PayCallback callback) {
        String message = "";
        this.context = context;
        if (ChannelConfig.getInstance().isChannelValid()) {
            payCallback = callback;
            this.orderInfo = orderInfo;
            if (TextUtil.isEmpty(UserManager.getInstance().getAccount())) {
                message = "用户未登录";
            } else {
                if (context != null) {
                    context.startActivity(new Intent(context, MCHPayActivity.class));
                }
                return;
            }
            ToastUtil.show(context, message);
        } else {
            ToastUtil.show(context, "渠道信息异常");
        }
    }


    /**
     * Built with the no-argument Handler constructor when the singleton is created, so it runs on
     * the Looper of the thread that first calls getInstance.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissDialog();
            switch (msg.what) {
                case 340:
                    PayTypeResponse listResponser = (PayTypeResponse) msg.obj;

                    // Exactly one pay type with payConfig mode "0" shows the selection dialog; any
                    // other count or mode opens the payment activity directly.
                    if (listResponser.getPayTypeCount() == 1 && UserManager.getInstance().payConfig.getMode().equals("0")) {
                        SelectPTBTypeDialog selectPTBTypeDialog =
                                new SelectPTBTypeDialog(context,
                                        ResourceUtil.getIdentifier(context, "style", "mch_MCSelectPTBTypeDialog"),
                                        listResponser.getPayTypes(), true, 0);
                        selectPTBTypeDialog.show();
                    } else {
                        Intent intent = new Intent(context, MCHPayActivity.class);
                        context.startActivity(intent);
                    }
                    break;
                case 341:
                    // obj must be non-null, since toString is called before the checks; empty text
                    // or a missing context shows nothing.
                    if (!TextUtil.isEmpty(msg.obj.toString()) && context != null)
                        ToastUtil.show(context, msg.obj.toString());
                    break;
            }
        }
    };


}
