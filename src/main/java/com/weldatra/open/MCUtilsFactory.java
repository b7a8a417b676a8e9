/*
 * Reads a device identifier through the context it is given. getInstance builds a fresh wrapper on
 * each call, so nothing is cached between calls.
 */
package com.weldatra.open;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class MCUtilsFactory {
    private final Context context;

    private MCUtilsFactory(Context context) {
        this.context = context;
    }

    public static MCUtilsFactory getInstance(Context context) {
        return new MCUtilsFactory(context);
    }

    /**
     * The phone's device id, or ANDROID_ID where the phone gives none or refuses it.
     */
    public String getDeviceNo() {
        String deviceNo = null;
        // getDeviceId throws SecurityException without phone-state permission; the catch leaves
        // deviceNo null, so the ANDROID_ID fallback below runs instead.
        try {
            deviceNo = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(deviceNo)) {
            deviceNo = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return deviceNo;
    }
}
