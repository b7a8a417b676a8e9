package com.sh.utils;

import android.content.Context;
import android.widget.Toast;

public class MessageDialog {
	public static MessageDialog ins = new MessageDialog();

	private Context context;

	public void init(Context context) {
		this.context = context;
	}

	/** A long Toast: the application context that init gets can show no dialog. */
	public void ShowAlert(String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}
}
