/*
 * Remembers the last small-account login in the private "mch_sdk" SharedPreferences file, opened
 * from whichever context each call passes. Saving uses apply, so the disk write is asynchronous,
 * but later reads in the same process already see the new value.
 */
package com.weldatra.paysdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtil {
    private static final String LAST_SMALL_USER_ID = "last_small_user_id";
    private static PreferenceUtil instance;

    public static PreferenceUtil getInstance() {
        if (instance == null) {
            instance = new PreferenceUtil();
        }
        return instance;
    }

    private SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("mch_sdk", Context.MODE_PRIVATE);
    }

    /** The small user id of the last small-account login, "" before any. */
    public String getLastSmallUserId(Context context) {
        return preferences(context).getString(LAST_SMALL_USER_ID, "");
    }

    public void saveLastSmallUserId(Context context, String smallUserId) {
        preferences(context).edit().putString(LAST_SMALL_USER_ID, smallUserId).apply();
    }
}
