/*
 * Thin wrapper that writes message at debug level under tag.
 */
package com.weldatra.paysdk.utils;

import android.util.Log;

public class LogUtils {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
