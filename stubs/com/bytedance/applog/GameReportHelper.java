/*
 * Stand-in for the app-log tracker's game events, whose SDK cannot be had here; only the purchase
 * event that the app sends is written. It logs the event it is given.
 */
package com.bytedance.applog;

import android.util.Log;

public class GameReportHelper {
    public static void onEventPurchase(String type, String name, String id, int count, String channel, String currency, boolean success, int amount) {
        Log.i("GameReportHelper", type + "," + name + "," + id + "," + count + "," + channel + "," + currency + "," + success + "," + amount);
    }
}
