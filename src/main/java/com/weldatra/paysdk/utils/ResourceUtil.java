package com.weldatra.paysdk.utils;

import android.content.Context;

/**
 * Looks resources up by name, so the SDK's files need no R class.
 */
public class ResourceUtil {
    public static int getIdentifier(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, "layout", name);
    }

    public static int getViewId(Context context, String name) {
        return getIdentifier(context, "id", name);
    }
}
