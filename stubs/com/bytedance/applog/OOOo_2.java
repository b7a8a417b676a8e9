/*
 * Stand-in for an app-log tracker's purchase event, under the name that the app calls; the SDK
 * cannot be had here. It logs the event it is given.
 */
package com.bytedance.applog;

import android.util.Log;

public class OOOo_2 {
    public static void OOOO(String type, String name, String desc, int count, String channel, String currency, boolean success, int amount) {
        Log.i("OOOo_2", type + "," + name + "," + desc + "," + count + "," + channel + "," + currency + "," + success + "," + amount);
    }
}
