/*
 * Plain Dialog with no content or behavior of its own here.
 */
package com.weldatra.paysdk.dialog;

import android.app.Dialog;
import android.content.Context;

public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
    }
}
