/* Stand-in for the SDK's screenshot helper, which cannot be had here: it logs the activity results it is given. */
package com.weldatra.paysdk.utils;

import android.content.Intent;
import android.util.Log;

public class ScreenshotUtils {
    private static final ScreenshotUtils instance = new ScreenshotUtils();

    public static ScreenshotUtils getInstance() {
        return instance;
    }

    public void ActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("ScreenshotUtils", "ActivityResult " + requestCode + " " + resultCode + " " + data);
    }
}
