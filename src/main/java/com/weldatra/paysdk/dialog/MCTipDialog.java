/*
 * Builder collects the message, then show creates the fragment, copies the message into its field
 * and adds it under the tag "MCTipDialog". onCreateDialog later builds a plain AlertDialog from
 * that field.
 */
package com.weldatra.paysdk.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;

/**
 * A message that stays up until dismissed, such as "进入游戏..." while a request runs.
 */
public class MCTipDialog extends DialogFragment {
    private String message;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setMessage(message).create();
    }

    public static class Builder {
        private String message;

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public MCTipDialog show(Activity activity, FragmentManager fragmentManager) {
            MCTipDialog dialog = new MCTipDialog();
            // The message travels as a plain field, not as fragment arguments, so a fragment that
            // the system recreates gets a null message.
            dialog.message = message;
            dialog.show(fragmentManager, "MCTipDialog");
            return dialog;
        }
    }
}
