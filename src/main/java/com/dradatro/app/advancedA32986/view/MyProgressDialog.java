/*
 * A ProgressDialog with a fixed message; NetTool shows it, and the request's callback dismisses it
 * through closeProgressDialog.
 */
package com.dradatro.app.advancedA32986.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 网络请求时的进度框
 */
public class MyProgressDialog extends ProgressDialog {

	public MyProgressDialog(Context context, String message) {
		super(context);
		setMessage(message);
	}

	public void closeProgressDialog() {
		dismiss();
	}
}
