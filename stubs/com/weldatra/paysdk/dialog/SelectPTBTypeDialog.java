/* Stand-in for the SDK's pay-type dialog, which cannot be had here: a plain dialog. */
package com.weldatra.paysdk.dialog;

import android.app.Dialog;
import android.content.Context;

import java.util.List;

public class SelectPTBTypeDialog extends Dialog {
    public SelectPTBTypeDialog(Context context, int theme, List<String> payTypes, boolean single, int selected) {
        super(context, theme);
    }
}
